package ir.evsavia.razavi.model.database;

import androidx.room.f0;
import androidx.room.f1.g_2;
import androidx.room.m0;
import androidx.room.w0;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile ReminderDao _reminderDao;

  private volatile OccasionDao _occasionDao;

  private volatile ScheduleDao _scheduleDao;

  private volatile StateDao _stateDao;

  private volatile CityDao _cityDao;

  private volatile HijriMonthDao _hijriMonthDao;

  private volatile PilgrimGuideDao _pilgrimGuideDao;

  @Override
  protected e.q.a.c createOpenHelper(f0 configuration) {
    final w0 _openCallback = new w0(configuration, new w0.a(5) {
      @Override
      public void createAllTables(e.q.a.b _db) {
        _db.A("CREATE TABLE IF NOT EXISTS `Reminder` (`id` INTEGER NOT NULL, `hasRelatedEvent` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `eventType` INTEGER NOT NULL, `eventTitle` TEXT, `alarmDateTime` INTEGER, `title` TEXT, `description` TEXT, `isFromGoogle` INTEGER NOT NULL, `calendarEventId` INTEGER NOT NULL, `calendarAccountId` INTEGER, `isDone` INTEGER NOT NULL, `repeatType` TEXT, `repeatMode` INTEGER NOT NULL, `soundPath` TEXT, `soundName` TEXT, PRIMARY KEY(`id`))");
        _db.A("CREATE TABLE IF NOT EXISTS `Occasion` (`day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `calendar` INTEGER NOT NULL, `isHoliday` INTEGER NOT NULL, `category` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `start` INTEGER, `end` INTEGER)");
        _db.A("CREATE TABLE IF NOT EXISTS `OccasionCategory` (`code` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`code`))");
        _db.A("CREATE TABLE IF NOT EXISTS `Schedule` (`imageURL` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `start` INTEGER, `end` INTEGER)");
        _db.A("CREATE TABLE IF NOT EXISTS `Prayer` (`category` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `dateValue` INTEGER NOT NULL, `calendar` INTEGER NOT NULL, `html` TEXT, `position` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `start` INTEGER, `end` INTEGER)");
        _db.A("CREATE TABLE IF NOT EXISTS `PrayerCategory` (`code` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`code`))");
        _db.A("CREATE TABLE IF NOT EXISTS `State` (`id` INTEGER NOT NULL, `name` TEXT, `cityCount` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.A("CREATE TABLE IF NOT EXISTS `City` (`id` INTEGER NOT NULL, `name` TEXT, `state_id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.A("CREATE TABLE IF NOT EXISTS `HijriMonth` (`year` INTEGER NOT NULL, `monthDays` TEXT, PRIMARY KEY(`year`))");
        _db.A("CREATE TABLE IF NOT EXISTS `PilgrimGuide` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `htmlCode` TEXT, `version` INTEGER NOT NULL, `name` TEXT, `active` INTEGER NOT NULL DEFAULT 1)");
        _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d1598d2c6f0e14d2a061660e9c741bf')");
      }

      @Override
      public void dropAllTables(e.q.a.b _db) {
        _db.A("DROP TABLE IF EXISTS `Reminder`");
        _db.A("DROP TABLE IF EXISTS `Occasion`");
        _db.A("DROP TABLE IF EXISTS `OccasionCategory`");
        _db.A("DROP TABLE IF EXISTS `Schedule`");
        _db.A("DROP TABLE IF EXISTS `Prayer`");
        _db.A("DROP TABLE IF EXISTS `PrayerCategory`");
        _db.A("DROP TABLE IF EXISTS `State`");
        _db.A("DROP TABLE IF EXISTS `City`");
        _db.A("DROP TABLE IF EXISTS `HijriMonth`");
        _db.A("DROP TABLE IF EXISTS `PilgrimGuide`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(e.q.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(e.q.a.b _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(e.q.a.b _db) {
        androidx.room.f1.c.b(_db);
      }

      @Override
      public void onPostMigrate(e.q.a.b _db) {
      }

      @Override
      protected w0.b onValidateSchema(e.q.a.b _db) {
        final HashMap<String, g_2.a> _columnsReminder = new HashMap<String, g_2.a>(16);
        _columnsReminder.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsReminder.put("hasRelatedEvent", new g_2.a("hasRelatedEvent", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("eventId", new g_2.a("eventId", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("eventType", new g_2.a("eventType", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("eventTitle", new g_2.a("eventTitle", "TEXT", false, 0, null, 1));
        _columnsReminder.put("alarmDateTime", new g_2.a("alarmDateTime", "INTEGER", false, 0, null, 1));
        _columnsReminder.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsReminder.put("description", new g_2.a("description", "TEXT", false, 0, null, 1));
        _columnsReminder.put("isFromGoogle", new g_2.a("isFromGoogle", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("calendarEventId", new g_2.a("calendarEventId", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("calendarAccountId", new g_2.a("calendarAccountId", "INTEGER", false, 0, null, 1));
        _columnsReminder.put("isDone", new g_2.a("isDone", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("repeatType", new g_2.a("repeatType", "TEXT", false, 0, null, 1));
        _columnsReminder.put("repeatMode", new g_2.a("repeatMode", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("soundPath", new g_2.a("soundPath", "TEXT", false, 0, null, 1));
        _columnsReminder.put("soundName", new g_2.a("soundName", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysReminder = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesReminder = new HashSet<g_2.d>(0);
        final g_2 _infoReminder = new g_2("Reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
        final g_2 _existingReminder = g_2.a(_db, "Reminder");
        if (! _infoReminder.equals(_existingReminder)) {
          return new w0.b(false, "Reminder(ir.evsavia.razavi.model.database.models.Reminder).\n"
                  + " Expected:\n" + _infoReminder + "\n"
                  + " Found:\n" + _existingReminder);
        }
        final HashMap<String, g_2.a> _columnsOccasion = new HashMap<String, g_2.a>(11);
        _columnsOccasion.put("day", new g_2.a("day", "INTEGER", true, 0, null, 1));
        _columnsOccasion.put("month", new g_2.a("month", "INTEGER", true, 0, null, 1));
        _columnsOccasion.put("calendar", new g_2.a("calendar", "INTEGER", true, 0, null, 1));
        _columnsOccasion.put("isHoliday", new g_2.a("isHoliday", "INTEGER", true, 0, null, 1));
        _columnsOccasion.put("category", new g_2.a("category", "INTEGER", true, 0, null, 1));
        _columnsOccasion.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsOccasion.put("type", new g_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsOccasion.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsOccasion.put("description", new g_2.a("description", "TEXT", false, 0, null, 1));
        _columnsOccasion.put("start", new g_2.a("start", "INTEGER", false, 0, null, 1));
        _columnsOccasion.put("end", new g_2.a("end", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysOccasion = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesOccasion = new HashSet<g_2.d>(0);
        final g_2 _infoOccasion = new g_2("Occasion", _columnsOccasion, _foreignKeysOccasion, _indicesOccasion);
        final g_2 _existingOccasion = g_2.a(_db, "Occasion");
        if (! _infoOccasion.equals(_existingOccasion)) {
          return new w0.b(false, "Occasion(ir.evsavia.razavi.model.database.models.Occasion).\n"
                  + " Expected:\n" + _infoOccasion + "\n"
                  + " Found:\n" + _existingOccasion);
        }
        final HashMap<String, g_2.a> _columnsOccasionCategory = new HashMap<String, g_2.a>(2);
        _columnsOccasionCategory.put("code", new g_2.a("code", "INTEGER", true, 1, null, 1));
        _columnsOccasionCategory.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysOccasionCategory = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesOccasionCategory = new HashSet<g_2.d>(0);
        final g_2 _infoOccasionCategory = new g_2("OccasionCategory", _columnsOccasionCategory, _foreignKeysOccasionCategory, _indicesOccasionCategory);
        final g_2 _existingOccasionCategory = g_2.a(_db, "OccasionCategory");
        if (! _infoOccasionCategory.equals(_existingOccasionCategory)) {
          return new w0.b(false, "OccasionCategory(ir.evsavia.razavi.model.database.models.OccasionCategory).\n"
                  + " Expected:\n" + _infoOccasionCategory + "\n"
                  + " Found:\n" + _existingOccasionCategory);
        }
        final HashMap<String, g_2.a> _columnsSchedule = new HashMap<String, g_2.a>(7);
        _columnsSchedule.put("imageURL", new g_2.a("imageURL", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsSchedule.put("type", new g_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("description", new g_2.a("description", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("start", new g_2.a("start", "INTEGER", false, 0, null, 1));
        _columnsSchedule.put("end", new g_2.a("end", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysSchedule = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesSchedule = new HashSet<g_2.d>(0);
        final g_2 _infoSchedule = new g_2("Schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
        final g_2 _existingSchedule = g_2.a(_db, "Schedule");
        if (! _infoSchedule.equals(_existingSchedule)) {
          return new w0.b(false, "Schedule(ir.evsavia.razavi.model.database.models.Schedule).\n"
                  + " Expected:\n" + _infoSchedule + "\n"
                  + " Found:\n" + _existingSchedule);
        }
        final HashMap<String, g_2.a> _columnsPrayer = new HashMap<String, g_2.a>(12);
        _columnsPrayer.put("category", new g_2.a("category", "INTEGER", true, 0, null, 1));
        _columnsPrayer.put("mode", new g_2.a("mode", "INTEGER", true, 0, null, 1));
        _columnsPrayer.put("dateValue", new g_2.a("dateValue", "INTEGER", true, 0, null, 1));
        _columnsPrayer.put("calendar", new g_2.a("calendar", "INTEGER", true, 0, null, 1));
        _columnsPrayer.put("html", new g_2.a("html", "TEXT", false, 0, null, 1));
        _columnsPrayer.put("position", new g_2.a("position", "INTEGER", true, 0, null, 1));
        _columnsPrayer.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsPrayer.put("type", new g_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsPrayer.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsPrayer.put("description", new g_2.a("description", "TEXT", false, 0, null, 1));
        _columnsPrayer.put("start", new g_2.a("start", "INTEGER", false, 0, null, 1));
        _columnsPrayer.put("end", new g_2.a("end", "INTEGER", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysPrayer = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesPrayer = new HashSet<g_2.d>(0);
        final g_2 _infoPrayer = new g_2("Prayer", _columnsPrayer, _foreignKeysPrayer, _indicesPrayer);
        final g_2 _existingPrayer = g_2.a(_db, "Prayer");
        if (! _infoPrayer.equals(_existingPrayer)) {
          return new w0.b(false, "Prayer(ir.evsavia.razavi.model.database.models.Prayer).\n"
                  + " Expected:\n" + _infoPrayer + "\n"
                  + " Found:\n" + _existingPrayer);
        }
        final HashMap<String, g_2.a> _columnsPrayerCategory = new HashMap<String, g_2.a>(2);
        _columnsPrayerCategory.put("code", new g_2.a("code", "INTEGER", true, 1, null, 1));
        _columnsPrayerCategory.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysPrayerCategory = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesPrayerCategory = new HashSet<g_2.d>(0);
        final g_2 _infoPrayerCategory = new g_2("PrayerCategory", _columnsPrayerCategory, _foreignKeysPrayerCategory, _indicesPrayerCategory);
        final g_2 _existingPrayerCategory = g_2.a(_db, "PrayerCategory");
        if (! _infoPrayerCategory.equals(_existingPrayerCategory)) {
          return new w0.b(false, "PrayerCategory(ir.evsavia.razavi.model.database.models.PrayerCategory).\n"
                  + " Expected:\n" + _infoPrayerCategory + "\n"
                  + " Found:\n" + _existingPrayerCategory);
        }
        final HashMap<String, g_2.a> _columnsState = new HashMap<String, g_2.a>(5);
        _columnsState.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsState.put("name", new g_2.a("name", "TEXT", false, 0, null, 1));
        _columnsState.put("cityCount", new g_2.a("cityCount", "INTEGER", true, 0, null, 1));
        _columnsState.put("lat", new g_2.a("lat", "REAL", true, 0, null, 1));
        _columnsState.put("lng", new g_2.a("lng", "REAL", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysState = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesState = new HashSet<g_2.d>(0);
        final g_2 _infoState = new g_2("State", _columnsState, _foreignKeysState, _indicesState);
        final g_2 _existingState = g_2.a(_db, "State");
        if (! _infoState.equals(_existingState)) {
          return new w0.b(false, "State(ir.evsavia.razavi.model.database.models.State).\n"
                  + " Expected:\n" + _infoState + "\n"
                  + " Found:\n" + _existingState);
        }
        final HashMap<String, g_2.a> _columnsCity = new HashMap<String, g_2.a>(5);
        _columnsCity.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsCity.put("name", new g_2.a("name", "TEXT", false, 0, null, 1));
        _columnsCity.put("state_id", new g_2.a("state_id", "INTEGER", true, 0, null, 1));
        _columnsCity.put("lat", new g_2.a("lat", "REAL", true, 0, null, 1));
        _columnsCity.put("lng", new g_2.a("lng", "REAL", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysCity = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesCity = new HashSet<g_2.d>(0);
        final g_2 _infoCity = new g_2("City", _columnsCity, _foreignKeysCity, _indicesCity);
        final g_2 _existingCity = g_2.a(_db, "City");
        if (! _infoCity.equals(_existingCity)) {
          return new w0.b(false, "City(ir.evsavia.razavi.model.database.models.City).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity);
        }
        final HashMap<String, g_2.a> _columnsHijriMonth = new HashMap<String, g_2.a>(2);
        _columnsHijriMonth.put("year", new g_2.a("year", "INTEGER", true, 1, null, 1));
        _columnsHijriMonth.put("monthDays", new g_2.a("monthDays", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysHijriMonth = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesHijriMonth = new HashSet<g_2.d>(0);
        final g_2 _infoHijriMonth = new g_2("HijriMonth", _columnsHijriMonth, _foreignKeysHijriMonth, _indicesHijriMonth);
        final g_2 _existingHijriMonth = g_2.a(_db, "HijriMonth");
        if (! _infoHijriMonth.equals(_existingHijriMonth)) {
          return new w0.b(false, "HijriMonth(ir.evsavia.razavi.model.database.models.HijriMonth).\n"
                  + " Expected:\n" + _infoHijriMonth + "\n"
                  + " Found:\n" + _existingHijriMonth);
        }
        final HashMap<String, g_2.a> _columnsPilgrimGuide = new HashMap<String, g_2.a>(5);
        _columnsPilgrimGuide.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsPilgrimGuide.put("htmlCode", new g_2.a("htmlCode", "TEXT", false, 0, null, 1));
        _columnsPilgrimGuide.put("version", new g_2.a("version", "INTEGER", true, 0, null, 1));
        _columnsPilgrimGuide.put("name", new g_2.a("name", "TEXT", false, 0, null, 1));
        _columnsPilgrimGuide.put("active", new g_2.a("active", "INTEGER", true, 0, "1", 1));
        final HashSet<g_2.b> _foreignKeysPilgrimGuide = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesPilgrimGuide = new HashSet<g_2.d>(0);
        final g_2 _infoPilgrimGuide = new g_2("PilgrimGuide", _columnsPilgrimGuide, _foreignKeysPilgrimGuide, _indicesPilgrimGuide);
        final g_2 _existingPilgrimGuide = g_2.a(_db, "PilgrimGuide");
        if (! _infoPilgrimGuide.equals(_existingPilgrimGuide)) {
          return new w0.b(false, "PilgrimGuide(ir.evsavia.razavi.model.database.models.PilgrimGuide).\n"
                  + " Expected:\n" + _infoPilgrimGuide + "\n"
                  + " Found:\n" + _existingPilgrimGuide);
        }
        return new w0.b(true, null);
      }
    }, "9d1598d2c6f0e14d2a061660e9c741bf", "5c3ac2620eb6f80edc3bea9a89653803");
    final e.q.a.c.b.a _configBuilder = e.q.a.c.b.a(configuration.b);
    _configBuilder.c(configuration.c);
    _configBuilder.b(_openCallback);
    final e.q.a.c.b _sqliteConfig = _configBuilder.a();
    final e.q.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected m0 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new m0(this, _shadowTablesMap, _viewTables, "Reminder","Occasion","OccasionCategory","Schedule","Prayer","PrayerCategory","State","City","HijriMonth","PilgrimGuide");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final e.q.a.b _db = super.getOpenHelper().o0();
    try {
      super.beginTransaction();
      _db.A("DELETE FROM `Reminder`");
      _db.A("DELETE FROM `Occasion`");
      _db.A("DELETE FROM `OccasionCategory`");
      _db.A("DELETE FROM `Schedule`");
      _db.A("DELETE FROM `Prayer`");
      _db.A("DELETE FROM `PrayerCategory`");
      _db.A("DELETE FROM `State`");
      _db.A("DELETE FROM `City`");
      _db.A("DELETE FROM `HijriMonth`");
      _db.A("DELETE FROM `PilgrimGuide`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.p0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.O0()) {
        _db.A("VACUUM");
      }
    }
  }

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
