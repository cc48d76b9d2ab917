/*
 * Declares the muezzin table's reads and writes: a LiveData of active rows, inserts and updates, a
 * path change, and two suspend-style reads (the selected row and the largest time) that return
 * through a Continuation.
 */
package ir.evsavia.razavi.view.azan.db.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.view.azan.model.Muezzin;
import ir.evsavia.razavi.view.azan.model.MuezzinUpdate;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface MuezzinDao {

    LiveData<List<Muezzin>> getAllMuezzin();

    void update(List<MuezzinUpdate> muezzin);

    Object selectedMuezzin(Continuation<? super Muezzin> $completion);


    void insertAllMuezzin(ArrayList<Muezzin> muezzin);

    void insertMuezzin(Muezzin muezzin);

    void updateMuezzins(Muezzin[] muezzin);

    Object getMaxTimeMuezzin(Continuation<? super Long> $completion);

    void updatePathMuezzin(String path, int id);

}
