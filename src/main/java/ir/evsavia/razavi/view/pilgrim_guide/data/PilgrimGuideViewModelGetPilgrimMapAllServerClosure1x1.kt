/*
 * Supplies the request for the full pilgrim map sync as a suspend function object, so it can be
 * passed where a suspend call is expected.
 */
package ir.evsavia.razavi.view.pilgrim_guide.data

import ir.evsavia.razavi.logic.api.ApiServiceFactory
import ir.evsavia.razavi.model.PilgrimMapAllResponse
import retrofit2.Response

// Requests everything newer than the given timestamps; a missing timestamp means "from the start"
class PilgrimGuideViewModelGetPilgrimMapAllServerClosure1x1(
    private val maxTimePilgrimGuide: Long?,
    private val maxTimePilgrimGuideImage: Long?,
    private val lastTimePilgrimCat: Long?,
    private val lastTimeMapCat: Long?
) : suspend () -> Response<PilgrimMapAllResponse> {

    /**
     * For example, with no map categories stored, lastTimeMapCat is null and 0 is sent in its
     * place.
     */
    override suspend fun invoke(): Response<PilgrimMapAllResponse> =
        ApiServiceFactory().apiCallback().getPilgrimMapAll(
            maxTimePilgrimGuide?:0,
            maxTimePilgrimGuideImage?:0,
            lastTimePilgrimCat?:0,
            lastTimeMapCat?:0
        )
}
