/*
 * Builds Retrofit services for coroutine callers. Each create reads the endpoint setting anew,
 * adds a trailing slash if it is missing, and builds a Retrofit on the one shared OkHttp client
 * with a Gson converter. ApiService declares the POST calls, and each sends its time values as
 * query parameters.
 */
package ir.evsavia.razavi.logic.api

import ir.evsavia.razavi.MyApplication
import ir.evsavia.razavi.model.KnowEmamRezaAllResponse
import ir.evsavia.razavi.model.PilgrimGuideResponse
import ir.evsavia.razavi.model.PilgrimMapAllResponse
import ir.evsavia.razavi.view.azan.model.ResponseMuezzin
import ir.evsavia.razavi.view.calendar.utils.PrefManager
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit services for the Kotlin view models, on the same endpoint setting as ApiClient
 * (PrefManager.getEndPoint()).
 */
class ApiServiceFactory {

    /**
     * A new Retrofit is built on every call. An endpoint changed in PrefManager therefore applies
     * to services created afterwards, not to ones already held.
     */
    fun create(): ApiService = retrofit().create(ApiService::class.java)

    fun apiCallback(): ApiService = create()

    private fun retrofit(): Retrofit {
        val endPoint = PrefManager.getInstance(MyApplication.instance).endPoint
        // Retrofit requires a base URL ending in a slash. An endpoint ending in /api becomes
        // .../api/, so a relative path such as Azan/GetMuezzins is appended after api instead of
        // replacing it.
        return Retrofit.Builder()
            .baseUrl(if (endPoint.endsWith("/")) endPoint else "$endPoint/")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Each call returns Response, so a non-success HTTP status comes back to the caller instead of
     * being thrown. Network failures still throw from the suspend call.
     */
    interface ApiService {
        @POST("Azan/GetMuezzins")
        suspend fun fetchMuezzins(@Query("time") time: Long): Response<ResponseMuezzin>

        @POST("KnowEmamReza/GetAll")
        suspend fun getKnowEmamRezaAll(
            @Query("catTime") catTime: Long,
            @Query("time") time: Long
        ): Response<KnowEmamRezaAllResponse>

        @POST("PilgrimGuide/GetList")
        suspend fun getPilgrimGuideList(
            @Query("maxTime") maxTime: Long,
            @Query("imageMaxTime") imageMaxTime: Long
        ): Response<PilgrimGuideResponse>

        @POST("PilgrimGuide/GetMapAll")
        suspend fun getPilgrimMapAll(
            @Query("maxTimePilgrimGuide") maxTimePilgrimGuide: Long,
            @Query("maxTimePilgrimGuideImage") maxTimePilgrimGuideImage: Long,
            @Query("lastTimePilgrimCat") lastTimePilgrimCat: Long,
            @Query("lastTimeMapCat") lastTimeMapCat: Long
        ): Response<PilgrimMapAllResponse>
    }

    private companion object {
        /**
         * One client is shared by every Retrofit built here, so connections and threads are reused
         * across calls to create.
         */
        val httpClient: OkHttpClient = OkHttpClient()
    }
}
