package ir.evsavia.razavi.view.azan.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.b1;
import androidx.room.d0;
import androidx.room.f1.b;
import androidx.room.f1.c;
import androidx.room.h0;
import androidx.room.i0;
import androidx.room.u0;
import androidx.room.x0;

import e.q.a.f_2;

import ir.evsavia.razavi.view.azan.model.Muezzin;
import ir.evsavia.razavi.view.azan.model.MuezzinUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.w.d;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MuezzinDao_Impl implements MuezzinDao {
  private final u0 __db;

  private final i0<Muezzin> __insertionAdapterOfMuezzin;

  private final h0<MuezzinUpdate> __updateAdapterOfMuezzinUpdateAsMuezzin;

  private final h0<Muezzin> __updateAdapterOfMuezzin;

  private final b1 __preparedStmtOfUpdatePathMuezzin;

  public MuezzinDao_Impl(u0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfMuezzin = new i0<Muezzin>(__db) {
      @Override
      public void bind(f_2 statement, Muezzin value) {
        statement.c0(1, value.getId());
        if (value.getTitle() == null) {
          statement.G0(2);
        } else {
          statement.B(2, value.getTitle());
        }
        if (value.getSize() == null) {
          statement.G0(3);
        } else {
          statement.B(3, value.getSize());
        }
        if (value.getUrl() == null) {
          statement.G0(4);
        } else {
          statement.B(4, value.getUrl());
        }
        final int _tmp;
        _tmp = value.getSelected() ? 1 : 0;
        statement.c0(5, _tmp);
        if (value.getPath() == null) {
          statement.G0(6);
        } else {
          statement.B(6, value.getPath());
        }
        final int _tmp_1;
        _tmp_1 = value.getDefaultAzan() ? 1 : 0;
        statement.c0(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getActive() ? 1 : 0;
        statement.c0(8, _tmp_2);
        statement.c0(9, value.getTime());
      }

      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `muezzin` (`id`,`title`,`size`,`url`,`selected`,`path`,`defaultAzan`,`active`,`time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfMuezzinUpdateAsMuezzin = new h0<MuezzinUpdate>(__db) {
      @Override
      public void bind(f_2 statement, MuezzinUpdate value) {
        statement.c0(1, value.getId());
        if (value.getTitle() == null) {
          statement.G0(2);
        } else {
          statement.B(2, value.getTitle());
        }
        if (value.getSize() == null) {
          statement.G0(3);
        } else {
          statement.B(3, value.getSize());
        }
        if (value.getUrl() == null) {
          statement.G0(4);
        } else {
          statement.B(4, value.getUrl());
        }
        statement.c0(5, value.getTime());
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
        statement.c0(6, _tmp);
        statement.c0(7, value.getId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `muezzin` SET `id` = ?,`title` = ?,`size` = ?,`url` = ?,`time` = ?,`active` = ? WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfMuezzin = new h0<Muezzin>(__db) {
      @Override
      public void bind(f_2 statement, Muezzin value) {
        statement.c0(1, value.getId());
        if (value.getTitle() == null) {
          statement.G0(2);
        } else {
          statement.B(2, value.getTitle());
        }
        if (value.getSize() == null) {
          statement.G0(3);
        } else {
          statement.B(3, value.getSize());
        }
        if (value.getUrl() == null) {
          statement.G0(4);
        } else {
          statement.B(4, value.getUrl());
        }
        final int _tmp;
        _tmp = value.getSelected() ? 1 : 0;
        statement.c0(5, _tmp);
        if (value.getPath() == null) {
          statement.G0(6);
        } else {
          statement.B(6, value.getPath());
        }
        final int _tmp_1;
        _tmp_1 = value.getDefaultAzan() ? 1 : 0;
        statement.c0(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getActive() ? 1 : 0;
        statement.c0(8, _tmp_2);
        statement.c0(9, value.getTime());
        statement.c0(10, value.getId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `muezzin` SET `id` = ?,`title` = ?,`size` = ?,`url` = ?,`selected` = ?,`path` = ?,`defaultAzan` = ?,`active` = ?,`time` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfUpdatePathMuezzin = new b1(__db) {
      @Override
      public String createQuery() {
        final String _query = "update muezzin set path=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllMuezzin(ArrayList<Muezzin> muezzin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMuezzin.insert(muezzin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMuezzin(Muezzin muezzin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMuezzin.insert(muezzin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<MuezzinUpdate> muezzin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMuezzinUpdateAsMuezzin.handleMultiple(muezzin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMuezzins(Muezzin[] muezzin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMuezzin.handleMultiple(muezzin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePathMuezzin(String path, int id) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfUpdatePathMuezzin.acquire();
    if (path == null) {
      _stmt.G0(1);
    } else {
      _stmt.B(1, path);
    }
    _stmt.c0(2, id);
    __db.beginTransaction();
    try {
      _stmt.G();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePathMuezzin.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Muezzin>> getAllMuezzin() {
    final String _sql = "select `muezzin`.`id` AS `id`, `muezzin`.`title` AS `title`, `muezzin`.`size` AS `size`, `muezzin`.`url` AS `url`, `muezzin`.`selected` AS `selected`, `muezzin`.`path` AS `path`, `muezzin`.`defaultAzan` AS `defaultAzan`, `muezzin`.`active` AS `active`, `muezzin`.`time` AS `time` from muezzin WHERE active=1";
    final x0 _statement = x0.c(_sql, 0);
    return __db.getInvalidationTracker().e(new String[]{"muezzin"}, false, new Callable<List<Muezzin>>() {
      @Override
      public List<Muezzin> call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfTitle = b.e(_cursor, "title");
          final int _cursorIndexOfSize = b.e(_cursor, "size");
          final int _cursorIndexOfUrl = b.e(_cursor, "url");
          final int _cursorIndexOfSelected = b.e(_cursor, "selected");
          final int _cursorIndexOfPath = b.e(_cursor, "path");
          final int _cursorIndexOfDefaultAzan = b.e(_cursor, "defaultAzan");
          final int _cursorIndexOfActive = b.e(_cursor, "active");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final List<Muezzin> _result = new ArrayList<Muezzin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Muezzin _item;
            _item = new Muezzin();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            _item.setSize(_tmpSize);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _item.setSelected(_tmpSelected);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPath(_tmpPath);
            final boolean _tmpDefaultAzan;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultAzan);
            _tmpDefaultAzan = _tmp_1 != 0;
            _item.setDefaultAzan(_tmpDefaultAzan);
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            _item.setActive(_tmpActive);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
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
  public Object selectedMuezzin(d<? super Muezzin> $completion) {
    final String _sql = "select `muezzin`.`id` AS `id`, `muezzin`.`title` AS `title`, `muezzin`.`size` AS `size`, `muezzin`.`url` AS `url`, `muezzin`.`selected` AS `selected`, `muezzin`.`path` AS `path`, `muezzin`.`defaultAzan` AS `defaultAzan`, `muezzin`.`active` AS `active`, `muezzin`.`time` AS `time` from muezzin where selected=1";
    final x0 _statement = x0.c(_sql, 0);
    return d0.a(__db, false, c.a(), new Callable<Muezzin>() {
      @Override
      public Muezzin call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfTitle = b.e(_cursor, "title");
          final int _cursorIndexOfSize = b.e(_cursor, "size");
          final int _cursorIndexOfUrl = b.e(_cursor, "url");
          final int _cursorIndexOfSelected = b.e(_cursor, "selected");
          final int _cursorIndexOfPath = b.e(_cursor, "path");
          final int _cursorIndexOfDefaultAzan = b.e(_cursor, "defaultAzan");
          final int _cursorIndexOfActive = b.e(_cursor, "active");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final Muezzin _result;
          if (_cursor.moveToFirst()) {
            _result = new Muezzin();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            _result.setSize(_tmpSize);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _result.setSelected(_tmpSelected);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _result.setPath(_tmpPath);
            final boolean _tmpDefaultAzan;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultAzan);
            _tmpDefaultAzan = _tmp_1 != 0;
            _result.setDefaultAzan(_tmpDefaultAzan);
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            _result.setActive(_tmpActive);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.f();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMaxTimeMuezzin(d<? super Long> $completion) {
    final String _sql = "SELECT MAX(time) FROM muezzin";
    final x0 _statement = x0.c(_sql, 0);
    return d0.a(__db, false, c.a(), new Callable<Long>() {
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
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
