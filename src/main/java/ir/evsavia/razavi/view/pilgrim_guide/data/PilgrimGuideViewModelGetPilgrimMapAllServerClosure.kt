/*
 * A suspend function object that runs with a coroutine scope and reads the newest stored time
 * value from four local tables through the view model's database. It then hands those values to
 * the view model's apiService, together with a second closure that holds this instance.
 */
package ir.evsavia.razavi.view.pilgrim_guide.data

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class PilgrimGuideViewModelGetPilgrimMapAllServerClosure(
    val viewModel: PilgrimGuideViewModel,
    val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // SQL max over a table with no rows gives NULL, so each of these four values may be null.
        // They are read one after another in this coroutine, and all four are read before
        // apiService is called.
        val pilgrimGuide: Long? =
            viewModel
                .getDataBase(context)
                .pilgrimGuideMapInfoDao()
                .maxTimePilgrimGuide()
        val pilgrimGuideImage: Long? =
            viewModel
                .getDataBase(context)
                .pilgrimGuideMapInfoDao()
                .maxTimePilgrimGuideImage()
        val pilgrimGuideCat: Long? =
            viewModel
                .getDataBase(context)
                .pilgrimGuideCatDao()
                .maxTime()
        val mapCat: Long? =
            viewModel
                .getDataBase(context)
                .mapCatDao()
                .maxTime()

        // The request carries the latest stored timestamps of each table
        viewModel.apiService(
            PilgrimGuideViewModelGetPilgrimMapAllServerClosure1x1(
                pilgrimGuide, pilgrimGuideImage, pilgrimGuideCat, mapCat
            ),
            PilgrimGuideViewModelGetPilgrimMapAllServerClosure1x2(this)
        )
    }
}
