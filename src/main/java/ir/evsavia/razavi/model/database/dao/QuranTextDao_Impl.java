package ir.evsavia.razavi.model.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.f1.b;
import androidx.room.f1.c;
import androidx.room.i0;
import androidx.room.u0;
import androidx.room.x0;

import e.q.a.f_2;

import ir.evsavia.razavi.model.database.models.JoinQuranChapter;
import ir.evsavia.razavi.model.database.models.Quran;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class QuranTextDao_Impl implements QuranTextDao {
  private final u0 __db;

  private final i0<Quran> __insertionAdapterOfQuran;

  public QuranTextDao_Impl(u0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuran = new i0<Quran>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Quran` (`id`,`arabic`,`chapter`,`verse`,`juz`,`hizb`,`page`,`audio`,`translate`,`text_clean`,`time`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, Quran value) {
        if (value.id == null) {
          stmt.G0(1);
        } else {
          stmt.c0(1, value.id);
        }
        if (value.arabic == null) {
          stmt.G0(2);
        } else {
          stmt.B(2, value.arabic);
        }
        if (value.chapter == null) {
          stmt.G0(3);
        } else {
          stmt.c0(3, value.chapter);
        }
        if (value.verse == null) {
          stmt.G0(4);
        } else {
          stmt.c0(4, value.verse);
        }
        if (value.juz == null) {
          stmt.G0(5);
        } else {
          stmt.c0(5, value.juz);
        }
        if (value.hizb == null) {
          stmt.G0(6);
        } else {
          stmt.c0(6, value.hizb);
        }
        if (value.page == null) {
          stmt.G0(7);
        } else {
          stmt.c0(7, value.page);
        }
        if (value.audio == null) {
          stmt.G0(8);
        } else {
          stmt.B(8, value.audio);
        }
        if (value.translate == null) {
          stmt.G0(9);
        } else {
          stmt.B(9, value.translate);
        }
        if (value.text_clean == null) {
          stmt.G0(10);
        } else {
          stmt.B(10, value.text_clean);
        }
        stmt.c0(11, value.time);
        final int _tmp;
        _tmp = value.active ? 1 : 0;
        stmt.c0(12, _tmp);
      }
    };
  }

  @Override
  public void updateQurans(final List<Quran> quran) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuran.insert(quran);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getMaxQuranTime() {
    final String _sql = "SELECT MAX(time) FROM quran";
    final x0 _statement = x0.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c.c(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public LiveData<List<Quran>> getQuranText(final int ChapterNumber) {
    final String _sql = "select * From Quran WHERE chapter=? ORDER BY Verse ";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    _statement.c0(_argIndex, ChapterNumber);
    return __db.getInvalidationTracker().e(new String[]{"Quran"}, false, new Callable<List<Quran>>() {
      @Override
      public List<Quran> call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfArabic = b.e(_cursor, "arabic");
          final int _cursorIndexOfChapter = b.e(_cursor, "chapter");
          final int _cursorIndexOfVerse = b.e(_cursor, "verse");
          final int _cursorIndexOfJuz = b.e(_cursor, "juz");
          final int _cursorIndexOfHizb = b.e(_cursor, "hizb");
          final int _cursorIndexOfPage = b.e(_cursor, "page");
          final int _cursorIndexOfAudio = b.e(_cursor, "audio");
          final int _cursorIndexOfTranslate = b.e(_cursor, "translate");
          final int _cursorIndexOfTextClean = b.e(_cursor, "text_clean");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final int _cursorIndexOfActive = b.e(_cursor, "active");
          final List<Quran> _result = new ArrayList<Quran>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Quran _item;
            _item = new Quran();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfArabic)) {
              _item.arabic = null;
            } else {
              _item.arabic = _cursor.getString(_cursorIndexOfArabic);
            }
            if (_cursor.isNull(_cursorIndexOfChapter)) {
              _item.chapter = null;
            } else {
              _item.chapter = _cursor.getInt(_cursorIndexOfChapter);
            }
            if (_cursor.isNull(_cursorIndexOfVerse)) {
              _item.verse = null;
            } else {
              _item.verse = _cursor.getInt(_cursorIndexOfVerse);
            }
            if (_cursor.isNull(_cursorIndexOfJuz)) {
              _item.juz = null;
            } else {
              _item.juz = _cursor.getInt(_cursorIndexOfJuz);
            }
            if (_cursor.isNull(_cursorIndexOfHizb)) {
              _item.hizb = null;
            } else {
              _item.hizb = _cursor.getInt(_cursorIndexOfHizb);
            }
            if (_cursor.isNull(_cursorIndexOfPage)) {
              _item.page = null;
            } else {
              _item.page = _cursor.getInt(_cursorIndexOfPage);
            }
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _item.audio = null;
            } else {
              _item.audio = _cursor.getString(_cursorIndexOfAudio);
            }
            if (_cursor.isNull(_cursorIndexOfTranslate)) {
              _item.translate = null;
            } else {
              _item.translate = _cursor.getString(_cursorIndexOfTranslate);
            }
            if (_cursor.isNull(_cursorIndexOfTextClean)) {
              _item.text_clean = null;
            } else {
              _item.text_clean = _cursor.getString(_cursorIndexOfTextClean);
            }
            _item.time = _cursor.getLong(_cursorIndexOfTime);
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
  public LiveData<List<JoinQuranChapter>> QuranText(final String text) {
    final String _sql = "select Quran.*,ChapterProperty.name From Quran INNER JOIN ChapterProperty  ON  Quran.Chapter==ChapterProperty.id WHERE translate Like '%' || ? || '%' OR text_clean Like '%' || ? || '%' OR arabic Like '%' || ? || '%'  ";
    final x0 _statement = x0.c(_sql, 3);
    int _argIndex = 1;
    if (text == null) {
      _statement.G0(_argIndex);
    } else {
      _statement.B(_argIndex, text);
    }
    _argIndex = 2;
    if (text == null) {
      _statement.G0(_argIndex);
    } else {
      _statement.B(_argIndex, text);
    }
    _argIndex = 3;
    if (text == null) {
      _statement.G0(_argIndex);
    } else {
      _statement.B(_argIndex, text);
    }
    return __db.getInvalidationTracker().e(new String[]{"Quran","ChapterProperty"}, false, new Callable<List<JoinQuranChapter>>() {
      @Override
      public List<JoinQuranChapter> call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfArabic = b.e(_cursor, "arabic");
          final int _cursorIndexOfChapter = b.e(_cursor, "chapter");
          final int _cursorIndexOfVerse = b.e(_cursor, "verse");
          final int _cursorIndexOfJuz = b.e(_cursor, "juz");
          final int _cursorIndexOfHizb = b.e(_cursor, "hizb");
          final int _cursorIndexOfPage = b.e(_cursor, "page");
          final int _cursorIndexOfAudio = b.e(_cursor, "audio");
          final int _cursorIndexOfTranslate = b.e(_cursor, "translate");
          final int _cursorIndexOfTextClean = b.e(_cursor, "text_clean");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final int _cursorIndexOfName = b.e(_cursor, "name");
          final List<JoinQuranChapter> _result = new ArrayList<JoinQuranChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final JoinQuranChapter _item;
            _item = new JoinQuranChapter();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfArabic)) {
              _item.arabic = null;
            } else {
              _item.arabic = _cursor.getString(_cursorIndexOfArabic);
            }
            if (_cursor.isNull(_cursorIndexOfChapter)) {
              _item.chapter = null;
            } else {
              _item.chapter = _cursor.getInt(_cursorIndexOfChapter);
            }
            if (_cursor.isNull(_cursorIndexOfVerse)) {
              _item.verse = null;
            } else {
              _item.verse = _cursor.getInt(_cursorIndexOfVerse);
            }
            if (_cursor.isNull(_cursorIndexOfJuz)) {
              _item.juz = null;
            } else {
              _item.juz = _cursor.getInt(_cursorIndexOfJuz);
            }
            if (_cursor.isNull(_cursorIndexOfHizb)) {
              _item.hizb = null;
            } else {
              _item.hizb = _cursor.getInt(_cursorIndexOfHizb);
            }
            if (_cursor.isNull(_cursorIndexOfPage)) {
              _item.page = null;
            } else {
              _item.page = _cursor.getInt(_cursorIndexOfPage);
            }
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _item.audio = null;
            } else {
              _item.audio = _cursor.getString(_cursorIndexOfAudio);
            }
            if (_cursor.isNull(_cursorIndexOfTranslate)) {
              _item.translate = null;
            } else {
              _item.translate = _cursor.getString(_cursorIndexOfTranslate);
            }
            if (_cursor.isNull(_cursorIndexOfTextClean)) {
              _item.text_clean = null;
            } else {
              _item.text_clean = _cursor.getString(_cursorIndexOfTextClean);
            }
            _item.time = _cursor.getLong(_cursorIndexOfTime);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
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
  public LiveData<List<JoinQuranChapter>> QuranTextSimilarity(final String text) {
    final String _sql = "select Quran.*,ChapterProperty.name From Quran INNER JOIN ChapterProperty  ON  Quran.Chapter==ChapterProperty.id WHERE Quran.translate LIKE ? OR Quran.text_clean LIKE ?";
    final x0 _statement = x0.c(_sql, 2);
    int _argIndex = 1;
    if (text == null) {
      _statement.G0(_argIndex);
    } else  {
      _statement.B(_argIndex, text);
    }
    _argIndex = 2;
    if (text == null) {
      _statement.G0(_argIndex);
    } else  {
      _statement.B(_argIndex, text);
    }
    return __db.getInvalidationTracker().e(new String[]{"Quran","ChapterProperty"}, false, new Callable<List<JoinQuranChapter>>() {
      @Override
      public List<JoinQuranChapter> call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfArabic = b.e(_cursor, "arabic");
          final int _cursorIndexOfChapter = b.e(_cursor, "chapter");
          final int _cursorIndexOfVerse = b.e(_cursor, "verse");
          final int _cursorIndexOfJuz = b.e(_cursor, "juz");
          final int _cursorIndexOfHizb = b.e(_cursor, "hizb");
          final int _cursorIndexOfPage = b.e(_cursor, "page");
          final int _cursorIndexOfAudio = b.e(_cursor, "audio");
          final int _cursorIndexOfTranslate = b.e(_cursor, "translate");
          final int _cursorIndexOfTextClean = b.e(_cursor, "text_clean");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final int _cursorIndexOfName = b.e(_cursor, "name");
          final List<JoinQuranChapter> _result = new ArrayList<JoinQuranChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final JoinQuranChapter _item;
            _item = new JoinQuranChapter();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfArabic)) {
              _item.arabic = null;
            } else {
              _item.arabic = _cursor.getString(_cursorIndexOfArabic);
            }
            if (_cursor.isNull(_cursorIndexOfChapter)) {
              _item.chapter = null;
            } else {
              _item.chapter = _cursor.getInt(_cursorIndexOfChapter);
            }
            if (_cursor.isNull(_cursorIndexOfVerse)) {
              _item.verse = null;
            } else {
              _item.verse = _cursor.getInt(_cursorIndexOfVerse);
            }
            if (_cursor.isNull(_cursorIndexOfJuz)) {
              _item.juz = null;
            } else {
              _item.juz = _cursor.getInt(_cursorIndexOfJuz);
            }
            if (_cursor.isNull(_cursorIndexOfHizb)) {
              _item.hizb = null;
            } else {
              _item.hizb = _cursor.getInt(_cursorIndexOfHizb);
            }
            if (_cursor.isNull(_cursorIndexOfPage)) {
              _item.page = null;
            } else {
              _item.page = _cursor.getInt(_cursorIndexOfPage);
            }
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _item.audio = null;
            } else {
              _item.audio = _cursor.getString(_cursorIndexOfAudio);
            }
            if (_cursor.isNull(_cursorIndexOfTranslate)) {
              _item.translate = null;
            } else {
              _item.translate = _cursor.getString(_cursorIndexOfTranslate);
            }
            if (_cursor.isNull(_cursorIndexOfTextClean)) {
              _item.text_clean = null;
            } else {
              _item.text_clean = _cursor.getString(_cursorIndexOfTextClean);
            }
            _item.time = _cursor.getLong(_cursorIndexOfTime);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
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
  public LiveData<List<JoinQuranChapter>> QuranTextTranslateSimilarity(final String text) {
    final String _sql = "select Quran.*,ChapterProperty.name From Quran INNER JOIN ChapterProperty  ON  Quran.Chapter==ChapterProperty.id WHERE  Quran.translate LIKE ?";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.G0(_argIndex);
    } else  {
      _statement.B(_argIndex, text);
    }
    return __db.getInvalidationTracker().e(new String[]{"Quran","ChapterProperty"}, false, new Callable<List<JoinQuranChapter>>() {
      @Override
      public List<JoinQuranChapter> call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfArabic = b.e(_cursor, "arabic");
          final int _cursorIndexOfChapter = b.e(_cursor, "chapter");
          final int _cursorIndexOfVerse = b.e(_cursor, "verse");
          final int _cursorIndexOfJuz = b.e(_cursor, "juz");
          final int _cursorIndexOfHizb = b.e(_cursor, "hizb");
          final int _cursorIndexOfPage = b.e(_cursor, "page");
          final int _cursorIndexOfAudio = b.e(_cursor, "audio");
          final int _cursorIndexOfTranslate = b.e(_cursor, "translate");
          final int _cursorIndexOfTextClean = b.e(_cursor, "text_clean");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final int _cursorIndexOfName = b.e(_cursor, "name");
          final List<JoinQuranChapter> _result = new ArrayList<JoinQuranChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final JoinQuranChapter _item;
            _item = new JoinQuranChapter();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfArabic)) {
              _item.arabic = null;
            } else {
              _item.arabic = _cursor.getString(_cursorIndexOfArabic);
            }
            if (_cursor.isNull(_cursorIndexOfChapter)) {
              _item.chapter = null;
            } else {
              _item.chapter = _cursor.getInt(_cursorIndexOfChapter);
            }
            if (_cursor.isNull(_cursorIndexOfVerse)) {
              _item.verse = null;
            } else {
              _item.verse = _cursor.getInt(_cursorIndexOfVerse);
            }
            if (_cursor.isNull(_cursorIndexOfJuz)) {
              _item.juz = null;
            } else {
              _item.juz = _cursor.getInt(_cursorIndexOfJuz);
            }
            if (_cursor.isNull(_cursorIndexOfHizb)) {
              _item.hizb = null;
            } else {
              _item.hizb = _cursor.getInt(_cursorIndexOfHizb);
            }
            if (_cursor.isNull(_cursorIndexOfPage)) {
              _item.page = null;
            } else {
              _item.page = _cursor.getInt(_cursorIndexOfPage);
            }
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _item.audio = null;
            } else {
              _item.audio = _cursor.getString(_cursorIndexOfAudio);
            }
            if (_cursor.isNull(_cursorIndexOfTranslate)) {
              _item.translate = null;
            } else {
              _item.translate = _cursor.getString(_cursorIndexOfTranslate);
            }
            if (_cursor.isNull(_cursorIndexOfTextClean)) {
              _item.text_clean = null;
            } else {
              _item.text_clean = _cursor.getString(_cursorIndexOfTextClean);
            }
            _item.time = _cursor.getLong(_cursorIndexOfTime);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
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
  public LiveData<List<JoinQuranChapter>> QuranTextArabic(final String text) {
    final String _sql = "select Quran.*,ChapterProperty.name From Quran INNER JOIN ChapterProperty  ON  Quran.Chapter==ChapterProperty.id WHERE text_clean Like '%' || ? || '%' OR arabic Like '%' || ? || '%'  ";
    final x0 _statement = x0.c(_sql, 2);
    int _argIndex = 1;
    if (text == null) {
      _statement.G0(_argIndex);
    } else {
      _statement.B(_argIndex, text);
    }
    _argIndex = 2;
    if (text == null) {
      _statement.G0(_argIndex);
    } else {
      _statement.B(_argIndex, text);
    }
    return __db.getInvalidationTracker().e(new String[]{"Quran","ChapterProperty"}, false, new Callable<List<JoinQuranChapter>>() {
      @Override
      public List<JoinQuranChapter> call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfArabic = b.e(_cursor, "arabic");
          final int _cursorIndexOfChapter = b.e(_cursor, "chapter");
          final int _cursorIndexOfVerse = b.e(_cursor, "verse");
          final int _cursorIndexOfJuz = b.e(_cursor, "juz");
          final int _cursorIndexOfHizb = b.e(_cursor, "hizb");
          final int _cursorIndexOfPage = b.e(_cursor, "page");
          final int _cursorIndexOfAudio = b.e(_cursor, "audio");
          final int _cursorIndexOfTranslate = b.e(_cursor, "translate");
          final int _cursorIndexOfTextClean = b.e(_cursor, "text_clean");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final int _cursorIndexOfName = b.e(_cursor, "name");
          final List<JoinQuranChapter> _result = new ArrayList<JoinQuranChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final JoinQuranChapter _item;
            _item = new JoinQuranChapter();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfArabic)) {
              _item.arabic = null;
            } else {
              _item.arabic = _cursor.getString(_cursorIndexOfArabic);
            }
            if (_cursor.isNull(_cursorIndexOfChapter)) {
              _item.chapter = null;
            } else {
              _item.chapter = _cursor.getInt(_cursorIndexOfChapter);
            }
            if (_cursor.isNull(_cursorIndexOfVerse)) {
              _item.verse = null;
            } else {
              _item.verse = _cursor.getInt(_cursorIndexOfVerse);
            }
            if (_cursor.isNull(_cursorIndexOfJuz)) {
              _item.juz = null;
            } else {
              _item.juz = _cursor.getInt(_cursorIndexOfJuz);
            }
            if (_cursor.isNull(_cursorIndexOfHizb)) {
              _item.hizb = null;
            } else {
              _item.hizb = _cursor.getInt(_cursorIndexOfHizb);
            }
            if (_cursor.isNull(_cursorIndexOfPage)) {
              _item.page = null;
            } else {
              _item.page = _cursor.getInt(_cursorIndexOfPage);
            }
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _item.audio = null;
            } else {
              _item.audio = _cursor.getString(_cursorIndexOfAudio);
            }
            if (_cursor.isNull(_cursorIndexOfTranslate)) {
              _item.translate = null;
            } else {
              _item.translate = _cursor.getString(_cursorIndexOfTranslate);
            }
            if (_cursor.isNull(_cursorIndexOfTextClean)) {
              _item.text_clean = null;
            } else {
              _item.text_clean = _cursor.getString(_cursorIndexOfTextClean);
            }
            _item.time = _cursor.getLong(_cursorIndexOfTime);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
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
  public LiveData<List<JoinQuranChapter>> QuranTextArabicSimilarity(final String text) {
    final String _sql = "select Quran.*,ChapterProperty.name From Quran INNER JOIN ChapterProperty  ON  Quran.Chapter==ChapterProperty.id WHERE Quran.text_clean LIKE ?";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.G0(_argIndex);
    } else {
      _statement.B(_argIndex, text);
    }
    return __db.getInvalidationTracker().e(new String[]{"Quran","ChapterProperty"}, false, new Callable<List<JoinQuranChapter>>() {
      @Override
      public List<JoinQuranChapter> call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfArabic = b.e(_cursor, "arabic");
          final int _cursorIndexOfChapter = b.e(_cursor, "chapter");
          final int _cursorIndexOfVerse = b.e(_cursor, "verse");
          final int _cursorIndexOfJuz = b.e(_cursor, "juz");
          final int _cursorIndexOfHizb = b.e(_cursor, "hizb");
          final int _cursorIndexOfPage = b.e(_cursor, "page");
          final int _cursorIndexOfAudio = b.e(_cursor, "audio");
          final int _cursorIndexOfTranslate = b.e(_cursor, "translate");
          final int _cursorIndexOfTextClean = b.e(_cursor, "text_clean");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final int _cursorIndexOfName = b.e(_cursor, "name");
          final List<JoinQuranChapter> _result = new ArrayList<JoinQuranChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final JoinQuranChapter _item;
            _item = new JoinQuranChapter();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfArabic)) {
              _item.arabic = null;
            } else {
              _item.arabic = _cursor.getString(_cursorIndexOfArabic);
            }
            if (_cursor.isNull(_cursorIndexOfChapter)) {
              _item.chapter = null;
            } else {
              _item.chapter = _cursor.getInt(_cursorIndexOfChapter);
            }
            if (_cursor.isNull(_cursorIndexOfVerse)) {
              _item.verse = null;
            } else {
              _item.verse = _cursor.getInt(_cursorIndexOfVerse);
            }
            if (_cursor.isNull(_cursorIndexOfJuz)) {
              _item.juz = null;
            } else {
              _item.juz = _cursor.getInt(_cursorIndexOfJuz);
            }
            if (_cursor.isNull(_cursorIndexOfHizb)) {
              _item.hizb = null;
            } else {
              _item.hizb = _cursor.getInt(_cursorIndexOfHizb);
            }
            if (_cursor.isNull(_cursorIndexOfPage)) {
              _item.page = null;
            } else {
              _item.page = _cursor.getInt(_cursorIndexOfPage);
            }
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _item.audio = null;
            } else {
              _item.audio = _cursor.getString(_cursorIndexOfAudio);
            }
            if (_cursor.isNull(_cursorIndexOfTranslate)) {
              _item.translate = null;
            } else {
              _item.translate = _cursor.getString(_cursorIndexOfTranslate);
            }
            if (_cursor.isNull(_cursorIndexOfTextClean)) {
              _item.text_clean = null;
            } else {
              _item.text_clean = _cursor.getString(_cursorIndexOfTextClean);
            }
            _item.time = _cursor.getLong(_cursorIndexOfTime);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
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
  public LiveData<List<JoinQuranChapter>> QuranTextTranslate(final String text) {
    final String _sql = "select Quran.*,ChapterProperty.name From Quran INNER JOIN ChapterProperty  ON  Quran.Chapter==ChapterProperty.id WHERE  translate Like '%' || ? || '%'";
    final x0 _statement = x0.c(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.G0(_argIndex);
    } else {
      _statement.B(_argIndex, text);
    }
    return __db.getInvalidationTracker().e(new String[]{"Quran","ChapterProperty"}, false, new Callable<List<JoinQuranChapter>>() {
      @Override
      public List<JoinQuranChapter> call() throws Exception {
        final Cursor _cursor = c.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.e(_cursor, "id");
          final int _cursorIndexOfArabic = b.e(_cursor, "arabic");
          final int _cursorIndexOfChapter = b.e(_cursor, "chapter");
          final int _cursorIndexOfVerse = b.e(_cursor, "verse");
          final int _cursorIndexOfJuz = b.e(_cursor, "juz");
          final int _cursorIndexOfHizb = b.e(_cursor, "hizb");
          final int _cursorIndexOfPage = b.e(_cursor, "page");
          final int _cursorIndexOfAudio = b.e(_cursor, "audio");
          final int _cursorIndexOfTranslate = b.e(_cursor, "translate");
          final int _cursorIndexOfTextClean = b.e(_cursor, "text_clean");
          final int _cursorIndexOfTime = b.e(_cursor, "time");
          final int _cursorIndexOfName = b.e(_cursor, "name");
          final List<JoinQuranChapter> _result = new ArrayList<JoinQuranChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final JoinQuranChapter _item;
            _item = new JoinQuranChapter();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfArabic)) {
              _item.arabic = null;
            } else {
              _item.arabic = _cursor.getString(_cursorIndexOfArabic);
            }
            if (_cursor.isNull(_cursorIndexOfChapter)) {
              _item.chapter = null;
            } else {
              _item.chapter = _cursor.getInt(_cursorIndexOfChapter);
            }
            if (_cursor.isNull(_cursorIndexOfVerse)) {
              _item.verse = null;
            } else {
              _item.verse = _cursor.getInt(_cursorIndexOfVerse);
            }
            if (_cursor.isNull(_cursorIndexOfJuz)) {
              _item.juz = null;
            } else {
              _item.juz = _cursor.getInt(_cursorIndexOfJuz);
            }
            if (_cursor.isNull(_cursorIndexOfHizb)) {
              _item.hizb = null;
            } else {
              _item.hizb = _cursor.getInt(_cursorIndexOfHizb);
            }
            if (_cursor.isNull(_cursorIndexOfPage)) {
              _item.page = null;
            } else {
              _item.page = _cursor.getInt(_cursorIndexOfPage);
            }
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _item.audio = null;
            } else {
              _item.audio = _cursor.getString(_cursorIndexOfAudio);
            }
            if (_cursor.isNull(_cursorIndexOfTranslate)) {
              _item.translate = null;
            } else {
              _item.translate = _cursor.getString(_cursorIndexOfTranslate);
            }
            if (_cursor.isNull(_cursorIndexOfTextClean)) {
              _item.text_clean = null;
            } else {
              _item.text_clean = _cursor.getString(_cursorIndexOfTextClean);
            }
            _item.time = _cursor.getLong(_cursorIndexOfTime);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
