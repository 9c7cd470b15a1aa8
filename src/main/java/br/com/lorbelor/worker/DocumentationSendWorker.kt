/*
 * Uploads the user's document photos in the background and submits the registration with what the
 * upload returns. Image URIs arrive as strings under "uri_list" in the input data. Each image is
 * compressed in place first, then all of them are uploaded together. If the upload succeeds, the
 * registration is submitted. Each outcome reports through a notification and removes the local
 * files. Every path ends in success or failure and never retries, so a failed send is not repeated
 * by this worker.
 */
package br.com.lorbelor.worker

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import br.com.lorbelor.R
import br.com.lorbelor.dialog.NotificationHelper
import br.com.lorbelor.network.models.response.Result as ApiResult
import br.com.lorbelor.repository.RegistrationApi
import br.com.lorbelor.repository.UploadApi
import br.com.lorbelor.ui.login.validation.UserValidationDocumentsFragmentArgs
import com.google.firebase.analytics.FirebaseAnalytics
import common.util.file.FileUtil
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class DocumentationSendWorker(
    context: Context,
    params: WorkerParameters,
    private val mUploadRepository: UploadApi,
    private val mRegistrationRepository: RegistrationApi,
    private val firebaseAnalytics: FirebaseAnalytics
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        // A missing "uri_list" key gives null, which skips compression and upload and reaches the
        // failure at the end. An empty array gives an empty list that still goes through upload.
        val inputUriList = inputData.getStringArray("uri_list")?.map { Uri.parse(it) }

        // Compression must finish before the upload reads the files, since it overwrites each file
        // in place.
        inputUriList?.forEach {
            compressImage(it)
        }

        if (inputUriList != null) {
            // Submission depends on the upload result's data, so it runs only after a successful
            // upload.
            return when (val uploadResult = mUploadRepository.uploadImages(inputUriList)) {
                is ApiResult.Success -> when (val registrationResult = mRegistrationRepository.submitRegistration(uploadResult.data)) {
                    is ApiResult.Success -> {
                        // The analytics event is logged only for the submission outcome. An upload
                        // error logs nothing.
                        firebaseAnalytics.logEvent("document_send", bundleOf("document_submission" to "sent"))
                        showValidationSuccessNotification()
                        // Files are deleted on success and on both error paths, so a later attempt
                        // would have no local images to resend.
                        deleteFiles(inputUriList)
                        ListenableWorker.Result.success()
                    }
                    is ApiResult.Error -> {
                        firebaseAnalytics.logEvent("document_send", bundleOf("document_submission" to "error"))
                        showValidationErrorNotification()
                        deleteFiles(inputUriList)
                        ListenableWorker.Result.failure()
                    }
                }
                is ApiResult.Error -> {
                    showValidationErrorNotification()
                    deleteFiles(inputUriList)
                    ListenableWorker.Result.failure()
                }
            }
        }

        return ListenableWorker.Result.failure()
    }

    /**
     * runBlocking holds the worker's thread until Compressor's suspend call returns. Source and
     * destination both come from the same URI, so the compressed output replaces the original
     * file.
     */
    private fun compressImage(uri: Uri) {
        runBlocking{
            val compressedImageFile = FileUtil.from(uri)
            Compressor.compress(applicationContext, compressedImageFile) {
                default()
                destination(FileUtil.from(uri))
            }
        }
    }

    private fun showValidationSuccessNotification() {
        val pendingIntent = NavDeepLinkBuilder(applicationContext)
            .setGraph(R.navigation.main_graph)
            .setDestination(R.id.actionSchedule)
            .createPendingIntent()

        NotificationHelper.factory.create(applicationContext).apply {
            setTitleResource(R.string.user_validation_notification_success_title)
            setMessageResource(R.string.user_validation_notification_success_message)
            setPendingIntent(pendingIntent)
            // Success and error notifications share id 2.
            setNotificationId(2)
        }.build().show()
    }

    private fun showValidationErrorNotification() {

        val args = UserValidationDocumentsFragmentArgs(
            false
        ).toBundle()

        val pendingIntent = NavDeepLinkBuilder(applicationContext)
            .setGraph(R.navigation.main_graph)
            .setDestination(R.id.userProfilePhotoFragment)
            .setArguments(args)
            .createPendingIntent()

        NotificationHelper.factory.create(applicationContext).apply {
            setTitleResource(R.string.user_validation_notification_error_title)
            setMessageResource(R.string.user_validation_notification_error_message)
            setPendingIntent(pendingIntent)
            setNotificationId(2)
        }.build().show()
    }

    /**
     * Only URIs whose file exists are deleted. The log line runs after each delete call, whatever
     * that call returned.
     */
    private fun deleteFiles(inputUriList: List<Uri>) {
        inputUriList.forEach { uri ->
            val file = FileUtil.from(uri)
            if (file.exists()) {
                file.delete()
                Timber.e("Document Photo Deleted")
            }
        }
    }
}
