package ir.evsavia.razavi.view.pilgrim_guide.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.d0;
import androidx.room.f1.b;
import androidx.room.f1.c;
import androidx.room.i0;
import androidx.room.u0;
import androidx.room.x0;

import e.q.a.f_2;

import ir.evsavia.razavi.model.database.models.PilgrimGuideCat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.w.d;

public final class PilgrimGuideCatDao_Impl implements PilgrimGuideCatDao {
  private final u0 __db;

  private final i0<PilgrimGuideCat> __insertionAdapterOfPilgrimGuideCat;

  public PilgrimGuideCatDao_Impl(u0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPilgrimGuideCat = new i0<PilgrimGuideCat>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pilgrim_guide_cat` (`id`,`title`,`image`,`active`,`parent`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, PilgrimGuideCat value) {
        stmt.c0(1, value.getId());
        if (value.getTitle() == null) {
          stmt.G0(2);
        } else {
          stmt.B(2, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.G0(3);
        } else {
          stmt.B(3, value.getImage());
        }
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
        stmt.c0(4, _tmp);
        stmt.c0(5, value.getParent());
        stmt.c0(6, value.getTime());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<PilgrimGuideCat>> getAllPilgrimGuideCat(final long parentId) {
    final String _sql = "SELECT * from pilgrim_guide_cat where active = 1 and parent=?";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, parentId);
    return __db.getInvalidationTracker().e(new String[]{"pilgrim_guide_cat"}, false, new Callable<List<PilgrimGuideCat>>() {
      @Override
      protected void finalize() {
        _statement.f();
      }

      @Override
      public List<PilgrimGuideCat> call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfTitle = b.e(_cursor, "title");
          final int _cursorIndexOfImage = b.e(_cursor, "image");
          final int _cursorIndexOfActive = b.e(_cursor, "active");
          final int _cursorIndexOfParent = b.e(_cursor, "parent");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final List<PilgrimGuideCat> _result = new ArrayList<PilgrimGuideCat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PilgrimGuideCat _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final long _tmpParent;
            _tmpParent = _cursor.getLong(_cursorIndexOfParent);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new PilgrimGuideCat(_tmpId,_tmpTitle,_tmpImage,_tmpActive,_tmpParent,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object getPilgrimGuideCat(final long id, final d<? super PilgrimGuideCat> continuation) {
    final String _sql = "SELECT * from pilgrim_guide_cat where id=?";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, id);
    final CancellationSignal _cancellationSignal = c.a();
    return d0.a(__db, false, _cancellationSignal, new Callable<PilgrimGuideCat>() {
      @Override
      public PilgrimGuideCat call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfTitle = b.e(_cursor, "title");
          final int _cursorIndexOfImage = b.e(_cursor, "image");
          final int _cursorIndexOfActive = b.e(_cursor, "active");
          final int _cursorIndexOfParent = b.e(_cursor, "parent");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final PilgrimGuideCat _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final long _tmpParent;
            _tmpParent = _cursor.getLong(_cursorIndexOfParent);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result = new PilgrimGuideCat(_tmpId,_tmpTitle,_tmpImage,_tmpActive,_tmpParent,_tmpTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.f();
        }
      }
    }, continuation);
  }

  @Override
  public Object getPilgrimGuideCatChildCount(final long id,
      final d<? super Integer> continuation) {
    final String _sql = "SELECT count(*) from pilgrim_guide_cat where parent=?";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, id);
    final CancellationSignal _cancellationSignal = c.a();
    return d0.a(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.f();
        }
      }
    }, continuation);
  }

  @Override
  public void insertAll(final List<PilgrimGuideCat> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPilgrimGuideCat.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object maxTime(final d<? super Long> continuation) {
    final String _sql = "SELECT MAX(time) FROM pilgrim_guide_cat";
    final x0 _statement = x0.c(_sql, 0);
    final CancellationSignal _cancellationSignal = c.a();
    return d0.a(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.f();
        }
      }
    }, continuation);
  }
}
