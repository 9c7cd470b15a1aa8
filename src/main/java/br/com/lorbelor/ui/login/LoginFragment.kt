/*
 * Signs the user in and routes sign-up through phone validation. onCreateView binds the
 * activity-scoped LoginViewModel into the included button form, and onViewCreated replaces the
 * form's click handlers and observes the sign-in, error and loading events. Facebook and Google
 * each produce a token that goes to the view model, while the e-mail login is started by the view
 * model itself. A successful sign-in moves on to the profile photo while a trip is being
 * registered, and to the schedule otherwise.
 */
package br.com.lorbelor.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import br.com.lorbelor.R
import br.com.lorbelor.databinding.FragmentLoginBinding
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.EventObserver
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Log in with e-mail and password, Facebook or Google (destination R.id.loginFragment, reached by
 * the global openLogin). Shares the activity-scoped LoginViewModel with the phone screens, so a
 * validated phone (phoneResult) is linked to the sign-in or to the sign-up.
 */
class LoginFragment : LoginFragmentBase() {

    lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var session: UserSession

    private val viewModel: LoginViewModel by activityViewModels()

    private lateinit var binding: FragmentLoginBinding
    private lateinit var progressBar: ContentLoadingProgressBar
    /**
     * Created with the fragment; onActivityResult hands it every result that is not Google's, and
     * that is how the Facebook login reports back.
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    // The Java directions hold their factories in static fields named Companion.
    private val loginDirections: LoginFragmentDirections.Companion = LoginFragmentDirections.Companion
    private val phoneDirections: LoginDirections.Companion = LoginDirections.Companion

    /**
     * Lazy, so the arguments are read on first use; requireArguments throws if none were passed.
     */
    private val args: LoginFragmentArgs by lazy { LoginFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // The included form is a binding of its own and needs its own lifecycle owner for its
        // LiveData expressions.
        binding.loginButtons.setLifecycleOwner(viewLifecycleOwner)
        binding.loginButtons.setViewModel(viewModel)
        // While a trip is being registered the buttons offer to use an account ("use_*"),
        // otherwise to log in with it ("login_*").
        binding.loginButtons.setLoading(args.registeringTrip)
        progressBar = requireActivity().findViewById<ContentLoadingProgressBar>(R.id.progressBar)!!
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        firebaseAnalytics.setCurrentScreen(requireActivity(), LoginFragment::class.java.simpleName, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val form = binding.loginButtons

        // The binding sets its own listeners on its first pass; run it first so these replace them.
        form.executePendingBindings()

        form.loginButton.setOnClickListener {
            // The e-mail form starts hidden: the first tap shows it, the next one signs in.
            if (viewModel.passwordVisible.get()) {
                firebaseAnalytics.logEvent("click_login_email", null)
                viewModel.clickEnterLoginWithEmail()
            } else {
                viewModel.togglePasswordVisibility()
            }
        }
        // Opens the Facebook login; the logged event records the chosen provider.
        form.emailButton.setOnClickListener {
            firebaseAnalytics.logEvent("click_login_facebook", null)
            loginWithFacebook()
        }
        // Opens the Google sign-in, whose result comes back through onActivityResult.
        form.phoneButton.setOnClickListener {
            firebaseAnalytics.logEvent("click_login_google", null)
            loginWithGoogle()
        }
        form.forgotPasswordButton.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(loginDirections.actionResetPassword())
        }
        form.termsButton.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.appTermsFragment)
        }
        form.registerButton.setOnClickListener {
            // Signing up needs a validated phone: its id goes with the new account.
            val cellphoneValidId = viewModel.phoneResult.value?.content?.cellphoneValidId
            if (cellphoneValidId != null) {
                NavHostFragment.findNavController(this).navigate(loginDirections.actionUserRegister(cellphoneValidId))
            } else {
                NavHostFragment.findNavController(this).navigate(phoneDirections.openPhoneRegister())
            }
        }

        viewModel.signInResult.observe(viewLifecycleOwner, EventObserver {
            // registeringTrip comes from the arguments: true goes on to the profile photo step
            // with its flag set, false goes to the schedule.
            if (args.registeringTrip) {
                NavHostFragment.findNavController(this).navigate(loginDirections.actionProfilePhoto(true))
            } else {
                NavHostFragment.findNavController(this).navigate(R.id.actionSchedule)
            }
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(binding.root, it.message, Snackbar.LENGTH_LONG).show()
        })
        viewModel.loading.observe(viewLifecycleOwner, { loading ->
            if (loading) progressBar.show() else progressBar.hide()
        })
    }

    private fun loginWithFacebook() {
        // The callback is registered on each tap, before the login starts, so it is in place when
        // the result comes back through facebookCallbackManager.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                viewModel.loginWithFacebook(result.accessToken.token)
            }

            override fun onCancel() {
            }

            // A null message becomes an empty string because Snackbar.make needs non-null text.
            override fun onError(error: FacebookException) {
                Snackbar.make(binding.root, error.message ?: "", Snackbar.LENGTH_LONG).show()
            }
        })
        // Asks only for the e-mail and public profile read permissions.
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
    }

    private fun loginWithGoogle() {
        // The ID token requested here is what onActivityResult passes to the view model;
        // requestEmail adds the e-mail address to the signed-in account.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        startActivityForResult(GoogleSignIn.getClient(requireActivity(), options).signInIntent, GOOGLE_SIGN_IN_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN_REQUEST) {
            try {
                // getResult throws ApiException when the sign-in fails or is cancelled; it is
                // logged and the screen stays as it is. A success without an ID token is also
                // ignored.
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                val token = account?.idToken
                if (token != null) {
                    viewModel.loginWithGoogle(token)
                }
            } catch (e: ApiException) {
                timber.log.Timber.e(e)
            }
        } else {
            // Every other request code goes to the Facebook callback manager, which delivers the
            // login result to the callback registered in loginWithFacebook.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val GOOGLE_SIGN_IN_REQUEST = 9001
    }
}
