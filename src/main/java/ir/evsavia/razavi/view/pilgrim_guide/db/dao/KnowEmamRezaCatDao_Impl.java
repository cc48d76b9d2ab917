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

import ir.evsavia.razavi.model.database.models.KnowEmamRezaCat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.w.d;

public final class KnowEmamRezaCatDao_Impl implements KnowEmamRezaCatDao {
  private final u0 __db;

  private final i0<KnowEmamRezaCat> __insertionAdapterOfKnowEmamRezaCat;

  public KnowEmamRezaCatDao_Impl(u0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfKnowEmamRezaCat = new i0<KnowEmamRezaCat>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `know_emam_reza_cat` (`id`,`title`,`image`,`active`,`parent`,`type`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, KnowEmamRezaCat value) {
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
        stmt.c0(6, value.getType());
        stmt.c0(7, value.getTime());
      }
    };
  }

  @Override
  public void insertAll(final List<KnowEmamRezaCat> test) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKnowEmamRezaCat.insert(test);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<KnowEmamRezaCat>> getAllKnowEmamRezaCat(long parent) {
    final String _sql = "SELECT * from know_emam_reza_cat where active = 1 and parent=?";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, parent);
    return __db.getInvalidationTracker().e(new String[]{"know_emam_reza_cat"}, false, new Callable<List<KnowEmamRezaCat>>() {
      @Override
      public List<KnowEmamRezaCat> call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfTitle = b.e(_cursor, "title");
          final int _cursorIndexOfImage = b.e(_cursor, "image");
          final int _cursorIndexOfActive = b.e(_cursor, "active");
          final int _cursorIndexOfParent = b.e(_cursor, "parent");
          final int _cursorIndexOfType = b.e(_cursor, "type");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final List<KnowEmamRezaCat> _result = new ArrayList<KnowEmamRezaCat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KnowEmamRezaCat _item;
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
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new KnowEmamRezaCat(_tmpId,_tmpTitle,_tmpImage,_tmpActive,_tmpParent,_tmpType,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.f();
      }
    });
  }

  @Override
  public Object getKnowEmamRezaCat(final long id,
      final d<? super KnowEmamRezaCat> arg1) {
    final String _sql = "SELECT * from know_emam_reza_cat where id=?";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, id);
    final CancellationSignal _cancellationSignal = c.a();
    return d0.a(__db, false, _cancellationSignal, new Callable<KnowEmamRezaCat>() {
      @Override
      public KnowEmamRezaCat call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfTitle = b.e(_cursor, "title");
          final int _cursorIndexOfImage = b.e(_cursor, "image");
          final int _cursorIndexOfActive = b.e(_cursor, "active");
          final int _cursorIndexOfParent = b.e(_cursor, "parent");
          final int _cursorIndexOfType = b.e(_cursor, "type");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final KnowEmamRezaCat _result;
          if(_cursor.moveToFirst()) {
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
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result = new KnowEmamRezaCat(_tmpId,_tmpTitle,_tmpImage,_tmpActive,_tmpParent,_tmpType,_tmpTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.f();
        }
      }
    }, arg1);
  }

  @Override
  public Object getKnowEmamRezaCatChildCount(final long parent,
      final d<? super Integer> arg1) {
    final String _sql = "SELECT count(*) from know_emam_reza_cat where parent=?";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, parent);
    final CancellationSignal _cancellationSignal = c.a();
    return d0.a(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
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
    }, arg1);
  }

  @Override
  public Object maxTime(final d<? super Long> arg0) {
    final String _sql = "SELECT MAX(time) FROM know_emam_reza_cat";
    final x0 _statement = x0.c(_sql, 0);
    final CancellationSignal _cancellationSignal = c.a();
    return d0.a(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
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
    }, arg0);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
