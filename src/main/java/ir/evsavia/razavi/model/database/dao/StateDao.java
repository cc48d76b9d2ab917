/*
 * Declares reading every State row as LiveData and inserting one or several State rows.
 */
package ir.evsavia.razavi.model.database.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.model.database.models.State;

import java.util.List;

public interface StateDao {
    LiveData<List<State>> getAll();

    void insert(State state);

    void insert(State... states);
}
