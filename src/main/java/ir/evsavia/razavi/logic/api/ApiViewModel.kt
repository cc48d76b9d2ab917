package ir.evsavia.razavi.logic.api

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Base of the Kotlin view models that call ApiServiceFactory's Retrofit services: apiService runs
 * the call off the main thread and hands the body to onSuccess, or the HTTP code / the exception
 * to onFail.
 */
open class ApiViewModel : ViewModel() {

    interface ApiCallback<T> {
        fun onSuccess(result: T)
        fun onFail(error: Any)
    }

    suspend fun <T> apiService(call: suspend () -> Response<T>, callback: ApiCallback<T>) {
        val response = try {
            withContext(Dispatchers.IO) { call() }
        } catch (e: Exception) {
            callback.onFail(e)
            return
        }
        val body = response.body()
        if (response.isSuccessful && body != null) callback.onSuccess(body) else callback.onFail(response.code())
    }
}
