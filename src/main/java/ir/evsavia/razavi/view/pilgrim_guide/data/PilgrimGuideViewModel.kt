/*
 * Keeps the pilgrim guide's local database in step with the server and exposes its contents to the
 * UI. Sync calls read the newest stored timestamps, send them to the server, and pass the returned
 * lists to the insert methods. Each insert writes on the IO dispatcher in its own coroutine. Read
 * methods go straight to the Room DAOs: LiveData getters return observable queries, and suspend
 * getters must be called from a coroutine. Every method takes a Context only to reach the
 * database.
 */
package ir.evsavia.razavi.view.pilgrim_guide.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import ir.evsavia.razavi.logic.api.ApiServiceFactory
import ir.evsavia.razavi.logic.api.ApiViewModel
import ir.evsavia.razavi.logic.api.ApiViewModel.ApiCallback
import ir.evsavia.razavi.model.PilgrimGuideResponse
import ir.evsavia.razavi.model.database.models.Image
import ir.evsavia.razavi.model.database.models.MapCat
import ir.evsavia.razavi.model.database.models.PilgrimGuideCat
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo
import ir.evsavia.razavi.view.pilgrim_guide.db.PilgrimGuideRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PilgrimGuideViewModel:ApiViewModel() {

    /**
     * Resolves the database from the given context on every call; no method here keeps a reference
     * to it.
     */
    internal fun getDataBase(context: Context) = PilgrimGuideRoomDatabase.getDatabase(context)

    // Requests only entries newer than the latest timestamps already stored locally
    fun getListPilgrimGuideServer(context: Context){
        viewModelScope.launch {
            val pilgrimMaxTime =
                getDataBase(context).pilgrimGuideMapInfoDao().maxTimePilgrimGuide()
            val imageMaxTime =getDataBase(context).pilgrimGuideMapInfoDao().maxTimePilgrimGuideImage()
            apiService(
                {
                    // A null timestamp, as when no rows are stored yet, becomes 0 in the request.
                    ApiServiceFactory().apiCallback().getPilgrimGuideList(
                        pilgrimMaxTime?:0,
                        imageMaxTime?:0
                    )
                },
                object : ApiCallback<PilgrimGuideResponse> {
                    // A failure is only printed: the local data stays as it was and nothing
                    // retries.
                    override fun onFail(error: Any) {
                        println("omid error $error")
                    }

                    override fun onSuccess(result: PilgrimGuideResponse) {
                        // Empty lists skip the insert, so a response with nothing new starts no
                        // database work. The two inserts run in separate IO coroutines, so their
                        // writes may finish in either order.
                        if (result.result.pilgrimGuideMapInfoList.isNotEmpty()){
                            insertPilgrimGuideList(context,result.result.pilgrimGuideMapInfoList)
                        }

                        if (result.result.images.isNotEmpty()){
                            insertPilgrimGuideImagesList(context,result.result.images)
                        }
                    }

                })
        }

    }

    fun insertPilgrimGuideList(context: Context, pilgrimGuideMapInfo: List<PilgrimGuideMapInfo>) {
        // The write is fire-and-forget: the caller gets no signal when it ends, and it may be
        // cancelled if viewModelScope is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            getDataBase(context).pilgrimGuideMapInfoDao()
                .insertAll(pilgrimGuideMapInfo)
        }
    }

    fun insertPilgrimGuideImagesList(context: Context, images: List<Image>) {
        viewModelScope.launch(Dispatchers.IO) {
            getDataBase(context).pilgrimGuideMapInfoDao().insertAllImages(images)
        }
    }

    /**
     * If the caller omits parentId, the query runs with 0.
     */
    fun getPilgrimGuideCatLiveData(context:Context, parentId: Long=0):LiveData<List<PilgrimGuideCat>>{
        return getDataBase(context).pilgrimGuideCatDao().getAllPilgrimGuideCat(parentId)
    }

    suspend fun getPilgrimGuideMapInfoCount(context: Context,parentId: Long): Int {
        return getDataBase(context).pilgrimGuideMapInfoDao().getPilgrimGuideMapInfoCount(parentId)
    }
    fun getPilgrimGuideMapInfoLiveData(context:Context, parentId: Long):LiveData<List<PilgrimGuideMapInfo>>{
        return getDataBase(context).pilgrimGuideMapInfoDao().getPilgrimGuideMapInfoLiveData(parentId)
    }

    /**
     * The given id is passed as the argument of the DAO's by-parent-id query.
     */
    suspend fun getPilgrimGuideMapInfoById(context:Context,id: Long): PilgrimGuideMapInfo {
        return getDataBase(context).pilgrimGuideMapInfoDao().pilgrimGuideMapInfoByParentId(id)
    }

    suspend fun getPilgrimCat(context: Context, catId: Long): PilgrimGuideCat {
        return getDataBase(context).pilgrimGuideCatDao().getPilgrimGuideCat(catId)
    }

    suspend fun getPilgrimGuideCatChildCount(context: Context,parentId: Long): Int {
        return getDataBase(context).pilgrimGuideCatDao().getPilgrimGuideCatChildCount(parentId)
    }

    fun getPilgrimMapAllServer(context: Context) {
        // The closure object is the coroutine body. It carries this view model and the context, so
        // the 1x2 callback can reach the insert methods below.
        viewModelScope.launch(block = PilgrimGuideViewModelGetPilgrimMapAllServerClosure(this, context))
    }

    fun insertMapCatList(context: Context, mapCats: List<MapCat>) {
        viewModelScope.launch(Dispatchers.IO) {
            getDataBase(context).mapCatDao().insertAll(mapCats)
        }

    }

    fun insertPilgrimGuideCatList(context: Context, pilgrimGuideCat: List<PilgrimGuideCat>) {
        viewModelScope.launch(Dispatchers.IO) {
            getDataBase(context).pilgrimGuideCatDao().insertAll(pilgrimGuideCat)
        }
    }


}
