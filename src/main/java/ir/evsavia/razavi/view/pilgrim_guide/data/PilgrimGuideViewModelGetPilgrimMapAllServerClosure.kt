package ir.evsavia.razavi.view.pilgrim_guide.data

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class PilgrimGuideViewModelGetPilgrimMapAllServerClosure(
    private val model: PilgrimGuideViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pilgrimGuide: Long? =
            model
                .getDataBase(context)
                .pilgrimGuideMapInfoDao()
                .maxTimePilgrimGuide()
        val pilgrimGuideImage: Long? =
            model
                .getDataBase(context)
                .pilgrimGuideMapInfoDao()
                .maxTimePilgrimGuideImage()
        val pilgrimGuideCat: Long? =
            model
                .getDataBase(context)
                .pilgrimGuideCatDao()
                .maxTime()
        val mapCat: Long? =
            model
                .getDataBase(context)
                .mapCatDao()
                .maxTime()

        // The request carries the latest stored timestamps of each table
        model.apiService(
            PilgrimGuideViewModelGetPilgrimMapAllServerClosure1x1(
                pilgrimGuide, pilgrimGuideImage, pilgrimGuideCat, mapCat
            ),
            PilgrimGuideViewModelGetPilgrimMapAllServerClosure1x2(this)
        )
    }
}
