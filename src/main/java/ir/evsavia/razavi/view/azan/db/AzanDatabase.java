package ir.evsavia.razavi.view.azan.db;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.t0;
import androidx.room.u0;

import e.q.a.b;

import ir.evsavia.razavi.view.azan.db.dao.MuezzinDao;
import ir.evsavia.razavi.view.azan.model.Muezzin;
import ir.evsavia.razavi.view.azan.model.MuezzinUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.u.h_2;
import kotlin.y.d.g_2;
import kotlin.y.d.i_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AzanDatabase extends u0 {
    public AzanDatabase() {
    }


    public abstract MuezzinDao muezzinDao();


    private static volatile AzanDatabase INSTANCE;

    public static final Companion Companion = new Companion((g_2) null);

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final AzanDatabase getInstance(@NotNull Context context) {
            i_2.e(context, "context");
            AzanDatabase azanDatabase = INSTANCE;
            if (azanDatabase != null) {
                return azanDatabase;
            } else {
                AzanDatabase roomDatabase;
                synchronized (this) {
                    u0.a builder = t0.a(context, AzanDatabase.class, "azan");
                    builder.f();
                    // seeds the default muezzin once the database file is first created
                    builder.a(new u0.b() {
                        public void onCreate(@NotNull b db) {
                            i_2.e(db, "db");
                            super.onCreate(db);
                            Executors.newSingleThreadExecutor().execute((Runnable) (new Runnable() {
                                public final void run() {
                                    Companion companion = AzanDatabase.Companion;
                                    companion.getInstance(context)
                                            .insertMuezzin(h_2.c(new Muezzin[]{companion.populateDefaultAzan()}));
                                }
                            }));
                        }
                    });
                    u0 database = builder.d();
                    i_2.d(database, "Room.databaseBuilder(con\u2026                 .build()");
                    roomDatabase = (AzanDatabase) database;
                    AzanDatabase.INSTANCE = (AzanDatabase) roomDatabase;
                }
                return roomDatabase;
            }
        }

        @NotNull
        public final Muezzin populateDefaultAzan() {
            return new Muezzin(0, "مؤذن: استاد محمدجواد پناهی", "2.3MB", "", true, "R.raw.azan_panahi", true, false, false, false, 0L, 1920, null);
        }

        public Companion(g_2 $constructor_marker) {
            this();
        }
    }

    public final void insertMuezzin(@Nullable ArrayList<Muezzin> muezzins) {
        this.muezzinDao().insertAllMuezzin(muezzins);
        if (muezzins != null) {

            List<MuezzinUpdate> list = new ArrayList<>();
            int size = muezzins.size();
            for (int i = 0; i < size; i++) {
                Muezzin muezzin = muezzins.get(i);
                list.add(new MuezzinUpdate(muezzin));
            }

            this.muezzinDao().update(list);
        }

    }

    public final void updatePathMuezzin(@NotNull Muezzin muezzins) {
        i_2.e(muezzins, "muezzins");
        this.muezzinDao().updatePathMuezzin(muezzins.getPath(), muezzins.getId());
    }

    public final void updateMuezzins(@NotNull Muezzin[] muezzins) {
        i_2.e(muezzins, "muezzins");
        this.muezzinDao().updateMuezzins(muezzins);
    }

    @NotNull
    public final LiveData<List<Muezzin>> getAllMuezzin() {
        return this.muezzinDao().getAllMuezzin();
    }

    @Nullable
    public final Object getSelectedMuezzin(@NotNull kotlin.w.d<? super Muezzin> completion) {
        return this.muezzinDao().selectedMuezzin(completion);
    }
}
