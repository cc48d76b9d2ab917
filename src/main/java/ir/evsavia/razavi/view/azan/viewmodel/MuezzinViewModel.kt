/*
 * Links the muezzin screens to AzanDatabase and the API: the list is read as LiveData from the
 * database, a network refresh inserts the fetched records, and selection and path changes are
 * written back on the IO dispatcher.
 */
package ir.evsavia.razavi.view.azan.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import ir.evsavia.razavi.logic.api.ApiServiceFactory
import ir.evsavia.razavi.logic.api.ApiViewModel
import ir.evsavia.razavi.view.azan.core.setSelectedMuezzin
import ir.evsavia.razavi.view.azan.db.AzanDatabase
import ir.evsavia.razavi.view.azan.model.Muezzin
import ir.evsavia.razavi.view.azan.model.ResponseMuezzin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MuezzinViewModel : ApiViewModel() {

    fun getDataBase(context: Context): AzanDatabase {
        return AzanDatabase.getInstance(context)
    }

    fun changeSelectedMuezzin(context: Context, muezzins: Array<Muezzin>) {
        // The second element's path is passed on, so the array needs at least two entries; with
        // fewer this throws before the database update is launched.
        setSelectedMuezzin(context, muezzins[1].path)
        viewModelScope.launch(Dispatchers.IO) {
            AzanDatabase.getInstance(context).updateMuezzins(muezzins)
        }
    }

    fun getAllMuezzin(context: Context): LiveData<List<Muezzin>> {
        return AzanDatabase.getInstance(context).getAllMuezzin()
    }

    fun getAllMuezzinNetwork(context: Context) {
        viewModelScope.launch {
            // The largest stored time is passed to fetchMuezzins, so the request depends on what
            // the local table already holds.
            val time = getDataBase(context).muezzinDao().getMaxTimeMuezzin()
            apiService(
                { ApiServiceFactory().create().fetchMuezzins(time ?: 0) }, // MAX(time) of an empty table is null
                object : ApiViewModel.ApiCallback<ResponseMuezzin> {
                    override fun onFail(error: Any) {
                        // A failure is only printed; nothing is inserted and the caller is not
                        // told.
                        println("jordan error $error")
                    }

                    override fun onSuccess(result: ResponseMuezzin) {
                        insert(context, result.result)
                    }
                }
            )
        }
    }

    fun insert(context: Context, muezzins: ArrayList<Muezzin>) {
        viewModelScope.launch(Dispatchers.IO) {
            getDataBase(context).insertMuezzin(muezzins)
        }
    }

    fun updatePathMuezzin(context: Context, muezzins: Muezzin) {
        viewModelScope.launch(Dispatchers.IO) {
            // Fire-and-forget like insert: the caller gets no signal when the write finishes.
            AzanDatabase.getInstance(context).updatePathMuezzin(muezzins)
        }
    }
}
