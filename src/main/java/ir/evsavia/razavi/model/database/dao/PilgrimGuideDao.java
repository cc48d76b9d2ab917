/*
 * Declares the queries and writes the app uses for pilgrim guide rows: observable lookups by name,
 * by version and in full, a count per version, a one-shot content read, and single-row insert,
 * update and delete calls plus a clear-all.
 */
package ir.evsavia.razavi.model.database.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.model.database.models.PilgrimGuide;

import java.util.List;

public interface PilgrimGuideDao {

    LiveData<PilgrimGuide> getPilgrimGuide(String name);

    LiveData<List<PilgrimGuide>> getSectionPilgrimGuide(int version);

    LiveData<Long> countSectionPilgrimGuide(int version);

    LiveData<List<PilgrimGuide>> getAllPilgrimGuide();

    String getPilgrimContent(int id);

    void insertAll(PilgrimGuide pilgrimGuide);

    void delete(PilgrimGuide pilgrimGuide);

    void updatePilgrimguidContent(PilgrimGuide pilgrimGuide);

    void deleteAll();
}
