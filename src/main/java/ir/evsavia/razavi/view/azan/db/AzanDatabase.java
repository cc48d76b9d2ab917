/*
 * Supplies one lazily built Room database named "azan" for the whole process and forwards muezzin
 * reads and writes to its DAO. The companion builds the database under a lock and stores it in the
 * volatile INSTANCE. It also registers a callback that seeds one default muezzin on a background
 * thread when the file is first created. insertMuezzin acts as an upsert: an insert that skips
 * existing ids is followed by an update of the listed rows.
 */
package ir.evsavia.razavi.view.azan.db;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import ir.evsavia.razavi.view.azan.db.dao.MuezzinDao;
import ir.evsavia.razavi.view.azan.model.Muezzin;
import ir.evsavia.razavi.view.azan.model.MuezzinUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AzanDatabase extends RoomDatabase {
    public AzanDatabase() {
    }


    public abstract MuezzinDao muezzinDao();


    /**
     * Assigned only inside the companion's synchronized block; volatile so the unlocked read in
     * getInstance sees a fully built database.
     */
    private static volatile AzanDatabase INSTANCE;

    public static final Companion Companion = new Companion(null);

    /** The single database (Kotlin callers reach Companion.getInstance through this). */
    public static AzanDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final AzanDatabase getInstance(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AzanDatabase azanDatabase = INSTANCE;
            if (azanDatabase != null) {
                return azanDatabase;
            } else {
                AzanDatabase roomDatabase;
                synchronized (this) {
                    // Re-check under the lock: another thread may have finished building while
                    // this one waited, and a second build would open another Room instance on the
                    // same file.
                    AzanDatabase existing = AzanDatabase.INSTANCE;
                    if (existing != null) {
                        return existing;
                    }
                    RoomDatabase.Builder builder = Room.databaseBuilder(context, AzanDatabase.class, "azan");
                    // A schema version change with no migration drops and recreates the tables
                    // instead of failing, so stored rows are lost.
                    builder.fallbackToDestructiveMigration();
                    // seeds the default muezzin once the database file is first created
                    builder.addCallback(new RoomDatabase.Callback() {
                        public void onCreate(@NotNull SupportSQLiteDatabase db) {
                            Intrinsics.checkNotNullParameter(db, "db");
                            super.onCreate(db);
                            // Room opens the file on first access, after build has returned and
                            // INSTANCE is set, so the getInstance call below reuses that instance.
                            Executors.newSingleThreadExecutor().execute(new Runnable() {
                                public final void run() {
                                    Companion companion = AzanDatabase.Companion;
                                    companion.getInstance(context)
                                            .insertMuezzin(CollectionsKt.arrayListOf(new Muezzin[]{companion.populateDefaultAzan()}));
                                }
                            });
                        }
                    });
                    RoomDatabase database = builder.build();
                    Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(con\u2026                 .build()");
                    roomDatabase = (AzanDatabase) database;
                    AzanDatabase.INSTANCE = roomDatabase;
                }
                return roomDatabase;
            }
        }

        @NotNull
        public final Muezzin populateDefaultAzan() {
            return new Muezzin(0, "مؤذن: استاد محمدجواد پناهی", "2.3MB", "", true, "R.raw.azan_panahi", true, false, false, true, 0L);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * INSERT OR IGNORE adds only ids not yet stored. The MuezzinUpdate pass then rewrites id,
     * title, size, url, time and active for every listed row, keeping selected, path and
     * defaultAzan. Example: if id 3 exists with a local path, a new id-3 entry keeps that path but
     * takes the new title and url.
     */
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
        Intrinsics.checkNotNullParameter(muezzins, "muezzins");
        this.muezzinDao().updatePathMuezzin(muezzins.getPath(), muezzins.getId());
    }

    /**
     * Overwrites every column of each matching row, and a constraint failure throws.
     */
    public final void updateMuezzins(@NotNull Muezzin[] muezzins) {
        Intrinsics.checkNotNullParameter(muezzins, "muezzins");
        this.muezzinDao().updateMuezzins(muezzins);
    }

    @NotNull
    public final LiveData<List<Muezzin>> getAllMuezzin() {
        return this.muezzinDao().getAllMuezzin();
    }

    /**
     * Returns the selected muezzin, null when no row has selected=1, or the coroutine suspension
     * marker while the query runs.
     */
    @Nullable
    public final Object getSelectedMuezzin(@NotNull kotlin.coroutines.Continuation<? super Muezzin> completion) {
        return this.muezzinDao().selectedMuezzin(completion);
    }
}
