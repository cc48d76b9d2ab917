package ir.evsavia.razavi.model.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.b1;
import androidx.room.f1.b;
import androidx.room.f1.c;
import androidx.room.h0;
import androidx.room.i0;
import androidx.room.u0;
import androidx.room.x0;

import e.q.a.f_2;

import ir.evsavia.razavi.model.database.models.PilgrimGuide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PilgrimGuideDao_Impl implements PilgrimGuideDao {
  private final u0 __db;

  private final i0<PilgrimGuide> __insertionAdapterOfPilgrimGuide;

  private final h0<PilgrimGuide> __deletionAdapterOfPilgrimGuide;

  private final h0<PilgrimGuide> __updateAdapterOfPilgrimGuide;

  private final b1 __preparedStmtOfDeleteAll;

  public PilgrimGuideDao_Impl(u0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPilgrimGuide = new i0<PilgrimGuide>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PilgrimGuide` (`id`,`htmlCode`,`version`,`name`,`active`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, PilgrimGuide value) {
        stmt.c0(1, value.id);
        if (value.content == null) {
          stmt.G0(2);
        } else {
          stmt.B(2, value.content);
        }
        stmt.c0(3, value.section);
        if (value.title == null) {
          stmt.G0(4);
        } else {
          stmt.B(4, value.title);
        }
        final int _tmp;
        _tmp = value.active ? 1 : 0;
        stmt.c0(5, _tmp);
      }
    };
    this.__deletionAdapterOfPilgrimGuide = new h0<PilgrimGuide>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PilgrimGuide` WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, PilgrimGuide value) {
        stmt.c0(1, value.id);
      }
    };
    this.__updateAdapterOfPilgrimGuide = new h0<PilgrimGuide>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `PilgrimGuide` SET `id` = ?,`htmlCode` = ?,`version` = ?,`name` = ?,`active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, PilgrimGuide value) {
        stmt.c0(1, value.id);
        if (value.content == null) {
          stmt.G0(2);
        } else {
          stmt.B(2, value.content);
        }
        stmt.c0(3, value.section);
        if (value.title == null) {
          stmt.G0(4);
        } else {
          stmt.B(4, value.title);
        }
        final int _tmp;
        _tmp = value.active ? 1 : 0;
        stmt.c0(5, _tmp);
        stmt.c0(6, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new b1(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PilgrimGuide";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<Long> countSectionPilgrimGuide(int version) {
    final String _sql = "SELECT count(id) FROM PilgrimGuide WHERE(version=?)";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, version);
    return __db.getInvalidationTracker().e(new String[]{"PilgrimGuide"}, false, new Callable<Long>() {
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
        }
      }

      @Override
      protected void finalize() {
        _statement.f();
      }
    });
  }

  @Override
  public void delete(PilgrimGuide pilgrimGuide) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPilgrimGuide.handle(pilgrimGuide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.G();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PilgrimGuide>> getAllPilgrimGuide() {
    final String _sql = "SELECT `PilgrimGuide`.`id` AS `id`, `PilgrimGuide`.`htmlCode` AS `htmlCode`, `PilgrimGuide`.`version` AS `version`, `PilgrimGuide`.`name` AS `name`, `PilgrimGuide`.`active` AS `active` FROM PilgrimGuide";
    final x0 _statement = x0.c(_sql, 0);
    return __db.getInvalidationTracker().e(new String[]{"PilgrimGuide"}, false, new Callable<List<PilgrimGuide>>() {
      @Override
      public List<PilgrimGuide> call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfContent = b.e(_cursor, "htmlCode");
          final int _cursorIndexOfSection = b.e(_cursor, "version");
          final int _cursorIndexOfTitle = b.e(_cursor, "name");
          final int _cursorIndexOfActive = b.e(_cursor, "active");
          final List<PilgrimGuide> _result = new ArrayList<PilgrimGuide>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PilgrimGuide _item;
            _item = new PilgrimGuide();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            _item.section = _cursor.getInt(_cursorIndexOfSection);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _item.active = _tmp != 0;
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
  public String getPilgrimContent(int id) {
    final String _sql = "SELECT htmlCode FROM PilgrimGuide WHERE(id=?)";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c.c(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public LiveData<PilgrimGuide> getPilgrimGuide(String name) {
    final String _sql = "SELECT * FROM PilgrimGuide WHERE(name=?)";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.G0(_argIndex);
    } else {
      _statement.B(_argIndex, name);
    }
    return __db.getInvalidationTracker().e(new String[]{"PilgrimGuide"}, false, new Callable<PilgrimGuide>() {
      @Override
      public PilgrimGuide call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfContent = b.e(_cursor, "htmlCode");
          final int _cursorIndexOfSection = b.e(_cursor, "version");
          final int _cursorIndexOfTitle = b.e(_cursor, "name");
          final int _cursorIndexOfActive = b.e(_cursor, "active");
          final PilgrimGuide _result;
          if (_cursor.moveToFirst()) {
            _result = new PilgrimGuide();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _result.content = null;
            } else {
              _result.content = _cursor.getString(_cursorIndexOfContent);
            }
            _result.section = _cursor.getInt(_cursorIndexOfSection);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _result.title = null;
            } else {
              _result.title = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _result.active = _tmp != 0;
          } else {
            _result = null;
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
  public LiveData<List<PilgrimGuide>> getSectionPilgrimGuide(int version) {
    final String _sql = "SELECT * FROM PilgrimGuide WHERE(version=?)";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, version);
    return __db.getInvalidationTracker().e(new String[]{"PilgrimGuide"}, false, new Callable<List<PilgrimGuide>>() {
      @Override
      public List<PilgrimGuide> call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfContent = b.e(_cursor, "htmlCode");
          final int _cursorIndexOfSection = b.e(_cursor, "version");
          final int _cursorIndexOfTitle = b.e(_cursor, "name");
          final int _cursorIndexOfActive = b.e(_cursor, "active");
          final List<PilgrimGuide> _result = new ArrayList<PilgrimGuide>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PilgrimGuide _item;
            _item = new PilgrimGuide();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            _item.section = _cursor.getInt(_cursorIndexOfSection);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _item.active = _tmp != 0;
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
  public void insertAll(PilgrimGuide pilgrimGuide) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPilgrimGuide.insert(pilgrimGuide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePilgrimguidContent(PilgrimGuide pilgrimGuide) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPilgrimGuide.handle(pilgrimGuide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
