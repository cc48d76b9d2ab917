/*
 * Serves Know Emam Reza categories and entries to the UI from the local Room database and
 * refreshes that database from the server. Reads go straight to the DAOs of the database returned
 * by getDataBase, either as LiveData the caller observes or as suspend calls for counts and single
 * rows. A sync call reads the newest stored timestamps of both tables, sends them to the API and
 * writes back any returned categories and entries in separate IO coroutines, so observers of the
 * LiveData queries can pick up the new rows.
 */
package ir.evsavia.razavi.view.pilgrim_guide.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import ir.evsavia.razavi.logic.api.ApiServiceFactory
import ir.evsavia.razavi.logic.api.ApiViewModel
import ir.evsavia.razavi.model.KnowEmamRezaAllResponse
import ir.evsavia.razavi.model.database.models.KnowEmamReza
import ir.evsavia.razavi.model.database.models.KnowEmamRezaCat
import ir.evsavia.razavi.view.pilgrim_guide.db.PilgrimGuideRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class KnowEmamRezaViewModel : ApiViewModel() {
    /**
     * Every read and write below calls this with the caller's Context, so the ViewModel holds no
     * database reference of its own.
     */
    fun getDataBase(context: Context): PilgrimGuideRoomDatabase {
        return PilgrimGuideRoomDatabase.getDatabase(context)
    }

    /**
     * Returns a LiveData of the categories under parentId, which is 0 when the caller passes none.
     */
    fun getPilgrimGuideCatLiveData(
        context: Context,
        parentId: Long = 0
    ): LiveData<List<KnowEmamRezaCat>> {
        return getDataBase(context).knowEmamRezaCatDao()
            .getAllKnowEmamRezaCat(parentId)
    }

    suspend fun getKnowEmamRezaCountByCatId(context: Context, pilgrimGuideCatId: Long): Int {
        return getDataBase(context).knowEmamRezaDao()
            .getKnowEmamRezaCountByCatId(pilgrimGuideCatId)
    }

    /**
     * Looks the entry up through the DAO's knowEmamByParentId query, passing knowEmamId as its
     * argument.
     */
    suspend fun getKnowEmamById(context: Context, knowEmamId: Long): KnowEmamReza {
        return getDataBase(context).knowEmamRezaDao()
            .knowEmamByParentId(knowEmamId)
    }

    fun getKnowEmamLive(context: Context, knowEmamId: Long): LiveData<List<KnowEmamReza>> {
        return getDataBase(context).knowEmamRezaDao()
            .getKnowEmamLive(knowEmamId)
    }

    suspend fun getKnowEmamCat(context: Context, childId: Long): KnowEmamRezaCat {
        return getDataBase(context).knowEmamRezaCatDao()
            .getKnowEmamRezaCat(childId)
    }

    suspend fun getKnowEmamCatChildCount(context: Context, childId: Long): Int {
        return getDataBase(context).knowEmamRezaCatDao()
            .getKnowEmamRezaCatChildCount(childId)
    }

    fun getListKnowEmamRezaServer(context: Context) {

        // Launched in viewModelScope, so the timestamp reads and the request are cancelled if the
        // ViewModel is cleared first.
        viewModelScope.launch {

            // Latest stored timestamps are sent to the server; missing values count as 0
            val knowEmamRezaCatLastTime: Long = getDataBase(context).knowEmamRezaCatDao().maxTime()
                ?: 0L
            val knowEmamRezaLastTime: Long = getDataBase(context).knowEmamRezaDao().maxTime()
                ?: 0L

            // The first lambda builds the request from both timestamps, and the callback object
            // receives the outcome.
            apiService(
                {
                    ApiServiceFactory().create()
                        .getKnowEmamRezaAll(
                            knowEmamRezaCatLastTime,
                            knowEmamRezaLastTime
                        )
                },
                object : ApiViewModel.ApiCallback<KnowEmamRezaAllResponse> {
                    // A failure only prints the error, and nothing is written to the database.
                    override fun onFail(error: Any) {
                        println("arash error $error")
                    }

                    override fun onSuccess(result: KnowEmamRezaAllResponse) {
                        // An empty list is skipped, so no insert coroutine starts for it.
                        if (result.result.knowEmamRezaCat.isNotEmpty()) {
                            insertKnowEmamRezaCatList(context, result.result.knowEmamRezaCat)
                        }

                        if (result.result.knowEmamReza.isNotEmpty()) {
                            insertKnowEmamRezaList(context, result.result.knowEmamReza)
                        }
                    }
                })
        }
    }

    /**
     * Runs insertAll on Dispatchers.IO in its own coroutine and returns at once, with no ordering
     * against insertKnowEmamRezaList.
     */
    fun insertKnowEmamRezaCatList(context: Context, emamRezaCats: List<KnowEmamRezaCat>) {
        viewModelScope.launch(Dispatchers.IO) {
            getDataBase(context).knowEmamRezaCatDao()
                .insertAll(emamRezaCats)
        }
    }

    fun insertKnowEmamRezaList(context: Context, knowEmam: List<KnowEmamReza>) {
        viewModelScope.launch(Dispatchers.IO) {
            getDataBase(context).knowEmamRezaDao()
                .insertAll(knowEmam)
        }
    }
}
