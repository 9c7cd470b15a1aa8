/*
 * Backs the account screen by loading registration status and the default alternative transport,
 * saving the user's first and last names, and uploading a profile photo. Each action runs as a
 * coroutine in a scope tied to the main dispatcher and one Job, and onCleared cancels that Job.
 * Results reach the UI through LiveData wrapped in Event, while the update and upload flows share
 * loading and errorEvent. Profile changes that succeed are written to the session before the UI is
 * notified.
 */
package br.com.lorbelor.ui.account

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.Event
import br.com.lorbelor.event.triggerEvent
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse
import br.com.lorbelor.network.models.response.registration.RegistrationStatusType
import br.com.lorbelor.repository.AlternativeTransportApi
import br.com.lorbelor.repository.RegistrationApi
import br.com.lorbelor.repository.UploadApi
import br.com.lorbelor.repository.UserProfileApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountViewModel(
    private val uploadRepository: UploadApi,
    private val sessionManager: UserSession,
    private val profileRepository: UserProfileApi,
    private val alternativeTransportRepository: AlternativeTransportApi,
    private val registrationRepository: RegistrationApi
) : ViewModel() {

    /**
     * Form state that updateUser reads; callers fill it in through getUserForm before saving.
     */
    private val userForm = ProfileUpdateModel()

    private val job = Job()
    /**
     * Coroutines run on the main thread by default, so LiveData.value can be set directly, and job
     * lets onCleared cancel every launch from this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private val photoUrl = MutableLiveData<Event<String>>()
    private val passengerUser = MutableLiveData<Event<PassengerUserResponse>>()
    private val registrationStatus = MutableLiveData<Event<RegistrationStatusType>>()

    private val errorEvent = MutableLiveData<Event<ErrorResponse>>()
    private val loading = MutableLiveData<Boolean>()
    private val transportUpdated = MutableLiveData<Event<Unit>>()
    private val transportFailed = MutableLiveData<Event<Unit>>()

    init {
        // Starts as false so observers see a defined state before any request.
        loading.value = false
    }

    /**
     * Switches to Main because uploadUserPhoto calls this from an IO coroutine and LiveData.value
     * must be set on the main thread; loading is cleared before the error is emitted.
     */
    private suspend fun displayError(error: ErrorResponse) {
        withContext(Dispatchers.Main) {
            loading.value = false
            errorEvent.value = Event(error)
        }
    }

    fun fetchAccountValidation() {
        scope.launch {
            when (val result = registrationRepository.getRegistration()) {
                is Result.Success -> {
                    registrationStatus.value = Event(result.data.status)
                }
                is Result.Error -> {
                    // A failed lookup is reported as NONE, not through errorEvent, and loading is
                    // left unchanged.
                    registrationStatus.value = Event(RegistrationStatusType.NONE)
                }
            }
        }
    }

    fun fetchDefaultTransport() {
        scope.launch {
            when (val result = alternativeTransportRepository.getAlternativeTransport()) {
                is Result.Success -> {
                    // The vehicle type is stored in the session first, so the session already
                    // holds it when transportUpdated fires.
                    sessionManager.setVehicle(result.data.type)
                    transportUpdated.triggerEvent()
                    loading.value = false
                }
                is Result.Error -> {
                    loading.value = false
                    transportFailed.triggerEvent()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops every coroutine launched from scope, including an upload or profile update still
        // in flight.
        job.cancel()
    }

    fun getRegistrationStatus(): LiveData<Event<RegistrationStatusType>> {
        return registrationStatus
    }

    fun getTransportFailed(): LiveData<Event<Unit>> {
        return transportFailed
    }

    fun getErrorEvent(): LiveData<Event<ErrorResponse>> {
        return errorEvent
    }

    fun getUserForm(): ProfileUpdateModel {
        return userForm
    }

    fun getPassengerUser(): LiveData<Event<PassengerUserResponse>> {
        return passengerUser
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getTransportUpdated(): LiveData<Event<Unit>> {
        return transportUpdated
    }

    fun getPhotoUrl3(): LiveData<Event<String>> {
        return photoUrl
    }

    fun updateUser() {
        // Set before launching so loading shows at once; each branch below clears it, the error
        // branch through displayError.
        loading.value = true

        scope.launch {
            // Both form fields must be non-null, since the !! operator throws NullPointerException
            // inside the coroutine otherwise.
            val map = mapOf(
                "firstName" to userForm.firstName.get()!!,
                "lastName"  to userForm.lastName.get()!!
            )

            when (val result = profileRepository.updateProfile(map)) {
                is Result.Success -> {
                    // The session names come from the server's response, not the form, so they
                    // match what was saved.
                    sessionManager.setFirstName(result.data.profile.firstName)
                    sessionManager.setLastName(result.data.profile.lastName)
                    loading.value = false
                    passengerUser.value = Event(result.data)
                }
                is Result.Error -> {
                    displayError(result.error)
                }
            }
        }


    }

    fun uploadUserPhoto(fileUri: Uri) {
        loading.value = true

        // The upload runs on IO, so the LiveData writes below must switch back to Main.
        scope.launch(Dispatchers.IO) {
            when (val result = uploadRepository.uploadImage(fileUri)) {
                is Result.Success -> {

                    // Only the first returned URL is used, and an empty list would make [0] throw.
                    val map = mapOf("photoUrl" to result.data[0])

                    // Second request: the photo is linked to the profile only after the upload
                    // succeeds, and a failure at either step goes through displayError.
                    when (val result2 = profileRepository.updateProfile(map)) {
                        is Result.Success -> {

                            withContext(Dispatchers.Main) {
                                loading.value = false

                                sessionManager.setPhotoUrl(result2.data.profile.photoUrl)
                                photoUrl.value = Event(result2.data.profile.photoUrl)
                            }
                        }
                        is Result.Error -> {
                            displayError(result2.error)
                        }
                    }

                }
                is Result.Error -> {
                    displayError(result.error)
                }
            }
        }
    }


}
