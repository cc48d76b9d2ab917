/*
 * Gives the app one access point for its three local databases (AppDatabase, QuranDatabase,
 * PrayDatabase) and for the web service calls. Reads come in three styles: LiveData passed
 * straight from a DAO, blocking wrappers that start an AsyncTask and wait on get(), and callback
 * reads that go through runQuery and hand the result to a Command. Most writes are queued on
 * db.databaseWriteExecutor. The bulk update helpers call their DAOs directly on the calling
 * thread, and updateAllHadithVerse and updateAllPrayersNew call them from inside a runQuery
 * background job.
 */
package ir.evsavia.razavi.model.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType;
import ir.evsavia.razavi.logic.webservices.models.GetInitServiceModel;
import ir.evsavia.razavi.logic.webservices.models.GetScheduleModel;
import ir.evsavia.razavi.logic.webservices.models.InitServiceArgs;
import ir.evsavia.razavi.model.database.dao.ChapterPropertyDao;
import ir.evsavia.razavi.model.database.dao.CityDao;
import ir.evsavia.razavi.model.database.dao.HadithVerseDao;
import ir.evsavia.razavi.model.database.dao.HijriMonthDao;
import ir.evsavia.razavi.model.database.dao.OccasionDao;
import ir.evsavia.razavi.model.database.dao.PilgrimGuideDao;
import ir.evsavia.razavi.model.database.dao.PrayersDao;
import ir.evsavia.razavi.model.database.dao.QuranTextDao;
import ir.evsavia.razavi.model.database.dao.ReminderDao;
import ir.evsavia.razavi.model.database.dao.ScheduleDao;
import ir.evsavia.razavi.model.database.dao.StateDao;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerseUpdate;
import ir.evsavia.razavi.model.database.models.Chapter;
import ir.evsavia.razavi.model.database.models.ChapterProperty;
import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.model.database.models.HijriMonth;
import ir.evsavia.razavi.model.database.models.JoinQuranChapter;
import ir.evsavia.razavi.model.database.models.Occasion;
import ir.evsavia.razavi.model.database.models.PilgrimGuide;
import ir.evsavia.razavi.model.database.models.PrayResponseAllNew;
import ir.evsavia.razavi.model.database.models.PrayersCategories;
import ir.evsavia.razavi.model.database.models.PrayersList;
import ir.evsavia.razavi.model.database.models.Quran;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.database.models.ReminderAndEvent;
import ir.evsavia.razavi.model.database.models.Schedule;
import ir.evsavia.razavi.model.database.models.State;
import ir.evsavia.razavi.model.database.models.calendarPrayer;
import ir.evsavia.razavi.model.database.models.prayers;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.GetVicariousPilgrimageModel;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.VicariousPilgrimage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;

/**
 * Each instance holds its own DAO handles, taken from the shared database objects that the
 * getDatabase calls return.
 */
public class Repository {

    /**
     * The first seven DAOs come from db. chapterPropertyDao and quranTextDao come from
     * quranDatabase, and prayersDao and hadithVerseDao come from prayDatabase; all are assigned
     * once in the constructor.
     */
    private OccasionDao occasionDao;
    private ScheduleDao scheduleDao;
    private ReminderDao reminderDao;
    private StateDao stateDao;
    private CityDao cityDao;
    private HijriMonthDao hijriMonthDao;
    private PilgrimGuideDao pilgrimGuideDao;
    private QuranTextDao quranTextDao;
    private HadithVerseDao hadithVerseDao;
    private PrayersDao prayersDao;
    private ChapterPropertyDao chapterPropertyDao;


    private AppDatabase db ;
    private QuranDatabase quranDatabase;
    private PrayDatabase prayDatabase;

    /**
     * Used only to build a new ApiClient for each web service call.
     */
    private Context context;

    /**
     * Built once in the constructor, so getAllOccasions hands every caller the same LiveData
     * instance.
     */
    private LiveData<List<Occasion>> occasions;


    /**
     * The three databases must be obtained before any DAO getter is called on them, and
     * occasionDao must exist before the occasions query is created.
     */
    public Repository(Context application) {
        context = application;
        db = AppDatabase.getDatabase(application);
        quranDatabase = QuranDatabase.getDatabase(application);
        prayDatabase =PrayDatabase.getDatabase(application);
        occasionDao = db.occasionDao();
        scheduleDao = db.scheduleDao();
        reminderDao = db.reminderDao();
        stateDao = db.stateDao();
        cityDao = db.cityDao();
        hijriMonthDao = db.hijriMonthDao();
        pilgrimGuideDao = db.pilgrimGuideDao();
        chapterPropertyDao=quranDatabase.chapterPropertyDao();
        quranTextDao=quranDatabase.quranTextDao();
        prayersDao=prayDatabase.prayersDao();
        hadithVerseDao = prayDatabase.hadithVerseDao();
        occasions = occasionDao.getAllOccasions();
    }

    /**
     * Only setReminderDone uses this task; it loads one reminder row by id off the calling thread.
     */
    @SuppressLint("StaticFieldLeak")
    class GetReminderById extends AsyncTask<Void,Void,Reminder>
    {
        long id ;

        public GetReminderById(long _id) {
            super();
            id= _id;
        }

        @Override
        protected Reminder doInBackground(Void... voids) {
            return reminderDao.getReminderByIdBackground(id);
        }
    }

    /**
     * Backs getAllRemindersStatic, which waits on this task for a plain list instead of LiveData.
     */
    @SuppressLint("StaticFieldLeak")
    class GetAllReminders extends AsyncTask<Void,Void, List<Reminder>>
    {

        @Override
        protected List<Reminder> doInBackground(Void... voids) {
            return reminderDao.getAllRemindersStatic();
        }
    }

    /**
     * Backs getReminderMaxId, which waits on this task for the value.
     */
    @SuppressLint("StaticFieldLeak")
    class GetReminderMaxId extends AsyncTask<Void,Void, Long>
    {
        @Override
        protected Long doInBackground(Void... voids) {
            return reminderDao.getReminderMaxId();
        }
    }

    /**
     * Backs getHijriMonths.
     */
    @SuppressLint("StaticFieldLeak")
    class GetAllHijriMonths extends AsyncTask<Void,Void, List<HijriMonth>>
    {

        @Override
        protected List<HijriMonth> doInBackground(Void... voids) {
            return hijriMonthDao.getAllMonths();
        }
    }

    /**
     * Despite the plural name, this task returns a single HijriMonth row, the one getYearMonth
     * finds for the given year.
     */
    @SuppressLint("StaticFieldLeak")
    class GetYearHijriMonths extends AsyncTask<Void,Void, HijriMonth>
    {

        int year;

        public GetYearHijriMonths(int _year) {
           super();
            this.year = _year;
        }

        @Override
        protected HijriMonth doInBackground(Void... voids) {
            return hijriMonthDao.getYearMonth(this.year);
        }
    }

    /**
     * Starts the task and waits on get() for its result. If the wait is interrupted or the task
     * throws, the stack trace is printed and null is returned, so callers must handle null.
     */
    public HijriMonth getYearHijriMonths(int year)
    {
        try {

            return new GetYearHijriMonths(year).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Backs getOccasionImmediate; it reads one occasion by id outside LiveData.
     */
    @SuppressLint("StaticFieldLeak")
    class GetOccasion extends AsyncTask<Void, Void, Occasion> {

        private int id;

        GetOccasion(int _id) {
            super();
            id = _id;
        }

        @Override
        protected Occasion doInBackground(Void... voids) {
            return occasionDao.getOccasionImmediate(id);
        }
    }

    /**
     * Waits for the task's result; it returns null on ExecutionException or InterruptedException.
     */
    public Occasion getOccasionImmediate(int id) {
        try {
            return new GetOccasion(id).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Merges two sources into one list. The prayer rows from prayersDao come first, then one
     * PrayersList for each chapter, built from its id and clean name, in the order the chapter DAO
     * returned them. For example, 3 prayers and 2 chapters give 5 entries, with the chapters at
     * indexes 3 and 4.
     */
    @SuppressLint("StaticFieldLeak")
    class GetAllPrayers extends AsyncTask<Void, Void, List<PrayersList>> {
        @Override
        protected List<PrayersList> doInBackground(Void... voids) {

            List<PrayersList>prayersListData=prayersDao.getAllPrayers();
            List<Chapter>chapterPropertyList=chapterPropertyDao.getAllPrayers();
            for (int i=0 ; i<chapterPropertyList.size();i++)
            {
                // Appends onto the list the prayers DAO returned, so that list must be mutable.
                prayersListData.add(new PrayersList(chapterPropertyList.get(i).getId(),chapterPropertyList.get(i).getClean_name()));

            }
            return  prayersListData;

        }
    }

    /**
     * Name-filtered version of the merge: prayers data matching prayername comes first, then
     * matching chapters converted to PrayersCategories.
     */
    @SuppressLint("StaticFieldLeak")
    class GetAllPrayersAndQuran extends AsyncTask<Void,Void,List<PrayersCategories>> {
        String prayername;

        public GetAllPrayersAndQuran(String _prayername) {


            prayername =_prayername;
        }

        @Override
        protected List<PrayersCategories> doInBackground(Void... voids) {

            List<Chapter> chapterPropertyList = chapterPropertyDao.getSooreByName(prayername);

            List<PrayersCategories> prayersListData = prayersDao.getAllPrayersData(prayername);
            for ( int i=0;i<chapterPropertyList.size();i++)
            {
                // Each chapter becomes a PrayersCategories that carries the chapter id and clean
                // name, with the fixed values -10 and -2 as the second and fourth constructor
                // arguments.
                prayersListData.add(new PrayersCategories(chapterPropertyList.get(i).getId(),-10,chapterPropertyList.get(i).getClean_name(),-2));
            }

            return prayersListData;
        }
    }

    /**
     * Waits for the task; data stays null if the wait fails, so a null return means failure, not
     * "no matches".
     */
    public List<PrayersCategories> GetAllPrayersAndQuran(String _prayername)
    {
        List<PrayersCategories> data = null;
        try {
            data = new GetAllPrayersAndQuran(_prayername).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Generic bridge between AsyncTask and a RunQueryListener. doInBackground calls onBackground
     * on the worker thread, and AsyncTask then delivers the returned object to onPostExecute on
     * the main thread. The raw Object type lets one class serve listeners of any result type.
     */
    public class RoomAsyncTask extends AsyncTask<Void, Void, Object> {

        private RunQueryListener runQueryListener;

        public RoomAsyncTask(RunQueryListener runQueryListener) {
            super();
            this.runQueryListener = runQueryListener;
        }

        @Override
        protected void onPostExecute(Object obj) {

            // Forwards the background result unchanged to the listener.
            runQueryListener.onPostExecute(obj);
        }

        @Override
        protected Object doInBackground(Void... voids) {
            return runQueryListener.onBackground();
        }
    }

    /**
     * Starts the job and returns at once; the result reaches the caller only through the
     * listener's onPostExecute.
     */
    public void runQuery(RunQueryListener listener) {
        new RoomAsyncTask(listener).execute();
    }

    /**
     * Reads the four latest modification times in one background job and passes them to command on
     * the main thread in a fixed order: prayer categories, prayers, Quran text, chapters.
     */
    public void getMaxTimes(Command command){


        runQuery(new RunQueryListener<Tupple< Long,Long, Long, Long>>() {
            @Override
            public Tupple< Long, Long, Long, Long> onBackground() {
               // These four getters call their DAOs synchronously, which is why they run here
               // inside onBackground.
               long maxprayerCategoryTime=getMaxPrayerCategoriesTime();
               long maxprayerTime =getMaxPrayerTime();
               long maxquranTime = getMaxQuranTime();
               long maxchapterTime = getMaxChapterTime();
               return new Tupple<>(maxprayerCategoryTime,maxprayerTime,maxquranTime, maxchapterTime);
            }

            @Override
            public void onPostExecute(Tupple<Long, Long, Long, Long> result) {
                // Unpacks and rebuilds the Tupple in the same order, so consumers can rely on
                // first through forth matching the four reads above.
                long maxPrayerCategory =result.first();
                long maxPrayer =result.second();
                long maxQuran =result.third();
                long maxChapter =result.forth();
                command.execute(new Tupple<Long, Long, Long, Long>(maxPrayerCategory,maxPrayer,maxQuran,maxChapter));
            }
        });

    }

    public LiveData<List<Occasion>> getAllOccasions() {
        return occasions;
    }

    /**
     * Queued on the write executor and returns before the insert happens; observers of the
     * occasion LiveData see the row once the job has run.
     */
    public void insertOccasion(Occasion occasion) {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                occasionDao.insert(occasion);
            }
        });
    }

    /**
     * Like the other executor-backed writes here, the delete runs later on
     * db.databaseWriteExecutor, and no completion signal is given back to the caller.
     */
    public void deleteReminder(Reminder reminder) {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                reminderDao.delete(reminder);
            }
        });
    }

    public void updateReminder(Reminder reminder) {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                reminderDao.update(reminder);
            }
        });
    }

    /**
     * Stores a reminder through the DAO's separate insertbirthday method instead of the plain
     * insert used by insertReminder.
     */
    public void insertBirthday(Reminder reminder) {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                reminderDao.insertbirthday(reminder);
            }
        });
    }

    public void insertReminder(Reminder reminder) {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                reminderDao.insert(reminder);
            }
        });
    }

    /**
     * Varargs overload that hands the whole array to the DAO in one queued job.
     */
    public void insertOccasion(Occasion... occasion) {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                occasionDao.insert(occasion);
            }
        });
    }

    /**
     * Updates all given occasions in one queued job.
     */
    public void updateOccasion(Occasion... occasion) {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                occasionDao.update(occasion);
            }
        });
    }


    public void insertSchedule(Schedule schedule) {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                scheduleDao.insert(schedule);
            }
        });
    }

    /**
     * Varargs overload that inserts every schedule in a single queued job.
     */
    public void insertSchedule(Schedule... schedule) {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                scheduleDao.insert(schedule);
            }
        });
    }

    /**
     * The time value is passed to the DAO unchanged; the DAO query decides what counts as today.
     */
    public LiveData<List<Schedule>> getTodaySchedules(long time) {
        return scheduleDao.getTodaySchedules(time);
    }

    public LiveData<List<Reminder>> getTodayReminders(long time) {
        return reminderDao.getTodayReminders(time);
    }

    public LiveData<List<ReminderAndEvent>> getAllReminders() {
        return reminderDao.getAllReminders();
    }

    public LiveData<Occasion> getOccasion(int id) {
        return occasionDao.getOccasion(id);
    }


    public LiveData<List<ReminderAndEvent>> getUnDoneReminders() {
        return reminderDao.getUnDoneReminders();
    }

    /**
     * LiveData lookup by id; setReminderDone uses the blocking GetReminderById task instead.
     */
    public LiveData<Reminder> getReminderById(long ID) {
        return reminderDao.getReminderById(ID);
    }

    public LiveData<Reminder> getReminderByCalendarEventId(long Id) {
        return reminderDao.getReminderByCalendarEventId(Id);
    }

    /**
     * Builds a new ApiClient with 0 as its second argument and returns the Retrofit Call without
     * running it; the caller must enqueue or execute it.
     */
    public Call<GetScheduleModel> getAllSchedules(long timeFrom, boolean forAdult, int pageIndex, int pageSize) {
        return new ApiClient(context, 0).getSchedules(timeFrom, forAdult, pageIndex, pageSize);
    }

    public LiveData<Schedule> getScheduleById(long scheduleId) {
        return scheduleDao.getScheduleById(scheduleId);
    }

    public LiveData<List<State>> getAllStates() {
        return stateDao.getAll();
    }

    /**
     * A fresh default InitServiceArgs is sent with each request, along with the given timestamp.
     */
    public Call<GetInitServiceModel> getInitService(String timestamp) {
        return new ApiClient(context, 0).getInitService(timestamp, new InitServiceArgs());
    }

    /**
     * States and cities are written in the same queued job, states first, so the cities are
     * inserted only after their states in that job.
     */
    public void insertStateAndCities( State[] states, City[] cities) {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                stateDao.insert(states);
                cityDao.insert(cities);
            }
        });
    }

    public LiveData<List<City>> getAllCities() {
        return cityDao.getAllCities();
    }

    public LiveData<List<City>> getStateCities(long stateId) {
        return cityDao.getStateCities(stateId);
    }

    /**
     * Plain list read that runs on the calling thread, unlike getStateCities, which returns
     * LiveData.
     */
    public List<City> getCities(long stateId) {
        return cityDao.getCities(stateId);
    }

    /**
     * Saves one pilgrim guide row through the DAO's insertAll, queued on the write executor.
     */
    public void insertHtmlCode(PilgrimGuide pilgrimGuide) {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
               pilgrimGuideDao.insertAll(pilgrimGuide);
            }
        });
    }

    /**
     * Queued like the inserts, so a clear followed by insertHtmlCode runs in submission order only
     * if the executor runs jobs one at a time.
     */
    public void clearPilgrimGuide() {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                pilgrimGuideDao.deleteAll();
            }
        });
    }

    public LiveData<List<PilgrimGuide>> getAllPilgrimGuide() {
        return pilgrimGuideDao.getAllPilgrimGuide();
    }

    /**
     * Returns the single guide entry with the given name, not a list.
     */
    public LiveData<PilgrimGuide> getAllHtmlCode(String name) {
        return pilgrimGuideDao.getPilgrimGuide(name);
    }

    /**
     * Reads the content string synchronously on the calling thread.
     */
    public String getPilgrimContent(int id) {
        return pilgrimGuideDao.getPilgrimContent(id);
    }

    public void updatePilgrimguidContent(PilgrimGuide pilgrimGuide) {
        db.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                pilgrimGuideDao.updatePilgrimguidContent(pilgrimGuide);
            }
        });
    }

    public LiveData<List<PilgrimGuide>> getSectionGuide(int section) {
        return pilgrimGuideDao.getSectionPilgrimGuide(section);
    }

    /**
     * A thirtyDayTomorrow of -1 selects getTodayOccasions without that argument; any other value,
     * such as 30, is passed on to getTodayAnd30thOccasions together with the same date and time
     * fields.
     */
    public LiveData<List<Occasion>> getTodayOccasions(int year, int month, int day, int hour, int minute, int timestamp, int thirtyDayTomorrow) {
        return (thirtyDayTomorrow == -1 ? occasionDao.getTodayOccasions(year, month, day, hour, minute, timestamp) : occasionDao.getTodayAnd30thOccasions(year, month, day, hour, minute, timestamp, thirtyDayTomorrow));
    }


    /**
     * Passes all nine arguments to the DAO unchanged.
     */
    public LiveData<List<Occasion>> getThisMonthOccasions(int passMonth, int month, int day, int hour, int minute, int timestamp, int passMonthNumber, int monthNumber, int thirtyDayTomorrow) {
        return occasionDao.getThisMonthOccasions(passMonth, month, day, hour, minute, timestamp,passMonthNumber,monthNumber,thirtyDayTomorrow);
    }

    public LiveData<Long> countSectionPilgrimGuide(int section) {
        return pilgrimGuideDao.countSectionPilgrimGuide(section);
    }
    /**
     * A null or empty list does nothing. Otherwise the list is converted to an array for the DAO's
     * addYearMonths, so 12 months become a 12-element array inserted in one queued job.
     */
    public void setHijriMonths(List<HijriMonth> hijriMonthsList)
    {
        if (hijriMonthsList != null && hijriMonthsList.size() > 0) {
            db.databaseWriteExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    hijriMonthDao.addYearMonths(hijriMonthsList.toArray(new HijriMonth[0]));
                }
            });
        }
    }

    /**
     * Waits on GetAllHijriMonths; it returns null on failure.
     */
    public List<HijriMonth> getHijriMonths()
    {
        try {

            return new GetAllHijriMonths().execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }




    /**
     * Runs the DAO read on the calling thread; only timeInMili is passed to the query.
     */
    public List<Reminder> getAllTodayReminders(long timeInMili,int count) {
        return reminderDao.getAllTodayReminders(timeInMili);
    }


    public LiveData<Boolean> hasOccasion() {
        return occasionDao.hasOccasion();
    }


    // type 1 searches the translation, type 2 the Arabic text, anything else the plain text
    public LiveData<List<JoinQuranChapter>> searchQuran(String query,int type,int lenght) {
       switch (type)
       {
           case 1:
               return quranTextDao.QuranTextTranslate(query);
            case 2:
                return quranTextDao.QuranTextArabic(query);
           default:
               return quranTextDao.QuranText(query);


       }
    }


    /**
     * All chapter properties as LiveData; getChapters filters the same table by name.
     */
    public LiveData<List<ChapterProperty>> getAllChapters() {
        return chapterPropertyDao.getAllChapter();
    }

    public LiveData<List<ChapterProperty>> getChapters(String name) {
        return chapterPropertyDao.getChapter(name);
    }



    /**
     * Quran rows for one chapter id.
     */
    public LiveData<List<Quran>> getAllSura(int sureid) {
        return quranTextDao.getQuranText(sureid);
    }


    /**
     * This and the next three time getters run on the calling thread; getMaxTimes calls them
     * inside its background job.
     */
    public Long getMaxQuranTime() {
        return quranTextDao.getMaxQuranTime();
    }

   public Long getMaxChapterTime() {
        return chapterPropertyDao.getMaxChapterTime();
    }

    public Long getMaxPrayerCategoriesTime(){
        return prayersDao.getMaxPrayerCategoriesTime();
    }

    public Long getMaxPrayerTime(){
        return prayersDao.getMaxPrayerTime();
    }

    /**
     * Returns a primitive long, unlike the other max-time getters, which return Long.
     */
    public long getMaxHadithVerseTime() {
        return hadithVerseDao.getMaxHadithVerseTime();
    }





    /**
     * Prayer rows for the given id, passed through from the prayers DAO.
     */
    public LiveData<List<prayers>> getViewPrayers(int id){

        return prayersDao.getViewPrayers(id);
    }

    public LiveData<List<PrayersCategories>> getParentList() {
        return prayersDao.getParentList();
    }


    /**
     * Synchronous read of a chapter name by id.
     */
    public String getSooreName(int id) {
        return chapterPropertyDao.getNameSoore(id);

    }


    /**
     * Date and time parts are passed to the DAO unchanged.
     */
    public LiveData<List<calendarPrayer>> getTodayPrayers(int year, int month, int day, int hour, int minute) {
        return prayersDao.getTodayPrayers(year, month, day, hour, minute);

    }

    public LiveData<List<PrayersCategories>> getListSearch(String searchQuerry) {
        return prayersDao.getListSearch(searchQuerry);
    }


    public LiveData<List<PrayersCategories>> getSubParentList(int parent) {
        return prayersDao.getSubParentList(parent);
    }

    /**
     * Runs on the calling thread; updateAllPrayersNew calls it from its background job.
     */
    public void updateQurans(List<Quran> listQuran) {
        quranTextDao.updateQurans(listQuran);
    }


    /**
     * Loads the list off the main thread and hands it to comand on the main thread.
     */
    public void getHadithVerse(HadithVerseType type,Command<List<HadithVerse>> comand) {

        runQuery(new RunQueryListener<List<HadithVerse>>() {
            @Override
            public List<HadithVerse> onBackground() {

                // Starting from an empty list means any type the switch does not handle still
                // yields an empty, non-null list.
                List<HadithVerse> hadithVerseList = new ArrayList<>();


                switch (type) {
                    case VERSE:
                    case HADITH:
                        // VERSE and HADITH are looked up by the enum's ordinal, so the declaration
                        // order of HadithVerseType must match the stored type numbers.
                        hadithVerseList = hadithVerseDao.getHadithVerse(type.ordinal());
                        break;
                    case FAVORITE:
                        // FAVORITE ignores the type and returns the favorite entries from the DAO.
                        hadithVerseList = hadithVerseDao.getHadithVerseFavorite();
                        break;
                }

                return hadithVerseList;
            }

            @Override
            public void onPostExecute(List<HadithVerse> result) {
               comand.execute(result);
            }
        });

    }

    public LiveData<List<HadithVerse>> getEmamRezaHadithFavorite() {
        return hadithVerseDao.getEmamRezaHadithFavorite();
    }

    public LiveData<List<HadithVerse>> getEmamRezaHadith() {
        return hadithVerseDao.getEmamRezaHadith();
    }

    /**
     * Waits on GetAllPrayers; a null return means the wait failed.
     */
    public List<PrayersList> getAllPrayers() {

        List<PrayersList> data = null;
        try {
            data = new GetAllPrayers().execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return data;

    }

    /**
     * Waits on GetAllReminders and returns null if that fails.
     */
    public List<Reminder> getAllRemindersStatic() {
        List<Reminder> reminders = null;
        try {
            reminders = new GetAllReminders().execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return reminders;
    }

    /**
     * Starts at 0, so 0 is returned when the wait throws.
     */
    public long getReminderMaxId() {
        long id = 0;
        try {
             id = new GetReminderMaxId().execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Loads the reminder through the blocking task, flips its done flag, then writes it back. The
     * write runs directly on the calling thread, not on the write executor. The int id is widened
     * to long for the task.
     */
    public void setReminderDone(int id,boolean done) {
        try {
           Reminder reminder =new GetReminderById(id).execute().get();
           reminder.setDone(done);
           reminderDao.update(reminder);

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns an unexecuted Call built from the timestamp and the request object; the caller runs
     * it.
     */
    public Call<GetVicariousPilgrimageModel> getVicariousPilgrimage(String timestamp,VicariousPilgrimage vicariousPilgrimage)
    {
        return  new ApiClient(context, 0).getVicariousPilgrimage(timestamp,vicariousPilgrimage);
    }
    /**
     * Same pattern as getAllSchedules but with only a start time.
     */
    public Call<GetScheduleModel> getTopSchedules(long timeFrom)
    {
        return  new ApiClient(context, 0).getTopSchedules(timeFrom);
    }


    public LiveData<List<ReminderAndEvent>> getAllUnDoneREminders() {
        return reminderDao.getAllUnDoneREminders();
    }

    public LiveData<List<ReminderAndEvent>> geAllSetREminders() {
        return reminderDao.geAllSetREminders();
    }


    /**
     * Runs the bookmark change in the background. RunQueryClass is passed where a RunQueryListener
     * is expected, and since only onBackground is overridden here, its own onPostExecute handles
     * completion.
     */
    public void changeHadithVerseBookmark(long id, boolean bookmark){

        runQuery(new RunQueryClass<Void>() {
            @Override
            public Void onBackground() {
                hadithVerseDao.changeHadithVerseBookmark(id,bookmark);
                return null;
            }
        });

    }

    /**
     * Runs synchronously. insert is called with the full list first, then update with one
     * HadithVerseUpdate per item, built in list order. For example, 3 entries produce one insert
     * call and one update call carrying 3 wrappers.
     */
    public  void updateHadithVerse(List<HadithVerse> hadithVerseList){

        hadithVerseDao.insert(hadithVerseList);
        List<HadithVerseUpdate> list = new ArrayList<HadithVerseUpdate>();
        for (int i=0; i<hadithVerseList.size(); i++)
        {
            list.add(new HadithVerseUpdate(hadithVerseList.get(i)));
        }
        hadithVerseDao.update(list);

    }

    /**
     * Reads one entry by id in the background and passes it, possibly null if the DAO finds none,
     * to comand on the main thread.
     */
    public void getHadithVerseById(long id , Repository.Command<HadithVerse> comand){

        runQuery(new RunQueryListener<HadithVerse>() {
            @Override
            public HadithVerse onBackground() {
                return hadithVerseDao.getHadithVerseById(id);
            }

            @Override
            public void onPostExecute(HadithVerse result) {
                comand.execute(result);
            }

        });

    }

    /**
     * Single-method callback through which the runQuery-based methods return results to the caller
     * on the main thread.
     */
    public interface Command<T>{
        void execute(T value);
    }

    /**
     * Calls setEnumType on every entry before persisting the list, then tells comand it has
     * finished. The raw Command receives null, because there is no result value.
     */
    public void updateAllHadithVerse(List<HadithVerse> hadithVerseList, Repository.Command comand){

        runQuery(new RunQueryClass<Void>() {

            @Override
            public Void onBackground() {

                for (HadithVerse hadithVerse: hadithVerseList) {
                    hadithVerse.setEnumType();
                }

                updateHadithVerse(hadithVerseList);

                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                // RunQueryClass's own post-execute step runs before the caller's command.
                super.onPostExecute(result);
                comand.execute(null);
            }

        });

    }

    /**
     * Applies a full server response in one background job, in the order prayers, prayer
     * categories, Quran text, chapter properties. No callback signals when it finishes.
     */
    public void updateAllPrayersNew(PrayResponseAllNew prayResponseAllNew){

        runQuery(new RunQueryClass<Void>() {
            @Override
            public Void onBackground() {


                    updatePrayers(prayResponseAllNew.getPrayers());
                    updatePrayerCategories(prayResponseAllNew.getPrayersCategories());
                    updateQurans(prayResponseAllNew.getQurans());
                    updateChapterProperties(prayResponseAllNew.getQuranChapterProperties());

                return null;
            }
        });

    }

    /**
     * Synchronous; it is meant to be called from a background job such as updateAllPrayersNew.
     */
    public void updatePrayerCategories(List<PrayersCategories> listPrayerCatgory){

            prayersDao.updatePrayCategories(listPrayerCatgory);

    }

    /**
     * Synchronous; it is called from updateAllPrayersNew's background job.
     */
    public void updatePrayers(List<prayers> listPrayers){

        prayersDao.updatePrayers(listPrayers);

    }

    /**
     * Synchronous; chapter properties are the last step of updateAllPrayersNew.
     */
    public void updateChapterProperties(List<ChapterProperty> listChapterProperties){

        chapterPropertyDao.updateChapterProperties(listChapterProperties);

    }

}
