package ir.evsavia.razavi.model.database;

import android.content.Context;
import android.util.Log;

import androidx.room.t0;
import androidx.room.u0;

import ir.evsavia.razavi.model.database.dao.ChapterPropertyDao;
import ir.evsavia.razavi.model.database.dao.QuranTextDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class QuranDatabase extends u0 {

    private static final String DATABASE_NAME = "QuranDatabase.db";

    abstract ChapterPropertyDao chapterPropertyDao();

    abstract QuranTextDao quranTextDao();

    private static volatile QuranDatabase instance;

    private static final int NUMBER_OF_THREADS = 4;
    static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    static QuranDatabase getDatabase(final Context context) {
        if (instance == null) {
            synchronized (QuranDatabase.class) {
                if (instance == null) {

                    u0.a builder = t0
                            .a(context,
                                    QuranDatabase.class, DATABASE_NAME);
                    builder.e("database/" + DATABASE_NAME);
                    builder.f();
                    builder.a(callback);
                    instance = (QuranDatabase) builder.d();
                }
            }
        }
        return instance;
    }

    private static u0.b callback = new u0.b() {
        @Override
        public void onCreate(e.q.a.b db) {
            super.onCreate(db);
            Log.i("database", "Room Database Created");
        }

        @Override
        public void onOpen(e.q.a.b db) {
            super.onOpen(db);
            Log.i("database", "Room Database Opened");
        }
    };
}
