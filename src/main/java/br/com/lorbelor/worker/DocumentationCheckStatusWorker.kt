/*
 * Polls the registration status in the background and reminds the user to check their documents
 * while the status stays PENDING. A successful fetch with any other status ends the work. Every
 * fetch error asks WorkManager to retry, so polling continues. The reminder notification
 * deep-links to the profile-photo screen in the main graph.
 */
package br.com.lorbelor.worker

import android.content.Context
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import br.com.lorbelor.R
import br.com.lorbelor.dialog.NotificationHelper
import br.com.lorbelor.network.models.response.ResponseCodes
import br.com.lorbelor.network.models.response.Result as ApiResult
import br.com.lorbelor.network.models.response.registration.RegistrationStatusType
import br.com.lorbelor.repository.RegistrationApi
import br.com.lorbelor.ui.login.validation.UserValidationDocumentsFragmentArgs

class DocumentationCheckStatusWorker(
    context: Context,
    params: WorkerParameters,
    private val mRegistrationRepository: RegistrationApi
) : CoroutineWorker(context, params) {

    /**
     * Success is returned only when the fetch succeeds and the status is not PENDING. A PENDING
     * status shows the reminder and then retries.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        return when (val result = mRegistrationRepository.getRegistration()) {
            is ApiResult.Success -> {
                if (result.data.status == RegistrationStatusType.PENDING) {
                    showCheckDocumentationNotification()
                    ListenableWorker.Result.retry()
                } else ListenableWorker.Result.success()
            }
            is ApiResult.Error -> {
                // A connection failure retries without a notification. Any other error code also
                // shows the reminder before retrying.
                if (result.error.code != ResponseCodes.FAILED_TO_CONNECT) {
                    showCheckDocumentationNotification()
                }
                ListenableWorker.Result.retry()
            }
        }
    }

    private fun showCheckDocumentationNotification() {

        // The single boolean argument is passed as false, and the bundle becomes the destination's
        // arguments in the deep link below.
        val args = UserValidationDocumentsFragmentArgs(
            false
        ).toBundle()

        val pendingIntent = NavDeepLinkBuilder(applicationContext)
            .setGraph(R.navigation.main_graph)
            .setDestination(R.id.userProfilePhotoFragment)
            .setArguments(args)
            .createPendingIntent()

        NotificationHelper.factory.create(applicationContext).apply {
            setTitleResource(R.string.check_documentation_notification_title)
            setMessageResource(R.string.check_documentation_notification_message)
            setPendingIntent(pendingIntent)
            // Fixed id 3 keeps this reminder apart from id 2, which the send worker's
            // notifications use.
            setNotificationId(3)
        }.build().show()
    }
}
