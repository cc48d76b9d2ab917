/*
 * Reads and writes State rows in the State table through a RoomDatabase. getAll hands a Callable
 * to the invalidation tracker, which reruns it to refresh its LiveData whenever State changes,
 * mapping rows by column name. The two insert overloads use separate adapters that bind the same
 * fields but handle conflicts differently. The single-row insert aborts on a conflicting row,
 * while the varargs insert replaces it.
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

import ir.evsavia.razavi.model.database.models.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class StateDao_Impl implements StateDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<State> __insertionAdapterOfState;
    /**
     * Differs from the adapter above only in its SQL, INSERT OR REPLACE, and serves the varargs
     * insert.
     */
    private final EntityInsertionAdapter<State> __insertionAdapterOfState_1;

    public StateDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfState = new EntityInsertionAdapter<State>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, State state) {
                // The id is bound as is, with no nullif, so an id of 0 is written as 0.
                statement.bindLong(1, state.getId());
                if (state.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, state.getName());
                }
                statement.bindLong(3, state.getCityCount());
                // lat and lng are bound as doubles, and getAll reads them back with getDouble.
                statement.bindDouble(4, state.getLat());
                statement.bindDouble(5, state.getLng());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a conflicting row, for example a duplicate key, throw and end the
                // insert transaction without committing it.
                return "INSERT OR ABORT INTO `State` (`id`,`name`,`cityCount`,`lat`,`lng`) VALUES (?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfState_1 = new EntityInsertionAdapter<State>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, State state) {
                statement.bindLong(1, state.getId());
                if (state.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, state.getName());
                }
                statement.bindLong(3, state.getCityCount());
                statement.bindDouble(4, state.getLat());
                statement.bindDouble(5, state.getLng());
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts with a stored one overwrite it instead of
                // failing, so reinserting an existing key updates that row.
                return "INSERT OR REPLACE INTO `State` (`id`,`name`,`cityCount`,`lat`,`lng`) VALUES (?,?,?,?,?)";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<State>> getAll() {
        // Acquired once and reused by every rerun; it is released only in finalize, when the
        // Callable is garbage collected.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `State`.`id` AS `id`, `State`.`name` AS `name`, `State`.`cityCount` AS `cityCount`, `State`.`lat` AS `lat`, `State`.`lng` AS `lng` FROM State", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"State"}, false, new Callable<List<State>>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public List<State> call() throws Exception {
                // Each run opens a fresh cursor, and the finally block closes it even if a column
                // lookup throws; an empty table yields an empty list.
                Cursor cursor = DBUtil.query(StateDao_Impl.this.__db, statement, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int cityCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cityCount");
                    int latColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
                    int lngColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
                    List<State> states = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        State state = new State();
                        state.setId(cursor.getLong(idColumn));
                        // Only name is null-checked; the numeric columns are read as primitives.
                        state.setName(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn));
                        state.setCityCount(cursor.getInt(cityCountColumn));
                        state.setLat(cursor.getDouble(latColumn));
                        state.setLng(cursor.getDouble(lngColumn));
                        states.add(state);
                    }
                    return states;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * A call with a single State resolves to this overload because Java prefers a fixed-arity
     * match over varargs, so it uses the aborting adapter.
     */
    @Override
    public void insert(State state) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfState.insert(state);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * All states go in one transaction, so one failing row rolls back the whole batch; a call with
     * no arguments commits nothing.
     */
    @Override
    public void insert(State... states) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfState_1.insert(states);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
