/*
 * Reads and writes pilgrim guide map entries and their images in a Room database, turning rows of
 * the pilgrim_guide_map_info and images tables into model objects and model objects back into
 * rows. Writes go through two insertion adapters built once in the constructor; each batch is
 * issued as INSERT OR REPLACE inside its own transaction. Reads take three forms: blocking calls
 * that first assert no suspending transaction is open, coroutine calls handed to
 * CoroutinesRoom.execute with a Continuation, and a LiveData query that re-runs whenever
 * pilgrim_guide_map_info is invalidated. getPilgrimGuideWithImages reads one entry and then
 * attaches its images through a private helper keyed by entry id, all inside one transaction.
 * Entity reads look up columns by name, turn SQL NULL into null for nullable text and ids, and
 * turn stored 0/1 integers into booleans.
 */
package ir.evsavia.razavi.view.pilgrim_guide.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.collection.LongSparseArray;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.evsavia.razavi.model.database.models.Image;
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo;
import ir.evsavia.razavi.model.database.models.PilgrimGuideWithImages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PilgrimGuideMapInfoDao_Impl implements PilgrimGuideMapInfoDao {
  /**
   * The one database that every query, transaction and insertion adapter in this class runs
   * against. The callables passed to CoroutinesRoom and to the invalidation tracker also capture
   * it, so those queries may run on a thread other than the caller's.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insertAll call. It binds seventeen columns
   * for each PilgrimGuideMapInfo, in the order fixed by its createQuery string.
   */
  private final EntityInsertionAdapter<PilgrimGuideMapInfo> __insertionAdapterOfPilgrimGuideMapInfo;

  /**
   * Created once in the constructor and reused by every insertAllImages call. It binds five
   * columns for each Image.
   */
  private final EntityInsertionAdapter<Image> __insertionAdapterOfImage;



  /**
   * Only builds the two insertion adapters around the given database. No SQL runs until a DAO
   * method is called.
   */
  public PilgrimGuideMapInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPilgrimGuideMapInfo = new EntityInsertionAdapter<PilgrimGuideMapInfo>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, an incoming row that collides with a stored row on a uniqueness
        // constraint, such as an existing id, replaces that row instead of failing. Re-inserting a
        // downloaded batch therefore refreshes entries that are already stored. The order of this
        // column list fixes bind indexes 1 to 17 in bind below, so adding, removing or moving a
        // column needs both to change together.
        return "INSERT OR REPLACE INTO `pilgrim_guide_map_info` (`id`,`title`,`content`,`shortContent`,`lat`,`longitude`,`mapType`,`pilgrimGuideCatId`,`mapCatId`,`showInMap`,`showInPilgrimGuide`,`hideButtonPilgrimGuide`,`layer`,`fontSize`,`active`,`phone`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PilgrimGuideMapInfo value) {
        // Bind indexes start at 1 and follow the column list in createQuery. The id getter returns
        // a primitive here, so it is bound with no null check.
        stmt.bindLong(1, value.getId());
        // A null title binds SQL NULL rather than an empty string, and the readers turn NULL back
        // into null. The same pattern holds for content, shortContent, layer and phone.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getShortContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortContent());
        }
        // lat and longitude are primitive doubles and are always bound as numbers. An entry saved
        // with 0.0 coordinates stays in the table, but both map queries below filter it out with
        // lat > 0 and longitude > 0.
        stmt.bindDouble(5, value.getLat());
        stmt.bindDouble(6, value.getLongitude());
        stmt.bindLong(7, value.getMapType());
        // The two category ids are nullable Longs. Null binds NULL, so an entry with no category
        // keeps an empty column instead of 0, and a later query such as pilgrimGuideCatId = ? will
        // not match it.
        if (value.getPilgrimGuideCatId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPilgrimGuideCatId());
        }
        if (value.getMapCatId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMapCatId());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // readers map any non-zero integer back to true, so a stored 2 would also read as true.
        final int _tmp;
        _tmp = value.getShowInMap() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShowInPilgrimGuide() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getHideButtonPilgrimGuide() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getLayer() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLayer());
        }
        // fontSize is a primitive double, so it is always bound as a number and is never NULL.
        stmt.bindDouble(14, value.getFontSize());
        final int _tmp_3;
        _tmp_3 = value.getActive() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        if (value.getPhone() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPhone());
        }
        // The time written here is the value that maxTimePilgrimGuide later reads back through
        // MAX(time).
        stmt.bindLong(17, value.getTime());
      }
    };
    this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        // Images follow the same replace-on-conflict rule. This column order fixes bind indexes 1
        // to 5.
        return "INSERT OR REPLACE INTO `images` (`id`,`url`,`pilgrimGuideMapInfoId`,`active`,`time`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        // An image with a null pilgrimGuideMapInfoId is stored without a parent. The relationship
        // loader only returns images whose parent id equals a requested key, so such an image
        // never comes back attached to an entry.
        if (value.getPilgrimGuideMapInfoId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPilgrimGuideMapInfoId());
        }
        // The image's active flag is stored as 1 or 0, in the same way as the entry flags.
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getTime());
      }
    };
  }

  /**
   * Appends to each list in _map the Image rows whose pilgrimGuideMapInfoId equals that list's
   * key. The caller owns the map and has already created an empty list for every key. This method
   * only adds to those lists, so a key with no images keeps its empty list. It opens no
   * transaction of its own; getPilgrimGuideWithImages calls it inside the transaction it has
   * already begun.
   */
  private void __fetchRelationshipimagesAsirAqrRazaviModelDatabaseModelsImage(
      final LongSparseArray<ArrayList<Image>> _map) {
    // With no keys there are no images to load, so no statement is built or run.
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks of at most 999 keys to stay within the bind parameter limit
    if (_map.size() > 999) {
      // A second map collects the keys in batches. Each batch holds the same ArrayList objects as
      // _map, so images appended while handling a batch land in the caller's own lists. For
      // example, 2,100 keys are handled as batches of 999, 999 and a final 102.
      LongSparseArray<ArrayList<Image>> _tmpInnerMap = new LongSparseArray<ArrayList<Image>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      // The size is read once up front. The loop only reads from _map, so the bound stays valid
      // throughout.
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Once a batch is full, it is handed to this same method. Its size is exactly 999, so that
        // call skips the batching branch and runs one query; the recursion therefore goes only one
        // level deep.
        if (_tmpIndex == 999) {
          __fetchRelationshipimagesAsirAqrRazaviModelDatabaseModelsImage(_tmpInnerMap);
          // Starts a fresh batch map. The finished one is no longer needed, because its lists are
          // shared with _map.
          _tmpInnerMap = new LongSparseArray<ArrayList<Image>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch, for example the 102 keys left over from 2,100. When the
      // size is an exact multiple of 999, such as 1,998, the counter is 0 at this point and
      // nothing extra runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipimagesAsirAqrRazaviModelDatabaseModelsImage(_tmpInnerMap);
      }
      // Returns here so the full map is never queried as one statement; every key has already been
      // handled by a batch call.
      return;
    }
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Builds a query of the form ... IN (?,?,?) with one placeholder per key. Three keys give
    // three placeholders, bound in the loop below.
    _stringBuilder.append("SELECT `id`,`url`,`pilgrimGuideMapInfoId`,`active`,`time` FROM `images` WHERE `pilgrimGuideMapInfoId` IN (");
    final int _inputSize = _map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The count is one argument per key; the query has no other parameters, hence the 0.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the map's own order. LongSparseArray keeps its keys sorted ascending, so
    // the first placeholder receives the smallest id.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Unlike the OrThrow lookups that follow, this lookup returns -1 when the column is absent.
      // In that case the method returns with every list left as the caller built it.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "pilgrimGuideMapInfoId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPilgrimGuideMapInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilgrimGuideMapInfoId");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      while (_cursor.moveToNext()) {
        // Finds the caller's list for this image's parent id. LongSparseArray.get gives null for
        // an unknown key, and such a row is skipped rather than creating a new entry.
        final ArrayList<Image> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final Image _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final Long _tmpPilgrimGuideMapInfoId;
          if (_cursor.isNull(_cursorIndexOfPilgrimGuideMapInfoId)) {
            _tmpPilgrimGuideMapInfoId = null;
          } else {
            _tmpPilgrimGuideMapInfoId = _cursor.getLong(_cursorIndexOfPilgrimGuideMapInfoId);
          }
          final boolean _tmpActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfActive);
          // Any non-zero active value reads as true.
          _tmpActive = _tmp != 0;
          final long _tmpTime;
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
          // The constructor arguments follow the order of the SELECT columns: id, url, parent id,
          // active flag, time.
          _item_1 = new Image(_tmpId,_tmpUrl,_tmpPilgrimGuideMapInfoId,_tmpActive,_tmpTime);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor even when building an Image throws partway through the rows.
      _cursor.close();
    }
  }

  /**
   * Returns an empty list because no query in this DAO needs a custom type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<PilgrimGuideMapInfo> getHaramMapSymbolInfo() {
    // The AS aliases give the result columns the plain names that the getColumnIndexOrThrow
    // lookups below expect. The WHERE clause tests b.textName, so an entry whose mapCatId matches
    // no map_cat row has a NULL textName and is left out, even though the join is a LEFT JOIN.
    final String _sql = "SELECT `a`.`id` AS `id`, `a`.`title` AS `title`, `a`.`content` AS `content`, `a`.`shortContent` AS `shortContent`, `a`.`lat` AS `lat`, `a`.`longitude` AS `longitude`, `a`.`mapType` AS `mapType`, `a`.`pilgrimGuideCatId` AS `pilgrimGuideCatId`, `a`.`mapCatId` AS `mapCatId`, `a`.`showInMap` AS `showInMap`, `a`.`showInPilgrimGuide` AS `showInPilgrimGuide`, `a`.`hideButtonPilgrimGuide` AS `hideButtonPilgrimGuide`, `a`.`layer` AS `layer`, `a`.`fontSize` AS `fontSize`, `a`.`active` AS `active`, `a`.`phone` AS `phone`, `a`.`time` AS `time` FROM pilgrim_guide_map_info as a LEFT JOIN map_cat as b ON a.mapCatId = b.id WHERE a.active=1 AND mapType = 0 AND showInMap =1 AND lat > 0 AND longitude>0 AND b.textName = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the current thread is inside a suspending, coroutine-held transaction,
    // where this blocking query must not run.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop starts. Each lookup throws if
      // the name is missing from the result, so renaming an alias in the SQL without updating it
      // here fails at the first call.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapType");
      final int _cursorIndexOfPilgrimGuideCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilgrimGuideCatId");
      final int _cursorIndexOfMapCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCatId");
      final int _cursorIndexOfShowInMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showInMap");
      final int _cursorIndexOfShowInPilgrimGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "showInPilgrimGuide");
      final int _cursorIndexOfHideButtonPilgrimGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "hideButtonPilgrimGuide");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSize");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is sized to the row count before the loop. When no row matches, the caller gets
      // an empty list, never null.
      final List<PilgrimGuideMapInfo> _result = new ArrayList<PilgrimGuideMapInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PilgrimGuideMapInfo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpShortContent;
        if (_cursor.isNull(_cursorIndexOfShortContent)) {
          _tmpShortContent = null;
        } else {
          _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmpMapType;
        _tmpMapType = _cursor.getInt(_cursorIndexOfMapType);
        final Long _tmpPilgrimGuideCatId;
        if (_cursor.isNull(_cursorIndexOfPilgrimGuideCatId)) {
          _tmpPilgrimGuideCatId = null;
        } else {
          _tmpPilgrimGuideCatId = _cursor.getLong(_cursorIndexOfPilgrimGuideCatId);
        }
        final Long _tmpMapCatId;
        if (_cursor.isNull(_cursorIndexOfMapCatId)) {
          _tmpMapCatId = null;
        } else {
          _tmpMapCatId = _cursor.getLong(_cursorIndexOfMapCatId);
        }
        final boolean _tmpShowInMap;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowInMap);
        _tmpShowInMap = _tmp != 0;
        final boolean _tmpShowInPilgrimGuide;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowInPilgrimGuide);
        _tmpShowInPilgrimGuide = _tmp_1 != 0;
        final boolean _tmpHideButtonPilgrimGuide;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHideButtonPilgrimGuide);
        _tmpHideButtonPilgrimGuide = _tmp_2 != 0;
        final String _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getString(_cursorIndexOfLayer);
        }
        final double _tmpFontSize;
        _tmpFontSize = _cursor.getDouble(_cursorIndexOfFontSize);
        final boolean _tmpActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_3 != 0;
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // The arguments are matched to the PilgrimGuideMapInfo constructor by position. Swapping
        // two values of the same type, such as lat and longitude or two of the boolean flags,
        // would still compile but would store each value in the wrong field.
        _item = new PilgrimGuideMapInfo(_tmpId,_tmpTitle,_tmpContent,_tmpShortContent,_tmpLat,_tmpLongitude,_tmpMapType,_tmpPilgrimGuideCatId,_tmpMapCatId,_tmpShowInMap,_tmpShowInPilgrimGuide,_tmpHideButtonPilgrimGuide,_tmpLayer,_tmpFontSize,_tmpActive,_tmpPhone,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to Room's shared pool after the cursor is closed, so it must not be
      // used after this point.
      _statement.release();
    }
  }

  @Override
  public List<PilgrimGuideMapInfo> getHaramMapTextInfo() {
    // The filters are the same as in the symbol query. Entries with no map_cat match again drop
    // out, because NULL = 1 is not true.
    final String _sql = "SELECT `a`.`id` AS `id`, `a`.`title` AS `title`, `a`.`content` AS `content`, `a`.`shortContent` AS `shortContent`, `a`.`lat` AS `lat`, `a`.`longitude` AS `longitude`, `a`.`mapType` AS `mapType`, `a`.`pilgrimGuideCatId` AS `pilgrimGuideCatId`, `a`.`mapCatId` AS `mapCatId`, `a`.`showInMap` AS `showInMap`, `a`.`showInPilgrimGuide` AS `showInPilgrimGuide`, `a`.`hideButtonPilgrimGuide` AS `hideButtonPilgrimGuide`, `a`.`layer` AS `layer`, `a`.`fontSize` AS `fontSize`, `a`.`active` AS `active`, `a`.`phone` AS `phone`, `a`.`time` AS `time` FROM pilgrim_guide_map_info as a LEFT JOIN map_cat as b ON a.mapCatId = b.id WHERE a.active=1 AND mapType = 0 AND showInMap =1 AND lat > 0 AND longitude>0 AND b.textName = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws if this blocking query is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapType");
      final int _cursorIndexOfPilgrimGuideCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilgrimGuideCatId");
      final int _cursorIndexOfMapCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCatId");
      final int _cursorIndexOfShowInMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showInMap");
      final int _cursorIndexOfShowInPilgrimGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "showInPilgrimGuide");
      final int _cursorIndexOfHideButtonPilgrimGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "hideButtonPilgrimGuide");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSize");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Returns an empty list, not null, when nothing matches.
      final List<PilgrimGuideMapInfo> _result = new ArrayList<PilgrimGuideMapInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PilgrimGuideMapInfo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpShortContent;
        if (_cursor.isNull(_cursorIndexOfShortContent)) {
          _tmpShortContent = null;
        } else {
          _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmpMapType;
        _tmpMapType = _cursor.getInt(_cursorIndexOfMapType);
        final Long _tmpPilgrimGuideCatId;
        if (_cursor.isNull(_cursorIndexOfPilgrimGuideCatId)) {
          _tmpPilgrimGuideCatId = null;
        } else {
          _tmpPilgrimGuideCatId = _cursor.getLong(_cursorIndexOfPilgrimGuideCatId);
        }
        final Long _tmpMapCatId;
        if (_cursor.isNull(_cursorIndexOfMapCatId)) {
          _tmpMapCatId = null;
        } else {
          _tmpMapCatId = _cursor.getLong(_cursorIndexOfMapCatId);
        }
        final boolean _tmpShowInMap;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowInMap);
        _tmpShowInMap = _tmp != 0;
        final boolean _tmpShowInPilgrimGuide;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowInPilgrimGuide);
        _tmpShowInPilgrimGuide = _tmp_1 != 0;
        final boolean _tmpHideButtonPilgrimGuide;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHideButtonPilgrimGuide);
        _tmpHideButtonPilgrimGuide = _tmp_2 != 0;
        final String _tmpLayer;
        if (_cursor.isNull(_cursorIndexOfLayer)) {
          _tmpLayer = null;
        } else {
          _tmpLayer = _cursor.getString(_cursorIndexOfLayer);
        }
        final double _tmpFontSize;
        _tmpFontSize = _cursor.getDouble(_cursorIndexOfFontSize);
        final boolean _tmpActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_3 != 0;
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new PilgrimGuideMapInfo(_tmpId,_tmpTitle,_tmpContent,_tmpShortContent,_tmpLat,_tmpLongitude,_tmpMapType,_tmpPilgrimGuideCatId,_tmpMapCatId,_tmpShowInMap,_tmpShowInPilgrimGuide,_tmpHideButtonPilgrimGuide,_tmpLayer,_tmpFontSize,_tmpActive,_tmpPhone,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getPilgrimGuideMapInfoCount(final long pilgrimGuideCatId,
      kotlin.coroutines.Continuation<? super Integer> p1) {
    // Counts only active rows; inactive entries of the category are ignored.
    final String _sql = "SELECT COUNT(*) FROM pilgrim_guide_map_info where pilgrimGuideCatId=? AND active=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pilgrimGuideCatId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the callable runs outside a transaction. The callable runs the query
    // when CoroutinesRoom.execute invokes it, not when this method is entered.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row. A category with no active entries therefore
          // gives 0, and the null branches here are not reached for this query.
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
          // Releases the statement after the single run, so this callable cannot be executed a
          // second time.
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public LiveData<List<PilgrimGuideMapInfo>> getPilgrimGuideMapInfoLiveData(
      final long pilgrimGuideCatId) {
    // Uses SELECT *, so the column positions come from the table itself. The lookups by name below
    // keep the mapping correct whatever order the table's columns are in.
    final String _sql = "SELECT * from pilgrim_guide_map_info where pilgrimGuideCatId = ? and active=1 AND showInPilgrimGuide=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pilgrimGuideCatId);
    // Observes only pilgrim_guide_map_info. A write to that table, such as insertAll, makes Room
    // run call again and post the new list. Writes to images do not trigger a re-run. The false
    // flag means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"pilgrim_guide_map_info"}, false, new Callable<List<PilgrimGuideMapInfo>>() {
      @Override
      public List<PilgrimGuideMapInfo> call() throws Exception {
        // The statement was bound once, before the LiveData was created, and every re-run reuses
        // that same binding of pilgrimGuideCatId.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapType");
          final int _cursorIndexOfPilgrimGuideCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilgrimGuideCatId");
          final int _cursorIndexOfMapCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCatId");
          final int _cursorIndexOfShowInMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showInMap");
          final int _cursorIndexOfShowInPilgrimGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "showInPilgrimGuide");
          final int _cursorIndexOfHideButtonPilgrimGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "hideButtonPilgrimGuide");
          final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
          final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSize");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Each invalidation produces a new list. A category with no matching rows posts an empty
          // list, not null.
          final List<PilgrimGuideMapInfo> _result = new ArrayList<PilgrimGuideMapInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PilgrimGuideMapInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpShortContent;
            if (_cursor.isNull(_cursorIndexOfShortContent)) {
              _tmpShortContent = null;
            } else {
              _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final int _tmpMapType;
            _tmpMapType = _cursor.getInt(_cursorIndexOfMapType);
            final Long _tmpPilgrimGuideCatId;
            if (_cursor.isNull(_cursorIndexOfPilgrimGuideCatId)) {
              _tmpPilgrimGuideCatId = null;
            } else {
              _tmpPilgrimGuideCatId = _cursor.getLong(_cursorIndexOfPilgrimGuideCatId);
            }
            final Long _tmpMapCatId;
            if (_cursor.isNull(_cursorIndexOfMapCatId)) {
              _tmpMapCatId = null;
            } else {
              _tmpMapCatId = _cursor.getLong(_cursorIndexOfMapCatId);
            }
            final boolean _tmpShowInMap;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowInMap);
            _tmpShowInMap = _tmp != 0;
            final boolean _tmpShowInPilgrimGuide;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowInPilgrimGuide);
            _tmpShowInPilgrimGuide = _tmp_1 != 0;
            final boolean _tmpHideButtonPilgrimGuide;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHideButtonPilgrimGuide);
            _tmpHideButtonPilgrimGuide = _tmp_2 != 0;
            final String _tmpLayer;
            if (_cursor.isNull(_cursorIndexOfLayer)) {
              _tmpLayer = null;
            } else {
              _tmpLayer = _cursor.getString(_cursorIndexOfLayer);
            }
            final double _tmpFontSize;
            _tmpFontSize = _cursor.getDouble(_cursorIndexOfFontSize);
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_3 != 0;
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new PilgrimGuideMapInfo(_tmpId,_tmpTitle,_tmpContent,_tmpShortContent,_tmpLat,_tmpLongitude,_tmpMapType,_tmpPilgrimGuideCatId,_tmpMapCatId,_tmpShowInMap,_tmpShowInPilgrimGuide,_tmpHideButtonPilgrimGuide,_tmpLayer,_tmpFontSize,_tmpActive,_tmpPhone,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only the cursor, because the statement is needed again for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement only when the callable is garbage-collected, since until then the
        // LiveData may re-run the query at any time.
        _statement.release();
      }
    });
  }

  @Override
  public PilgrimGuideWithImages getPilgrimGuideWithImages(final long id) {
    final String _sql = "SELECT * FROM pilgrim_guide_map_info where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room throws if this is called while a suspending transaction is active on the thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapType");
        final int _cursorIndexOfPilgrimGuideCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilgrimGuideCatId");
        final int _cursorIndexOfMapCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCatId");
        final int _cursorIndexOfShowInMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showInMap");
        final int _cursorIndexOfShowInPilgrimGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "showInPilgrimGuide");
        final int _cursorIndexOfHideButtonPilgrimGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "hideButtonPilgrimGuide");
        final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
        final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSize");
        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        // Maps each entry id found in the cursor to an empty list. Only one row can match id = ?,
        // but the null check still ensures that a repeated id would share a single list.
        final LongSparseArray<ArrayList<Image>> _collectionImages = new LongSparseArray<ArrayList<Image>>();
        // The first pass over the cursor only collects the keys; the entity itself is built in a
        // second pass after the images are loaded.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (_collectionImages.get(_tmpKey) == null) {
            _collectionImages.put(_tmpKey, new ArrayList<Image>());
          }
        }
        // Rewinds the cursor to before the first row after the key pass.
        _cursor.moveToPosition(-1);
        // Fills the lists inside the transaction that is already open, so the images match the
        // entry row just read.
        __fetchRelationshipimagesAsirAqrRazaviModelDatabaseModelsImage(_collectionImages);
        final PilgrimGuideWithImages _result;
        // Only the first row is used. An unknown id leaves the cursor empty, and the method
        // returns null rather than a wrapper with an empty list.
        if(_cursor.moveToFirst()) {
          final PilgrimGuideMapInfo _tmpPilgrimGuideMapInfo;
          // The entity is built unless every column of the row is NULL. A row in which only title
          // is non-null still yields an entity. In the all-NULL case the wrapper holds a null
          // entry but still receives an image list.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfShortContent) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfMapType) && _cursor.isNull(_cursorIndexOfPilgrimGuideCatId) && _cursor.isNull(_cursorIndexOfMapCatId) && _cursor.isNull(_cursorIndexOfShowInMap) && _cursor.isNull(_cursorIndexOfShowInPilgrimGuide) && _cursor.isNull(_cursorIndexOfHideButtonPilgrimGuide) && _cursor.isNull(_cursorIndexOfLayer) && _cursor.isNull(_cursorIndexOfFontSize) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfTime))) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpShortContent;
            if (_cursor.isNull(_cursorIndexOfShortContent)) {
              _tmpShortContent = null;
            } else {
              _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final int _tmpMapType;
            _tmpMapType = _cursor.getInt(_cursorIndexOfMapType);
            final Long _tmpPilgrimGuideCatId;
            if (_cursor.isNull(_cursorIndexOfPilgrimGuideCatId)) {
              _tmpPilgrimGuideCatId = null;
            } else {
              _tmpPilgrimGuideCatId = _cursor.getLong(_cursorIndexOfPilgrimGuideCatId);
            }
            final Long _tmpMapCatId;
            if (_cursor.isNull(_cursorIndexOfMapCatId)) {
              _tmpMapCatId = null;
            } else {
              _tmpMapCatId = _cursor.getLong(_cursorIndexOfMapCatId);
            }
            final boolean _tmpShowInMap;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowInMap);
            _tmpShowInMap = _tmp != 0;
            final boolean _tmpShowInPilgrimGuide;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowInPilgrimGuide);
            _tmpShowInPilgrimGuide = _tmp_1 != 0;
            final boolean _tmpHideButtonPilgrimGuide;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHideButtonPilgrimGuide);
            _tmpHideButtonPilgrimGuide = _tmp_2 != 0;
            final String _tmpLayer;
            if (_cursor.isNull(_cursorIndexOfLayer)) {
              _tmpLayer = null;
            } else {
              _tmpLayer = _cursor.getString(_cursorIndexOfLayer);
            }
            final double _tmpFontSize;
            _tmpFontSize = _cursor.getDouble(_cursorIndexOfFontSize);
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_3 != 0;
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _tmpPilgrimGuideMapInfo = new PilgrimGuideMapInfo(_tmpId,_tmpTitle,_tmpContent,_tmpShortContent,_tmpLat,_tmpLongitude,_tmpMapType,_tmpPilgrimGuideCatId,_tmpMapCatId,_tmpShowInMap,_tmpShowInPilgrimGuide,_tmpHideButtonPilgrimGuide,_tmpLayer,_tmpFontSize,_tmpActive,_tmpPhone,_tmpTime);
          }  else  {
            _tmpPilgrimGuideMapInfo = null;
          }
          // Looks up the list for this row's id again. Every id seen in the first pass was given a
          // list, so the new empty list in the else branch only covers an id that was never
          // registered.
          final ArrayList<Image> _tmpImagesCollection = _collectionImages.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<Image> _tmpImages;
          if (_tmpImagesCollection != null) {
            _tmpImages = _tmpImagesCollection;
          } else {
            _tmpImages = new ArrayList<Image>();
          }
          // The wrapper receives the list object from the map itself, so the images appended by
          // the loader are the ones returned.
          _result = new PilgrimGuideWithImages(_tmpPilgrimGuideMapInfo,_tmpImages);
        } else {
          _result = null;
        }
        // Marks the transaction as successful before returning. Without this call, endTransaction
        // in the outer finally would roll the transaction back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The cursor is closed and the statement released before the outer finally ends the
        // transaction.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<PilgrimGuideMapInfo> pilgrimGuideMapInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPilgrimGuideMapInfo.insert(pilgrimGuideMapInfos);
      // Reached only when every insert succeeded. Moving it above the insert call would commit a
      // partial batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllImages(final List<Image> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImage.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object maxTimePilgrimGuide(kotlin.coroutines.Continuation<? super Long> p0) {
    final String _sql = "SELECT MAX(time) FROM pilgrim_guide_map_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // MAX over an empty table still returns one row, but that row's value is NULL.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // This is the branch for an empty table: the result is null rather than 0, so the
            // caller can tell that nothing has been stored yet.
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
          // The statement is released after its single use; the callable is not meant to run
          // twice.
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public Object maxTimePilgrimGuideImage(kotlin.coroutines.Continuation<? super Long> p0) {
    final String _sql = "SELECT MAX(time) FROM images";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // A NULL here means the images table has no rows.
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
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public Object pilgrimGuideMapInfo(final long id,
      kotlin.coroutines.Continuation<? super PilgrimGuideMapInfo> p1) {
    final String _sql = "SELECT * from pilgrim_guide_map_info where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PilgrimGuideMapInfo>() {
      @Override
      public PilgrimGuideMapInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapType");
          final int _cursorIndexOfPilgrimGuideCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilgrimGuideCatId");
          final int _cursorIndexOfMapCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCatId");
          final int _cursorIndexOfShowInMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showInMap");
          final int _cursorIndexOfShowInPilgrimGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "showInPilgrimGuide");
          final int _cursorIndexOfHideButtonPilgrimGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "hideButtonPilgrimGuide");
          final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
          final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSize");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final PilgrimGuideMapInfo _result;
          // At most one row is expected for an id. If there were more, only the first would be
          // read.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpShortContent;
            if (_cursor.isNull(_cursorIndexOfShortContent)) {
              _tmpShortContent = null;
            } else {
              _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final int _tmpMapType;
            _tmpMapType = _cursor.getInt(_cursorIndexOfMapType);
            final Long _tmpPilgrimGuideCatId;
            if (_cursor.isNull(_cursorIndexOfPilgrimGuideCatId)) {
              _tmpPilgrimGuideCatId = null;
            } else {
              _tmpPilgrimGuideCatId = _cursor.getLong(_cursorIndexOfPilgrimGuideCatId);
            }
            final Long _tmpMapCatId;
            if (_cursor.isNull(_cursorIndexOfMapCatId)) {
              _tmpMapCatId = null;
            } else {
              _tmpMapCatId = _cursor.getLong(_cursorIndexOfMapCatId);
            }
            final boolean _tmpShowInMap;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowInMap);
            _tmpShowInMap = _tmp != 0;
            final boolean _tmpShowInPilgrimGuide;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowInPilgrimGuide);
            _tmpShowInPilgrimGuide = _tmp_1 != 0;
            final boolean _tmpHideButtonPilgrimGuide;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHideButtonPilgrimGuide);
            _tmpHideButtonPilgrimGuide = _tmp_2 != 0;
            final String _tmpLayer;
            if (_cursor.isNull(_cursorIndexOfLayer)) {
              _tmpLayer = null;
            } else {
              _tmpLayer = _cursor.getString(_cursorIndexOfLayer);
            }
            final double _tmpFontSize;
            _tmpFontSize = _cursor.getDouble(_cursorIndexOfFontSize);
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_3 != 0;
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            // Built without an image list; getPilgrimGuideWithImages is the method that loads
            // images alongside an entry.
            _result = new PilgrimGuideMapInfo(_tmpId,_tmpTitle,_tmpContent,_tmpShortContent,_tmpLat,_tmpLongitude,_tmpMapType,_tmpPilgrimGuideCatId,_tmpMapCatId,_tmpShowInMap,_tmpShowInPilgrimGuide,_tmpHideButtonPilgrimGuide,_tmpLayer,_tmpFontSize,_tmpActive,_tmpPhone,_tmpTime);
          } else {
            // No matching id gives null, so callers must handle a missing entry.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Object pilgrimGuideMapInfoByParentId(final long pilgrimGuideCatId,
      kotlin.coroutines.Continuation<? super PilgrimGuideMapInfo> p1) {
    // Several rows can share one pilgrimGuideCatId, and there is no ORDER BY. With three matching
    // rows, the entry returned is whichever row SQLite yields first.
    final String _sql = "SELECT * from pilgrim_guide_map_info where pilgrimGuideCatId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pilgrimGuideCatId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PilgrimGuideMapInfo>() {
      @Override
      public PilgrimGuideMapInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapType");
          final int _cursorIndexOfPilgrimGuideCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "pilgrimGuideCatId");
          final int _cursorIndexOfMapCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapCatId");
          final int _cursorIndexOfShowInMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showInMap");
          final int _cursorIndexOfShowInPilgrimGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "showInPilgrimGuide");
          final int _cursorIndexOfHideButtonPilgrimGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "hideButtonPilgrimGuide");
          final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
          final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSize");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final PilgrimGuideMapInfo _result;
          // Only the first matching row is mapped; any further rows in the category are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpShortContent;
            if (_cursor.isNull(_cursorIndexOfShortContent)) {
              _tmpShortContent = null;
            } else {
              _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final int _tmpMapType;
            _tmpMapType = _cursor.getInt(_cursorIndexOfMapType);
            final Long _tmpPilgrimGuideCatId;
            if (_cursor.isNull(_cursorIndexOfPilgrimGuideCatId)) {
              _tmpPilgrimGuideCatId = null;
            } else {
              _tmpPilgrimGuideCatId = _cursor.getLong(_cursorIndexOfPilgrimGuideCatId);
            }
            final Long _tmpMapCatId;
            if (_cursor.isNull(_cursorIndexOfMapCatId)) {
              _tmpMapCatId = null;
            } else {
              _tmpMapCatId = _cursor.getLong(_cursorIndexOfMapCatId);
            }
            final boolean _tmpShowInMap;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowInMap);
            _tmpShowInMap = _tmp != 0;
            final boolean _tmpShowInPilgrimGuide;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowInPilgrimGuide);
            _tmpShowInPilgrimGuide = _tmp_1 != 0;
            final boolean _tmpHideButtonPilgrimGuide;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHideButtonPilgrimGuide);
            _tmpHideButtonPilgrimGuide = _tmp_2 != 0;
            final String _tmpLayer;
            if (_cursor.isNull(_cursorIndexOfLayer)) {
              _tmpLayer = null;
            } else {
              _tmpLayer = _cursor.getString(_cursorIndexOfLayer);
            }
            final double _tmpFontSize;
            _tmpFontSize = _cursor.getDouble(_cursorIndexOfFontSize);
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_3 != 0;
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result = new PilgrimGuideMapInfo(_tmpId,_tmpTitle,_tmpContent,_tmpShortContent,_tmpLat,_tmpLongitude,_tmpMapType,_tmpPilgrimGuideCatId,_tmpMapCatId,_tmpShowInMap,_tmpShowInPilgrimGuide,_tmpHideButtonPilgrimGuide,_tmpLayer,_tmpFontSize,_tmpActive,_tmpPhone,_tmpTime);
          } else {
            // A category with no entries at all gives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released once the cursor is closed; this callable is not meant to run
          // twice.
          _statement.release();
        }
      }
    }, p1);
  }
}
