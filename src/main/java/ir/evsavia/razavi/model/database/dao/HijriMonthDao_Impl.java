package ir.evsavia.razavi.model.database.dao;

import android.database.Cursor;

import androidx.room.f1.b;
import androidx.room.f1.c;
import androidx.room.i0;
import androidx.room.u0;
import androidx.room.x0;

import e.q.a.f_2;

import ir.evsavia.razavi.model.database.models.HijriMonth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HijriMonthDao_Impl implements HijriMonthDao {
  private final u0 __db;

  private final i0<HijriMonth> __insertionAdapterOfHijriMonth;

  public HijriMonthDao_Impl(u0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHijriMonth = new i0<HijriMonth>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HijriMonth` (`year`,`monthDays`) VALUES (?,?)";
      }

      @Override
      public void bind(f_2 stmt, HijriMonth value) {
        stmt.c0(1, value.getYear());
        if (value.getMonthDays() == null) {
          stmt.G0(2);
        } else {
          stmt.B(2, value.getMonthDays());
        }
      }
    };
  }

  @Override
  public void addYearMonths(HijriMonth... HijriMonths) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHijriMonth.insert(HijriMonths);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HijriMonth> getAllMonths() {
    final String _sql = "SELECT `HijriMonth`.`year` AS `year`, `HijriMonth`.`monthDays` AS `monthDays` FROM HijriMonth";
    final x0 _statement = x0.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfYear = b.e(_cursor, "year");
      final int _cursorIndexOfMonthDays = b.e(_cursor, "monthDays");
      final List<HijriMonth> _result = new ArrayList<HijriMonth>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HijriMonth _item;
        _item = new HijriMonth();
        _item.setYear(_cursor.getInt(_cursorIndexOfYear));
        final String _tmpMonthDays;
        if (_cursor.isNull(_cursorIndexOfMonthDays)) {
          _tmpMonthDays = null;
        } else {
          _tmpMonthDays = _cursor.getString(_cursorIndexOfMonthDays);
        }
        _item.setMonthDays(_tmpMonthDays);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public HijriMonth getYearMonth(int year) {
    final String _sql = "SELECT * FROM HijriMonth WHERE year=?";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfYear = b.e(_cursor, "year");
      final int _cursorIndexOfMonthDays = b.e(_cursor, "monthDays");
      final HijriMonth _result;
      if(_cursor.moveToFirst()) {
        _result = new HijriMonth();
        _result.setYear(_cursor.getInt(_cursorIndexOfYear));
        final String _tmpMonthDays;
        if (_cursor.isNull(_cursorIndexOfMonthDays)) {
          _tmpMonthDays = null;
        } else {
          _tmpMonthDays = _cursor.getString(_cursorIndexOfMonthDays);
        }
        _result.setMonthDays(_tmpMonthDays);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
