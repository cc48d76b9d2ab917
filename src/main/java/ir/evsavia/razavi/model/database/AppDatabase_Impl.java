/*
 * Builds and manages a Room-backed SQLite database with ten tables and seven lazily created DAO
 * objects. createOpenHelper wraps a RoomOpenHelper delegate in the SQLite helper configuration;
 * the delegate creates, drops, opens and validates the schema at version 5. On open, the delegate
 * stores the connection and starts the invalidation tracker, whose table list must name the same
 * ten tables the delegate creates. clearAllTables empties every table in one transaction and then
 * compacts the file. The DAO getters hand this instance to each DAO implementation they build.
 */
package ir.evsavia.razavi.model.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import ir.evsavia.razavi.model.database.dao.CityDao;
import ir.evsavia.razavi.model.database.dao.CityDao_Impl;
import ir.evsavia.razavi.model.database.dao.HijriMonthDao;
import ir.evsavia.razavi.model.database.dao.HijriMonthDao_Impl;
import ir.evsavia.razavi.model.database.dao.OccasionDao;
import ir.evsavia.razavi.model.database.dao.OccasionDao_Impl;
import ir.evsavia.razavi.model.database.dao.PilgrimGuideDao;
import ir.evsavia.razavi.model.database.dao.PilgrimGuideDao_Impl;
import ir.evsavia.razavi.model.database.dao.ReminderDao;
import ir.evsavia.razavi.model.database.dao.ReminderDao_Impl;
import ir.evsavia.razavi.model.database.dao.ScheduleDao;
import ir.evsavia.razavi.model.database.dao.ScheduleDao_Impl;
import ir.evsavia.razavi.model.database.dao.StateDao;
import ir.evsavia.razavi.model.database.dao.StateDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements AppDatabase's abstract hooks: the open helper, the invalidation tracker, table
 * clearing, the converter requirements and one accessor per DAO. A schema change has to agree
 * across createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, since each lists the tables separately.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each cached DAO field stays null until its getter first runs. They are volatile so a thread
  // that reads one outside the lock sees a fully built object once another thread has published
  // it.
  private volatile ReminderDao _reminderDao;

  private volatile OccasionDao _occasionDao;

  private volatile ScheduleDao _scheduleDao;

  private volatile StateDao _stateDao;

  private volatile CityDao _cityDao;

  private volatile HijriMonthDao _hijriMonthDao;

  private volatile PilgrimGuideDao _pilgrimGuideDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate argument 5 is the schema version. The two hash strings passed after the
    // delegate are the identity hash that RoomOpenHelper checks against room_master_table on open,
    // and a second hash it also accepts in that check.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves an existing table untouched. Every column declared NOT NULL here
        // must be declared notNull true in onValidateSchema, and every nullable one false, or
        // opening the file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reminder` (`id` INTEGER NOT NULL, `hasRelatedEvent` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `eventType` INTEGER NOT NULL, `eventTitle` TEXT, `alarmDateTime` INTEGER, `title` TEXT, `description` TEXT, `isFromGoogle` INTEGER NOT NULL, `calendarEventId` INTEGER NOT NULL, `calendarAccountId` INTEGER, `isDone` INTEGER NOT NULL, `repeatType` TEXT, `repeatMode` INTEGER NOT NULL, `soundPath` TEXT, `soundName` TEXT, PRIMARY KEY(`id`))");
        // Occasion, Schedule and Prayer share the id/type/title/description/start/end columns.
        // Their ids are AUTOINCREMENT, so SQLite does not reuse a deleted row's id. Column order
        // differs between tables, but validation compares columns by name, so order alone never
        // fails it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Occasion` (`day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `calendar` INTEGER NOT NULL, `isHoliday` INTEGER NOT NULL, `category` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `start` INTEGER, `end` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OccasionCategory` (`code` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Schedule` (`imageURL` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `start` INTEGER, `end` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Prayer` (`category` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `dateValue` INTEGER NOT NULL, `calendar` INTEGER NOT NULL, `html` TEXT, `position` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `start` INTEGER, `end` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PrayerCategory` (`code` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `State` (`id` INTEGER NOT NULL, `name` TEXT, `cityCount` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `City` (`id` INTEGER NOT NULL, `name` TEXT, `state_id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, PRIMARY KEY(`id`))");
        // HijriMonth is keyed by year, so it holds at most one row per year, with monthDays stored
        // as plain TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HijriMonth` (`year` INTEGER NOT NULL, `monthDays` TEXT, PRIMARY KEY(`year`))");
        // active has DEFAULT 1, so an insert that omits it stores 1. onValidateSchema expects that
        // default as the string "1".
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PilgrimGuide` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `htmlCode` TEXT, `version` INTEGER NOT NULL, `name` TEXT, `active` INTEGER NOT NULL DEFAULT 1)");
        // room_master_table keeps a single row at a fixed id. INSERT OR REPLACE overwrites that
        // row rather than adding another, so reruns never leave two stored hashes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d1598d2c6f0e14d2a061660e9c741bf')");
      }

      // Used for destructive migration. It drops the ten app tables but not room_master_table,
      // then tells every registered callback through onDestructiveMigration. createAllTables
      // rebuilds the tables afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Reminder`");
        _db.execSQL("DROP TABLE IF EXISTS `Occasion`");
        _db.execSQL("DROP TABLE IF EXISTS `OccasionCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `Schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `Prayer`");
        _db.execSQL("DROP TABLE IF EXISTS `PrayerCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `State`");
        _db.execSQL("DROP TABLE IF EXISTS `City`");
        _db.execSQL("DROP TABLE IF EXISTS `HijriMonth`");
        _db.execSQL("DROP TABLE IF EXISTS `PilgrimGuide`");
        // The callback list can be null, so it is checked first. The indexed loop then calls the
        // callbacks in the order they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables only when the file is first created. It does nothing but
      // forward to the user callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be set and the tracker initialised before the callbacks run. That way a
      // callback that queries or observes tables already has a working connection and tracker.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops FTS sync triggers before a migration runs. createAllTables defines no FTS tables, so
      // this acts only on triggers already in the file.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because nothing needs restoring after a migration; no FTS triggers are
      // recreated here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with what TableInfo.read finds in
      // the file, in creation order. It returns a failed result at the first mismatch, so later
      // tables go unchecked. Example: if a migration left Occasion without `end`, Reminder passes,
      // Occasion's column maps differ, and the message shows Expected and Found for Occasion only.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, notNull, primary key position (1 for the key
        // column, 0 otherwise) and default value. Each must match createAllTables. The map's
        // initial capacity equals the table's column count, here 16.
        final HashMap<String, TableInfo.Column> _columnsReminder = new HashMap<String, TableInfo.Column>(16);
        _columnsReminder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReminder.put("hasRelatedEvent", new TableInfo.Column("hasRelatedEvent", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("eventTitle", new TableInfo.Column("eventTitle", "TEXT", false, 0, null, 1));
        _columnsReminder.put("alarmDateTime", new TableInfo.Column("alarmDateTime", "INTEGER", false, 0, null, 1));
        _columnsReminder.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsReminder.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsReminder.put("isFromGoogle", new TableInfo.Column("isFromGoogle", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("calendarEventId", new TableInfo.Column("calendarEventId", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("calendarAccountId", new TableInfo.Column("calendarAccountId", "INTEGER", false, 0, null, 1));
        _columnsReminder.put("isDone", new TableInfo.Column("isDone", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("repeatType", new TableInfo.Column("repeatType", "TEXT", false, 0, null, 1));
        _columnsReminder.put("repeatMode", new TableInfo.Column("repeatMode", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("soundPath", new TableInfo.Column("soundPath", "TEXT", false, 0, null, 1));
        _columnsReminder.put("soundName", new TableInfo.Column("soundName", "TEXT", false, 0, null, 1));
        // The empty sets mean this table is expected to have no foreign keys and no indices. The
        // same holds for every table below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminder = new TableInfo("Reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
        final TableInfo _existingReminder = TableInfo.read(_db, "Reminder");
        // Equality fails on a missing or extra column, or on a different type, nullability, key
        // position or default. In that case the failed result names both the table and its entity
        // class.
        if (! _infoReminder.equals(_existingReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "Reminder(ir.evsavia.razavi.model.database.models.Reminder).\n"
                  + " Expected:\n" + _infoReminder + "\n"
                  + " Found:\n" + _existingReminder);
        }
        // Occasion's id gets key position 1 even though createAllTables declares it in the middle
        // of the column list.
        final HashMap<String, TableInfo.Column> _columnsOccasion = new HashMap<String, TableInfo.Column>(11);
        _columnsOccasion.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
        _columnsOccasion.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, 1));
        _columnsOccasion.put("calendar", new TableInfo.Column("calendar", "INTEGER", true, 0, null, 1));
        _columnsOccasion.put("isHoliday", new TableInfo.Column("isHoliday", "INTEGER", true, 0, null, 1));
        _columnsOccasion.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
        _columnsOccasion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOccasion.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsOccasion.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsOccasion.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsOccasion.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, 1));
        _columnsOccasion.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOccasion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOccasion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOccasion = new TableInfo("Occasion", _columnsOccasion, _foreignKeysOccasion, _indicesOccasion);
        final TableInfo _existingOccasion = TableInfo.read(_db, "Occasion");
        if (! _infoOccasion.equals(_existingOccasion)) {
          return new RoomOpenHelper.ValidationResult(false, "Occasion(ir.evsavia.razavi.model.database.models.Occasion).\n"
                  + " Expected:\n" + _infoOccasion + "\n"
                  + " Found:\n" + _existingOccasion);
        }
        // OccasionCategory and PrayerCategory have the same shape, a `code` key and a nullable
        // title, but each is read and compared under its own table name.
        final HashMap<String, TableInfo.Column> _columnsOccasionCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsOccasionCategory.put("code", new TableInfo.Column("code", "INTEGER", true, 1, null, 1));
        _columnsOccasionCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOccasionCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOccasionCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOccasionCategory = new TableInfo("OccasionCategory", _columnsOccasionCategory, _foreignKeysOccasionCategory, _indicesOccasionCategory);
        final TableInfo _existingOccasionCategory = TableInfo.read(_db, "OccasionCategory");
        if (! _infoOccasionCategory.equals(_existingOccasionCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "OccasionCategory(ir.evsavia.razavi.model.database.models.OccasionCategory).\n"
                  + " Expected:\n" + _infoOccasionCategory + "\n"
                  + " Found:\n" + _existingOccasionCategory);
        }
        // Schedule adds only a nullable imageURL to the shared column set.
        final HashMap<String, TableInfo.Column> _columnsSchedule = new HashMap<String, TableInfo.Column>(7);
        _columnsSchedule.put("imageURL", new TableInfo.Column("imageURL", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSchedule.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, 1));
        _columnsSchedule.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedule = new TableInfo("Schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
        final TableInfo _existingSchedule = TableInfo.read(_db, "Schedule");
        if (! _infoSchedule.equals(_existingSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "Schedule(ir.evsavia.razavi.model.database.models.Schedule).\n"
                  + " Expected:\n" + _infoSchedule + "\n"
                  + " Found:\n" + _existingSchedule);
        }
        // Prayer adds category, mode, dateValue, calendar and position as NOT NULL integers, plus
        // a nullable html text, to the shared column set.
        final HashMap<String, TableInfo.Column> _columnsPrayer = new HashMap<String, TableInfo.Column>(12);
        _columnsPrayer.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
        _columnsPrayer.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
        _columnsPrayer.put("dateValue", new TableInfo.Column("dateValue", "INTEGER", true, 0, null, 1));
        _columnsPrayer.put("calendar", new TableInfo.Column("calendar", "INTEGER", true, 0, null, 1));
        _columnsPrayer.put("html", new TableInfo.Column("html", "TEXT", false, 0, null, 1));
        _columnsPrayer.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsPrayer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPrayer.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsPrayer.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPrayer.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPrayer.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, 1));
        _columnsPrayer.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrayer = new TableInfo("Prayer", _columnsPrayer, _foreignKeysPrayer, _indicesPrayer);
        final TableInfo _existingPrayer = TableInfo.read(_db, "Prayer");
        if (! _infoPrayer.equals(_existingPrayer)) {
          return new RoomOpenHelper.ValidationResult(false, "Prayer(ir.evsavia.razavi.model.database.models.Prayer).\n"
                  + " Expected:\n" + _infoPrayer + "\n"
                  + " Found:\n" + _existingPrayer);
        }
        final HashMap<String, TableInfo.Column> _columnsPrayerCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsPrayerCategory.put("code", new TableInfo.Column("code", "INTEGER", true, 1, null, 1));
        _columnsPrayerCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrayerCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrayerCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrayerCategory = new TableInfo("PrayerCategory", _columnsPrayerCategory, _foreignKeysPrayerCategory, _indicesPrayerCategory);
        final TableInfo _existingPrayerCategory = TableInfo.read(_db, "PrayerCategory");
        if (! _infoPrayerCategory.equals(_existingPrayerCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "PrayerCategory(ir.evsavia.razavi.model.database.models.PrayerCategory).\n"
                  + " Expected:\n" + _infoPrayerCategory + "\n"
                  + " Found:\n" + _existingPrayerCategory);
        }
        // State stores lat and lng as REAL NOT NULL. cityCount is a NOT NULL integer column whose
        // value is not derived from City here.
        final HashMap<String, TableInfo.Column> _columnsState = new HashMap<String, TableInfo.Column>(5);
        _columnsState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsState.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsState.put("cityCount", new TableInfo.Column("cityCount", "INTEGER", true, 0, null, 1));
        _columnsState.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsState.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoState = new TableInfo("State", _columnsState, _foreignKeysState, _indicesState);
        final TableInfo _existingState = TableInfo.read(_db, "State");
        if (! _infoState.equals(_existingState)) {
          return new RoomOpenHelper.ValidationResult(false, "State(ir.evsavia.razavi.model.database.models.State).\n"
                  + " Expected:\n" + _infoState + "\n"
                  + " Found:\n" + _existingState);
        }
        // City's state_id is a plain NOT NULL integer with no foreign key declared. The file
        // therefore does not enforce that it matches a State id.
        final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(5);
        _columnsCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCity.put("state_id", new TableInfo.Column("state_id", "INTEGER", true, 0, null, 1));
        _columnsCity.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsCity.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCity = new TableInfo("City", _columnsCity, _foreignKeysCity, _indicesCity);
        final TableInfo _existingCity = TableInfo.read(_db, "City");
        if (! _infoCity.equals(_existingCity)) {
          return new RoomOpenHelper.ValidationResult(false, "City(ir.evsavia.razavi.model.database.models.City).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity);
        }
        // HijriMonth's year is its only key column.
        final HashMap<String, TableInfo.Column> _columnsHijriMonth = new HashMap<String, TableInfo.Column>(2);
        _columnsHijriMonth.put("year", new TableInfo.Column("year", "INTEGER", true, 1, null, 1));
        _columnsHijriMonth.put("monthDays", new TableInfo.Column("monthDays", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHijriMonth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHijriMonth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHijriMonth = new TableInfo("HijriMonth", _columnsHijriMonth, _foreignKeysHijriMonth, _indicesHijriMonth);
        final TableInfo _existingHijriMonth = TableInfo.read(_db, "HijriMonth");
        if (! _infoHijriMonth.equals(_existingHijriMonth)) {
          return new RoomOpenHelper.ValidationResult(false, "HijriMonth(ir.evsavia.razavi.model.database.models.HijriMonth).\n"
                  + " Expected:\n" + _infoHijriMonth + "\n"
                  + " Found:\n" + _existingHijriMonth);
        }
        final HashMap<String, TableInfo.Column> _columnsPilgrimGuide = new HashMap<String, TableInfo.Column>(5);
        _columnsPilgrimGuide.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPilgrimGuide.put("htmlCode", new TableInfo.Column("htmlCode", "TEXT", false, 0, null, 1));
        _columnsPilgrimGuide.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsPilgrimGuide.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        // The default "1" must match DEFAULT 1 in createAllTables. A PilgrimGuide table created
        // without that default would fail this check.
        _columnsPilgrimGuide.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPilgrimGuide = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPilgrimGuide = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPilgrimGuide = new TableInfo("PilgrimGuide", _columnsPilgrimGuide, _foreignKeysPilgrimGuide, _indicesPilgrimGuide);
        final TableInfo _existingPilgrimGuide = TableInfo.read(_db, "PilgrimGuide");
        if (! _infoPilgrimGuide.equals(_existingPilgrimGuide)) {
          return new RoomOpenHelper.ValidationResult(false, "PilgrimGuide(ir.evsavia.razavi.model.database.models.PilgrimGuide).\n"
                  + " Expected:\n" + _infoPilgrimGuide + "\n"
                  + " Found:\n" + _existingPilgrimGuide);
        }
        // Reached only after all ten tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9d1598d2c6f0e14d2a061660e9c741bf", "5c3ac2620eb6f80edc3bea9a89653803");
    // The file name comes from the Room configuration. The RoomOpenHelper is set as the callback
    // that receives create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _configBuilder.name(configuration.name);
    _configBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _configBuilder.build();
    // The SQLite helper factory chosen in the Room configuration builds the helper that is
    // returned.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches the same ten tables so that observers hear of changes. The empty maps mean
  // no shadow tables and no views. A table created in createAllTables but left out of this list
  // would not notify observers when it changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Reminder","Occasion","OccasionCategory","Schedule","Prayer","PrayerCategory","State","City","HijriMonth","PilgrimGuide");
  }

  // Empties every table without dropping it. Calls made on the main thread are rejected first.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not yet open, running the delegate's create or
    // validate path before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction. If any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls them all back, so no table is left half cleared.
      super.beginTransaction();
      // No foreign keys are declared, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `Reminder`");
      _db.execSQL("DELETE FROM `Occasion`");
      _db.execSQL("DELETE FROM `OccasionCategory`");
      _db.execSQL("DELETE FROM `Schedule`");
      _db.execSQL("DELETE FROM `Prayer`");
      _db.execSQL("DELETE FROM `PrayerCategory`");
      _db.execSQL("DELETE FROM `State`");
      _db.execSQL("DELETE FROM `City`");
      _db.execSQL("DELETE FROM `HijriMonth`");
      _db.execSQL("DELETE FROM `PilgrimGuide`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. The step is skipped when an outer transaction
      // is still open on this connection, such as when clearAllTables is called from within
      // another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so Room
  // can check them against the converters supplied to the builder. There is one entry per DAO
  // getter below, seven in all.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReminderDao.class, ReminderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OccasionDao.class, OccasionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduleDao.class, ScheduleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StateDao.class, StateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CityDao.class, CityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HijriMonthDao.class, HijriMonthDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PilgrimGuideDao.class, PilgrimGuideDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked locking. The unlocked read returns an existing DAO on the fast path, and
  // the repeated null check inside the lock ensures two threads racing on first use build only one
  // ReminderDao_Impl.
  @Override
  ReminderDao reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDao_Impl(this);
        }
        return _reminderDao;
      }
    }
  }

  // Each getter passes this database to its DAO, so the DAO's queries run on this instance's
  // connection and invalidation tracker.
  @Override
  OccasionDao occasionDao() {
    if (_occasionDao != null) {
      return _occasionDao;
    } else {
      synchronized(this) {
        if(_occasionDao == null) {
          _occasionDao = new OccasionDao_Impl(this);
        }
        return _occasionDao;
      }
    }
  }

  @Override
  ScheduleDao scheduleDao() {
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new ScheduleDao_Impl(this);
        }
        return _scheduleDao;
      }
    }
  }

  // All getters lock on the same monitor, this database. First-time creation of different DAOs is
  // therefore serialized, but calls made after creation take no lock.
  @Override
  StateDao stateDao() {
    if (_stateDao != null) {
      return _stateDao;
    } else {
      synchronized(this) {
        if(_stateDao == null) {
          _stateDao = new StateDao_Impl(this);
        }
        return _stateDao;
      }
    }
  }

  @Override
  CityDao cityDao() {
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }

  @Override
  HijriMonthDao hijriMonthDao() {
    if (_hijriMonthDao != null) {
      return _hijriMonthDao;
    } else {
      synchronized(this) {
        if(_hijriMonthDao == null) {
          _hijriMonthDao = new HijriMonthDao_Impl(this);
        }
        return _hijriMonthDao;
      }
    }
  }

  // Last of the seven DAO accessors. Prayer, PrayerCategory and OccasionCategory have tables but
  // no getter of their own in this class.
  @Override
  PilgrimGuideDao pilgrimGuideDao() {
    if (_pilgrimGuideDao != null) {
      return _pilgrimGuideDao;
    } else {
      synchronized(this) {
        if(_pilgrimGuideDao == null) {
          _pilgrimGuideDao = new PilgrimGuideDao_Impl(this);
        }
        return _pilgrimGuideDao;
      }
    }
  }
}
