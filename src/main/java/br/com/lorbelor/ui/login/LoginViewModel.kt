/*
 * Drives passenger login: it verifies a phone number by SMS, then signs in with email and password
 * or with a Facebook or Google identifier. The phone is parsed to E.164 and sent to registerPhone.
 * The cellphoneValidId in that response is read back from phoneResult and attached to each sign-in
 * request. Calls run on a main-thread scope tied to viewModelJob. Outcomes go out as Event
 * LiveData, and the loading flags are reset on both success and error.
 */
package br.com.lorbelor.ui.login

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.lorbelor.R
import br.com.lorbelor.LorbelorApplication
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.Event
import br.com.lorbelor.extension.getCurrentLocale
import br.com.lorbelor.network.models.request.auth.SignInRequest
import br.com.lorbelor.network.models.request.misc.PhoneRegisterRequest
import br.com.lorbelor.network.models.request.tracker.RoleType
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse
import br.com.lorbelor.network.models.response.misc.PhoneRegisterResponse
import br.com.lorbelor.repository.AuthApi
import br.com.lorbelor.repository.MiscApi
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel(
    application: Application,
    private val authRepository: AuthApi,
    private val miscRepository: MiscApi,
    private val sessionManager: UserSession
) : AndroidViewModel(application) {
    private val viewModelJob = Job()
    /**
     * The Main dispatcher lets the coroutines below assign LiveData.value directly, which must
     * happen on the main thread; every launch is a child of viewModelJob, so one cancel stops them
     * all.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * Shared across calls: sendPhoneToValidate sets number and sendSmsCodeToValidate later adds
     * code, so the SMS check sends whichever number was last parsed successfully.
     */
    private val phoneRegisterRequest = PhoneRegisterRequest()

    val credentials = LoginModel()
    val phoneNumber = ObservableField("")
    val smsCode = ObservableField("")
    val passwordVisible = ObservableBoolean()

    var isGoogleSignIn = false
        private set

    var email: String = ""
    var password: String = ""

    private val _signInResult: MutableLiveData<Event<PassengerUserResponse>> = MutableLiveData()
    private val _phoneResult: MutableLiveData<Event<PhoneRegisterResponse>> = MutableLiveData()
    private val _smsResult: MutableLiveData<Event<Any>> = MutableLiveData()
    private val _errorEvent: MutableLiveData<Event<ErrorResponse>> = MutableLiveData()
    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    private val _signInLoading: MutableLiveData<Boolean> = MutableLiveData()

    val signInResult: LiveData<Event<PassengerUserResponse>> = _signInResult
    val phoneResult: LiveData<Event<PhoneRegisterResponse>> = _phoneResult
    val smsResult: LiveData<Event<Any>> = _smsResult
    val errorEvent: LiveData<Event<ErrorResponse>> = _errorEvent
    val loading: LiveData<Boolean> = _loading
    val signInLoading: LiveData<Boolean> = _signInLoading

    /**
     * Seeding both flags with false means observers receive false, not null, before any request
     * starts.
     */
    init {
        _signInLoading.value = false
        _loading.value = false
    }

    fun loginWithFacebook(identifier: String? = null) {
        _loading.value = true
        // Stays null until registerPhone has succeeded, so a social login before phone validation
        // sends no phone id.
        val cellphoneValidId: Int? = phoneResult.value?.content?.cellphoneValidId
        val request = SignInRequest(identifier, null, cellphoneValidId, email, password)
        isGoogleSignIn = false
        signInSocial(request, "facebook")
    }

    fun loginWithGoogle(identifier: String) {
        val cellphoneValidId: Int? = phoneResult.value?.content?.cellphoneValidId

        val request = SignInRequest(identifier, null, cellphoneValidId, email, password)
        isGoogleSignIn = true
        signInSocial(request, "google")
    }

    fun sendPhoneToValidate() {
        try {

            // A NumberParseException lands in the catch below, which reports an error and returns
            // before the loading flag is raised or any request is launched.
            phoneRegisterRequest.number = formatPhoneE164()

        } catch (e: NumberParseException) {

            val error = ErrorResponse(
                message = getApplication<LorbelorApplication>().baseContext.getString(
                    R.string.invalid_phone_number
                )
            )
            _errorEvent.value = Event(error)
            return
        }

        _loading.value = true

        coroutineScope.launch {
            val result = miscRepository.registerPhone(phoneRegisterRequest, RoleType.PASSENGER)
            if (result is Result.Success) {
                _loading.value = false
                _phoneResult.value = Event(result.data)
            } else if (result is Result.Error) {
                _loading.value = false
                _errorEvent.value = Event(result.error)
            }
        }
    }

    fun sendSmsCodeToValidate() {
        _loading.value = true
        // smsCode starts as an empty string, so this assertion throws only if a binding has set it
        // to null.
        phoneRegisterRequest.code = smsCode.get()!!

        coroutineScope.launch {
            val result = miscRepository.verifyPhone(phoneRegisterRequest, RoleType.PASSENGER)
            if (result is Result.Success) {
                _loading.value = false
                _smsResult.value = Event(result.data)
            } else if (result is Result.Error) {
                _loading.value = false
                _errorEvent.value = Event(result.error)
            }
        }
    }

    fun clickEnterLoginWithEmail() {
        _loading.value = true
        _signInLoading.value = true
        val userEmail = credentials.email.get()
        val userPassword = credentials.password.get()
        val cellphoneValidId: Int? = phoneResult.value?.content?.cellphoneValidId
        // The typed credentials come from the LoginModel fields, while the separate email property
        // goes as the fourth argument.
        val request = SignInRequest(userEmail, userPassword, cellphoneValidId, email)

        coroutineScope.launch {
            val result = authRepository.signIn(request)
            if (result is Result.Success) {
                onSignInSuccess(result.data)
            } else if (result is Result.Error) {
                onSignInError(result.error)
            }
        }
    }

    fun togglePasswordVisibility() {
        val isVisible = passwordVisible.get()
        passwordVisible.set(!isVisible)
    }

    /**
     * Cancelling the job stops pending network calls so their results are not posted after the
     * view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    // Formats the entered phone number as E.164 without the leading "+".
    private fun formatPhoneE164(): String {
        val baseContext = getApplication<LorbelorApplication>().baseContext
        val phoneUtil = PhoneNumberUtil.createInstance(baseContext)
        val phone = phoneNumber.get()
        // The current locale's country is the default region for numbers typed without a country
        // code; with a BR locale, "(11) 91234-5678" formats to "+5511912345678", returned as
        // "5511912345678".
        val numberProto = phoneUtil.parse(phone, baseContext.getCurrentLocale().country)
        val phoneE164 = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164)
        return phoneE164.removePrefix("+")
    }

    /**
     * Facebook and Google share this path and differ only in the provider string passed to
     * signInWithCode.
     */
    private fun signInSocial(request: SignInRequest, provider: String) {
        _signInLoading.value = true

        coroutineScope.launch {
            val result = authRepository.signInWithCode(request, provider)
            if (result is Result.Success) {
                onSignInSuccess(result.data)
            } else if (result is Result.Error) {
                onSignInError(result.error)
            }
        }
    }

    /**
     * Both flags are cleared because the email path raises both, and the Facebook path raises both
     * as well.
     */
    private fun onSignInError(response: ErrorResponse) {
        _signInLoading.value = false
        _loading.value = false
        _errorEvent.value = Event(response)
    }

    /**
     * The user is saved before signInResult is emitted, so an observer that reacts to it already
     * finds the session stored.
     */
    private fun onSignInSuccess(response: PassengerUserResponse) {
        _signInLoading.value = false
        _loading.value = false
        sessionManager.saveUser(response)
        _signInResult.value = Event(response)
    }
}
