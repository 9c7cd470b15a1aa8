/*
 * Drives a user's validation step: showing their profile photo, uploading a new one, and
 * scheduling background work that sends two document files and later checks their status. A photo
 * upload chains two repository calls on a main-thread scope. The first value the upload returns
 * becomes the profile's photoUrl, and on success the URL the server returns is posted to observers
 * and stored in the session. The caller must set firstDocument and secondDocument before
 * scheduleDocumentationSend, which reads them into the worker's input. All coroutines share one
 * Job that onCleared cancels.
 */
package br.com.lorbelor.ui.login.validation

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.repository.UploadApi
import br.com.lorbelor.repository.UserProfileApi
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.Event
import br.com.lorbelor.worker.DocumentationCheckStatusWorker
import br.com.lorbelor.worker.DocumentationSendWorker
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserValidationViewModel(private val context: Context,
                                  private val uploadRepository: UploadApi,
                                  private val profileRepository: UserProfileApi,
                                    private val sessionManager: UserSession
    ) :
    ViewModel() {

    var firstDocument: File? = null
    var secondDocument: File? = null

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private val photoUrlResult = MutableLiveData<Event<String>>()
    private val errorResult = MutableLiveData<Event<ErrorResponse>>()

    private val loading = MutableLiveData<Boolean>()

    init {
        loading.value = false
    }

    val errors: LiveData<Event<ErrorResponse>>
        get() = errorResult

    val loadingState: LiveData<Boolean>
        get() = loading

    val photoUrl: LiveData<Event<String>>
        get() = photoUrlResult

    /**
     * Republishes the URL stored in the session only if it contains "user/<userId>". For example,
     * with userId 42 the URL must contain "user/42".
     */
    fun updatePhotoFromSession() {
        // Only publish the stored photo when it belongs to the current user
        if(sessionManager.photoUrl.contains("user/${sessionManager.userId}")) {
            photoUrlResult.value = Event(sessionManager.photoUrl)
        }
    }

    fun scheduleDocumentationCheck() {
        // The first status check runs four hours after enqueueing. If the worker asks for a retry,
        // linear backoff waits 4, 8, then 12 hours, and so on. Each run needs a network
        // connection.
        val documentationRequest = OneTimeWorkRequestBuilder<DocumentationCheckStatusWorker>()
            .setInitialDelay(4, TimeUnit.HOURS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 4, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueue(documentationRequest)
    }

    fun scheduleDocumentationSend() {
        val firstUri = firstDocument?.let { Uri.fromFile(it) }
        val secondUri = secondDocument?.let { Uri.fromFile(it) }

        // The order is fixed, with the first document at index 0 and the second at index 1. A null
        // document becomes the text "null", because toString is called on the nullable Uri.
        val uris = arrayOf(firstUri.toString(), secondUri.toString())

        val data = Data.Builder()
            .putStringArray("uri_list", uris)
            .build()

        val documentationRequest = OneTimeWorkRequestBuilder<DocumentationSendWorker>()
            .setInputData(data)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueue(documentationRequest)
    }

    fun uploadUserPhoto(image: Uri) {
        // Loading is cleared in each of the three ending branches: profile success, profile
        // failure and upload failure.
        loading.value = true
        scope.launch {
            when(val uploadResponse = uploadRepository.uploadImage(image)) {
                is Result.Success -> {
                    // Only the first element of the upload result is sent as the new photo URL.
                    val profileRequest =
                        mapOf("photoUrl" to uploadResponse.data[0])
                    when(val profileResponse = profileRepository.updateProfile(profileRequest)) {
                        is Result.Success -> {
                            loading.value = false
                            // The URL the server returned is both posted and saved in the session,
                            // so updatePhotoFromSession can publish it again later.
                            photoUrlResult.value = Event(profileResponse.data.profile.photoUrl)
                            sessionManager.photoUrl = profileResponse.data.profile.photoUrl
                        }
                        is Result.Error -> {
                            loading.value = false
                            errorResult.value = Event(profileResponse.error)
                        }
                    }
                }
                is Result.Error -> {
                    loading.value = false
                    errorResult.value = Event(uploadResponse.error)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the shared Job stops any upload or profile update still running, so its
        // result is never posted.
        job.cancel()
    }
}
