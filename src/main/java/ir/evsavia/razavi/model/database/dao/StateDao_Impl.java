package ir.evsavia.razavi.model.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.f1.b;
import androidx.room.f1.c;
import androidx.room.i0;
import androidx.room.u0;
import androidx.room.x0;

import e.q.a.f_2;

import ir.evsavia.razavi.model.database.models.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class StateDao_Impl implements StateDao {
    private final u0 __db;
    private final i0<State> __insertionAdapterOfState;
    private final i0<State> __insertionAdapterOfState_1;

    public StateDao_Impl(u0 database) {
        this.__db = database;
        this.__insertionAdapterOfState = new i0<State>(database) {
            @Override
            public void bind(f_2 statement, State state) {
                statement.c0(1, state.getId());
                if (state.getName() == null) {
                    statement.G0(2);
                } else {
                    statement.B(2, state.getName());
                }
                statement.c0(3, state.getCityCount());
                statement.P(4, state.getLat());
                statement.P(5, state.getLng());
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `State` (`id`,`name`,`cityCount`,`lat`,`lng`) VALUES (?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfState_1 = new i0<State>(database) {
            @Override
            public void bind(f_2 statement, State state) {
                statement.c0(1, state.getId());
                if (state.getName() == null) {
                    statement.G0(2);
                } else {
                    statement.B(2, state.getName());
                }
                statement.c0(3, state.getCityCount());
                statement.P(4, state.getLat());
                statement.P(5, state.getLng());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `State` (`id`,`name`,`cityCount`,`lat`,`lng`) VALUES (?,?,?,?,?)";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<State>> getAll() {
        final x0 statement = x0.c("SELECT `State`.`id` AS `id`, `State`.`name` AS `name`, `State`.`cityCount` AS `cityCount`, `State`.`lat` AS `lat`, `State`.`lng` AS `lng` FROM State", 0);
        return this.__db.getInvalidationTracker().e(new String[]{"State"}, false, new Callable<List<State>>() {
            @Override
            protected void finalize() {
                statement.f();
            }

            @Override
            public List<State> call() throws Exception {
                Cursor cursor = c.c(StateDao_Impl.this.__db, statement, false, null);
                try {
                    int idColumn = b.e(cursor, "id");
                    int nameColumn = b.e(cursor, "name");
                    int cityCountColumn = b.e(cursor, "cityCount");
                    int latColumn = b.e(cursor, "lat");
                    int lngColumn = b.e(cursor, "lng");
                    List<State> states = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        State state = new State();
                        state.setId(cursor.getLong(idColumn));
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
