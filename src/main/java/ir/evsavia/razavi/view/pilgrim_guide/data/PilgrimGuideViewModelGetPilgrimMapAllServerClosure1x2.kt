/*
 * Handles the full sync response by sending each non-empty list to its matching insert method. It
 * uses the view model and context held by the closure.
 */
package ir.evsavia.razavi.view.pilgrim_guide.data

import ir.evsavia.razavi.logic.api.ApiViewModel.ApiCallback
import ir.evsavia.razavi.model.PilgrimMapAllResponse

internal class PilgrimGuideViewModelGetPilgrimMapAllServerClosure1x2(
    private val closure: PilgrimGuideViewModelGetPilgrimMapAllServerClosure
) : ApiCallback<PilgrimMapAllResponse> {

    override fun onFail(error: Any) {
        println("omid error $error")
    }

    /**
     * Each insert launches its own IO coroutine, so the four tables are written separately rather
     * than in one transaction. Empty lists are skipped.
     */
    override fun onSuccess(result: PilgrimMapAllResponse) {
        if (result.result.pilgrimGuideMapInfoList.isNotEmpty()){
            closure.viewModel.insertPilgrimGuideList(closure.context,result.result.pilgrimGuideMapInfoList)
        }

        if (result.result.images.isNotEmpty()){
            closure.viewModel.insertPilgrimGuideImagesList(closure.context,result.result.images)
        }

        if (result.result.pilgrimGuideCats.isNotEmpty()){
            closure.viewModel.insertPilgrimGuideCatList(closure.context,result.result.pilgrimGuideCats)
        }

        if (result.result.mapCats.isNotEmpty()){
            closure.viewModel.insertMapCatList(closure.context,result.result.mapCats)
        }
    }

}
