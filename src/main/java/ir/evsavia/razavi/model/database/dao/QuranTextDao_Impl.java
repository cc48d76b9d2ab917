/*
 * Keeps verse rows of the Quran table in a Room database and turns them into Quran or
 * JoinQuranChapter objects and back. Writes go through one insertion adapter whose statement
 * replaces conflicting rows, run as a single transaction per list. getMaxQuranTime reads one
 * aggregate value straight away. Every list query binds its arguments once into a pooled
 * RoomSQLiteQuery and returns LiveData from the database's invalidation tracker, which reruns the
 * query's Callable whenever a watched table changes and maps each cursor row field by field. The
 * search queries differ only in their WHERE clause: some wrap the term in % wildcards inside the
 * SQL, while the Similarity ones use the caller's string as the LIKE pattern unchanged.
 */
package ir.evsavia.razavi.model.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.evsavia.razavi.model.database.models.JoinQuranChapter;
import ir.evsavia.razavi.model.database.models.Quran;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The unchecked-conversion warnings are silenced for the whole class, so the generic list and
 * LiveData code compiles without warnings.
 */
@SuppressWarnings("unchecked")
public final class QuranTextDao_Impl implements QuranTextDao {
  /**
   * Every query, the insertion adapter and the transactions share this one database, and the
   * LiveData results come from its invalidation tracker. A statement prepared by the adapter
   * therefore runs on the same database where updateQurans opens its transaction.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every call to updateQurans. It holds the insert
   * statement text and the rule for binding one Quran into it.
   */
  private final EntityInsertionAdapter<Quran> __insertionAdapterOfQuran;

  /**
   * Both fields come from the database passed in, so the adapter and the queries work on the same
   * database.
   */
  public QuranTextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuran = new EntityInsertionAdapter<Quran>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the positions 1 to 12 that bind fills, so reordering either
        // one without the other would put values into the wrong columns. OR REPLACE means a row
        // that breaks a uniqueness constraint, such as one with an id already stored, deletes the
        // old row and takes its place instead of aborting the insert.
        return "INSERT OR REPLACE INTO `Quran` (`id`,`arabic`,`chapter`,`verse`,`juz`,`hizb`,`page`,`audio`,`translate`,`text_clean`,`time`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quran value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.arabic == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.arabic);
        }
        if (value.chapter == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.chapter);
        }
        if (value.verse == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.verse);
        }
        if (value.juz == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.juz);
        }
        if (value.hizb == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.hizb);
        }
        if (value.page == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.page);
        }
        if (value.audio == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.audio);
        }
        if (value.translate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.translate);
        }
        if (value.text_clean == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.text_clean);
        }
        // time is a primitive long, so it has no null branch and is always bound as a number.
        stmt.bindLong(11, value.time);
        final int _tmp;
        // SQLite has no boolean type, so active is stored as 1 or 0. getQuranText turns any
        // nonzero value back into true.
        _tmp = value.active ? 1 : 0;
        stmt.bindLong(12, _tmp);
      }
    };
  }

  @Override
  public void updateQurans(final List<Quran> quran) {
    // Room checks here that the call is not running inside a suspending (coroutine) transaction
    // before it opens a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its statement once for each element, in list order. When two elements
      // conflict, the later one replaces the earlier because of OR REPLACE.
      __insertionAdapterOfQuran.insert(quran);
      // This marks the transaction for commit only after every insert has returned. If an
      // exception skips this line, endTransaction in the finally block rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // This runs in finally so the transaction is closed on every path, whether it commits or
      // rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public long getMaxQuranTime() {
    // An aggregate without GROUP BY yields exactly one row even on an empty table. In that case
    // the row holds NULL, which getLong reads as 0, so the method returns 0 either way.
    final String _sql = "SELECT MAX(time) FROM quran";
    // The statement is taken from Room's pool with no arguments. The finally block gives it back,
    // so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // This else branch only runs if the cursor has no rows at all. It returns the same 0 that an
      // empty table produces through the NULL maximum.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, so the statement is not
      // handed out again while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Quran>> getQuranText(final int ChapterNumber) {
    // SQLite identifiers ignore case, so Quran, Verse and chapter refer to the table and columns
    // that the insert writes in lower case.
    final String _sql = "select * From Quran WHERE chapter=? ORDER BY Verse ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for bindLong. Placeholder indexes start at 1, not 0.
    _statement.bindLong(_argIndex, ChapterNumber);
    // Only Quran is listed, so writes to other tables do not rerun this query. The false argument
    // means the Callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Quran"}, false, new Callable<List<Quran>>() {
      @Override
      public List<Quran> call() throws Exception {
        // Runs on each recompute of the LiveData and reuses the statement bound above, so every
        // rerun uses the same chapter number.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, not hard-coded.
          // getColumnIndexOrThrow throws if a column is missing, for example after a rename,
          // rather than reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "arabic");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
          final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
          final int _cursorIndexOfHizb = CursorUtil.getColumnIndexOrThrow(_cursor, "hizb");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
          final int _cursorIndexOfTextClean = CursorUtil.getColumnIndexOrThrow(_cursor, "text_clean");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          // The list is sized to the row count up front. A chapter with no rows gives an empty
          // list, not null.
          final List<Quran> _result = new ArrayList<Quran>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Quran _item;
            _item = new Quran();
            // Each nullable column is checked with isNull before it is read, because getInt or
            // getString on NULL would give 0 or null without telling the two apart for numbers.
            // This keeps stored NULLs as null fields, mirroring bind.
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
            // time is read without a null check. A NULL stored there would come back as 0.
            _item.time = _cursor.getLong(_cursorIndexOfTime);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // Any nonzero stored value becomes true, so the 1 and 0 written by bind read back as
            // true and false.
            _item.active = _tmp != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every rerun of call reuses the bound statement, so it stays held for as long as this
      // Callable exists. It goes back to the pool only when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<JoinQuranChapter>> QuranText(final String text) {
    // Only name is taken from ChapterProperty, so the id column in the result comes from Quran
    // alone and the lookups by name below are unambiguous. The inner join drops any verse whose
    // chapter has no matching ChapterProperty row.
    final String _sql = "select Quran.*,ChapterProperty.name From Quran INNER JOIN ChapterProperty  ON  Quran.Chapter==ChapterProperty.id WHERE translate Like '%' || ? || '%' OR text_clean Like '%' || ? || '%' OR arabic Like '%' || ? || '%'  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same term fills all three placeholders. A null term binds NULL, and since concatenating
    // with NULL gives NULL and LIKE NULL is never true, no row matches.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 2;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 3;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // Both tables are watched, so renaming a chapter in ChapterProperty also reruns this search,
    // as does any change to Quran.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Quran","ChapterProperty"}, false, new Callable<List<JoinQuranChapter>>() {
      @Override
      public List<JoinQuranChapter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The mapping follows getQuranText but adds name from the joined table. It never reads
          // active, so each JoinQuranChapter keeps whatever active value a newly built object has.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "arabic");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
          final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
          final int _cursorIndexOfHizb = CursorUtil.getColumnIndexOrThrow(_cursor, "hizb");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
          final int _cursorIndexOfTextClean = CursorUtil.getColumnIndexOrThrow(_cursor, "text_clean");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // A search that matches nothing yields an empty list.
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
            // As in the other mappings, time is read without a null check.
            _item.time = _cursor.getLong(_cursorIndexOfTime);
            // name can be null here only if the ChapterProperty row stores NULL, because the inner
            // join has already removed verses that have no chapter row.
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

      // As in the other queries, the bound statement is held until this Callable is finalized,
      // because every rerun needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<JoinQuranChapter>> QuranTextSimilarity(final String text) {
    final String _sql = "select Quran.*,ChapterProperty.name From Quran INNER JOIN ChapterProperty  ON  Quran.Chapter==ChapterProperty.id WHERE Quran.translate LIKE ? OR Quran.text_clean LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The two placeholders receive the same pattern, one for translate and one for text_clean.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else  {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 2;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else  {
      _statement.bindString(_argIndex, text);
    }
    // Watches the same two tables as QuranText, so a change to either one refreshes the result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Quran","ChapterProperty"}, false, new Callable<List<JoinQuranChapter>>() {
      @Override
      public List<JoinQuranChapter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The row mapping is the same as in QuranText, so a change to the JoinQuranChapter
          // fields must be made in every search method.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "arabic");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
          final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
          final int _cursorIndexOfHizb = CursorUtil.getColumnIndexOrThrow(_cursor, "hizb");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
          final int _cursorIndexOfTextClean = CursorUtil.getColumnIndexOrThrow(_cursor, "text_clean");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Sized to the number of matching rows. An empty pattern matches only empty-string
          // values.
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
            // A NULL time is read as 0, as in the other mappings.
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

      // The statement is released only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<JoinQuranChapter>> QuranTextTranslateSimilarity(final String text) {
    // Translation-only form of QuranTextSimilarity. The caller supplies any wildcards, so %mercy%
    // searches for a substring, while mercy must equal the whole translation apart from ASCII
    // case.
    final String _sql = "select Quran.*,ChapterProperty.name From Quran INNER JOIN ChapterProperty  ON  Quran.Chapter==ChapterProperty.id WHERE  Quran.translate LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL, and then no row matches.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else  {
      _statement.bindString(_argIndex, text);
    }
    // Although only translate is filtered, ChapterProperty is watched too, because the chapter
    // name in each row comes from it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Quran","ChapterProperty"}, false, new Callable<List<JoinQuranChapter>>() {
      @Override
      public List<JoinQuranChapter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "arabic");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
          final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
          final int _cursorIndexOfHizb = CursorUtil.getColumnIndexOrThrow(_cursor, "hizb");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
          final int _cursorIndexOfTextClean = CursorUtil.getColumnIndexOrThrow(_cursor, "text_clean");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Mapping as in the other join queries. A result with no rows gives an empty list.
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

      // Release is deferred in the same way as in the other LiveData queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<JoinQuranChapter>> QuranTextArabic(final String text) {
    final String _sql = "select Quran.*,ChapterProperty.name From Quran INNER JOIN ChapterProperty  ON  Quran.Chapter==ChapterProperty.id WHERE text_clean Like '%' || ? || '%' OR arabic Like '%' || ? || '%'  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first placeholder belongs to text_clean and the second to arabic. Both receive the same
    // term.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 2;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // Invalidation covers both joined tables, as in the other searches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Quran","ChapterProperty"}, false, new Callable<List<JoinQuranChapter>>() {
      @Override
      public List<JoinQuranChapter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "arabic");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
          final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
          final int _cursorIndexOfHizb = CursorUtil.getColumnIndexOrThrow(_cursor, "hizb");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
          final int _cursorIndexOfTextClean = CursorUtil.getColumnIndexOrThrow(_cursor, "text_clean");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Field mapping as in QuranText. A verse found through both columns still produces a
          // single element.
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
            // NULL time comes back as 0.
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

      // The bound statement lives until the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<JoinQuranChapter>> QuranTextArabicSimilarity(final String text) {
    final String _sql = "select Quran.*,ChapterProperty.name From Quran INNER JOIN ChapterProperty  ON  Quran.Chapter==ChapterProperty.id WHERE Quran.text_clean LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL, and then nothing matches.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // The chapter name comes from ChapterProperty, which is why that table is watched alongside
    // Quran.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Quran","ChapterProperty"}, false, new Callable<List<JoinQuranChapter>>() {
      @Override
      public List<JoinQuranChapter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "arabic");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
          final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
          final int _cursorIndexOfHizb = CursorUtil.getColumnIndexOrThrow(_cursor, "hizb");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
          final int _cursorIndexOfTextClean = CursorUtil.getColumnIndexOrThrow(_cursor, "text_clean");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The mapping is the same as in the other join queries.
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
            // NULL time reads as 0.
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

      // Released when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<JoinQuranChapter>> QuranTextTranslate(final String text) {
    final String _sql = "select Quran.*,ChapterProperty.name From Quran INNER JOIN ChapterProperty  ON  Quran.Chapter==ChapterProperty.id WHERE  translate Like '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null term makes the pattern NULL, and then the result is empty.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // Watches Quran for the verse data and ChapterProperty for the joined chapter name.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Quran","ChapterProperty"}, false, new Callable<List<JoinQuranChapter>>() {
      @Override
      public List<JoinQuranChapter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "arabic");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
          final int _cursorIndexOfJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juz");
          final int _cursorIndexOfHizb = CursorUtil.getColumnIndexOrThrow(_cursor, "hizb");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
          final int _cursorIndexOfTextClean = CursorUtil.getColumnIndexOrThrow(_cursor, "text_clean");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The mapping is the same as in the other join queries.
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
            // NULL time reads as 0.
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

      // The statement is kept until this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column here maps straight to a number, string or boolean,
   * so no type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
