/*
 * Declares insert and query operations for City rows; two queries return observable LiveData lists
 * and the third returns a plain list.
 */
package ir.evsavia.razavi.model.database.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.model.database.models.City;

import java.util.List;

public interface CityDao {
    void insert(City city);

    void insert(City... city);

    LiveData<List<City>> getAllCities();

    LiveData<List<City>> getStateCities(long stateId);

    List<City> getCities(long ids);
}
