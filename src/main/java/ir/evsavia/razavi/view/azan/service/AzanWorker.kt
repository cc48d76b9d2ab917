/*
 * Runs as a background WorkManager job that reloads the azan alarms through loadAlarms and reports
 * the outcome.
 */
package ir.evsavia.razavi.view.azan.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ir.evsavia.razavi.view.azan.core.loadAlarms
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AzanWorker(val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // loadAlarms runs on the main dispatcher; any Throwable is logged and turned into a
        // failure result instead of escaping doWork.
        return withContext(Dispatchers.Main) {
            try {
                loadAlarms(context)
                Result.success()
            } catch (e: Throwable) {
                e.printStackTrace()
                Result.failure()
            }
        }
    }
}
