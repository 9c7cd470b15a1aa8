/*
 * Drives the user registration screen: it inflates a data-bound layout, checks the form fields
 * with AwesomeValidation, and asks UserRegisterViewModel to sign up only when every rule passes.
 * The form data is filled through the binding and by the birth-date picker, which writes the
 * picked date straight into viewModel.formData.birthDay. The Firebase instance token and the
 * navigation argument are copied into the view model. Lifecycle order matters: onCreateView sets
 * mBinding and mProgressBar, onViewCreated adds the validation rules and click listeners, and
 * onActivityCreated binds the view model and starts observing its success, error and loading
 * LiveData.
 */
package br.com.lorbelor.ui.login.register

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import timber.log.Timber
import java.util.Calendar
import javax.inject.Inject
import br.com.lorbelor.R
import br.com.lorbelor.databinding.UserRegisterBaseBinding
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.extension.parseDate

class UserRegisterFragment : HiltUserRegisterFragment() {

    /**
     * Set in onCreateView; every later callback reads it, so it must not be used before that.
     */
    private lateinit var mBinding: UserRegisterBaseBinding
    /**
     * Lives in the hosting activity's layout, not in this fragment's view, and is shown or hidden
     * from the view model's loading state.
     */
    private lateinit var mProgressBar: ContentLoadingProgressBar

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    private val viewModel: UserRegisterViewModel by viewModels()

    private val registerDirections: UserRegisterFragmentDirections.Companion = UserRegisterFragmentDirections.Companion

    /**
     * Collects the rules added in setupValidation; validate() on the register button checks every
     * one of them.
     */
    private val validation = AwesomeValidation(ValidationStyle.BASIC)

    /**
     * Mutates the given Calendar in place, so passing viewModel.formData.birthDay stores the
     * picked date in the form; the birth-date button then shows it formatted by parseDate.
     */
    private fun createDatePickerDialog(calendar: Calendar): DatePickerDialog {
        return DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, monthOfYear)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            mBinding.root.findViewById<MaterialButton>(R.id.btn_birth_date)!!.text = calendar.parseDate(requireContext())
        }, calendar)
    }

    private fun fetchFirebaseToken() {
        FirebaseInstanceId.getInstance()
            .instanceId
            .addOnSuccessListener { instanceIdResult ->
                val idToken = instanceIdResult.token
                // Runs asynchronously; until it succeeds viewModel.token keeps its prior value, so
                // a sign-up made earlier is sent with that value.
                viewModel.token = idToken
                Timber.d("Firebase token received")
            }
    }

    /**
     * Copies the navigation argument phoneId into viewModel.genre; with no arguments bundle, genre
     * is left unchanged.
     */
    private fun readArguments() {
        arguments?.let {
            UserRegisterFragmentArgs.fromBundle(it).also { args ->
                viewModel.genre = args.phoneId
            }
        }
    }

    private fun findProgressBar() {
        mProgressBar = requireActivity().findViewById<ContentLoadingProgressBar>(R.id.progressBar)!!
    }

    /**
     * Needs requireView(), so it can only run once the view exists, as it does in onViewCreated.
     */
    private fun setupValidation() {
        validation.addValidation(
            requireView().findViewById<TextInputEditText>(R.id.name)!!,
            NameValidator,
            getString(R.string.error_invalid_name)
        )

        validation.addValidation(
            requireView().findViewById<TextInputEditText>(R.id.email)!!,
            Patterns.EMAIL_ADDRESS,
            getString(R.string.error_invalid_email)
        )

        // Kept in a variable because the confirmation rule compares against this same field; the
        // pattern needs at least six characters, so "abc12" fails.
        val passwordView = requireView().findViewById<TextInputEditText>(R.id.password)!!
        validation.addValidation(
            passwordView,
            ".{6,}",
            getString(R.string.error_password_size)
        )

        validation.addValidation(
            requireView().findViewById<TextInputEditText>(R.id.confirmPassword)!!,
            passwordView,
            getString(R.string.error_password_equal)
        )

        // Spinner validation uses the custom validator plus the callback and reset objects that
        // mark and unmark the selected item's TextView.
        validation.addValidation(
            requireView().findViewById<AppCompatSpinner>(R.id.genre)!!,
            GenreSpinnerValidator,
            GenreSpinnerErrorCallback,
            GenreSpinnerErrorReset,
            getString(R.string.error_genre)
        )
    }

    private fun observeViewModel() {
        viewModel.getSuccessResult().observe(
            viewLifecycleOwner,
            EventObserver {
                Toast.makeText(context, R.string.user_created, Toast.LENGTH_SHORT).show()
                // On success, shows a toast and moves on to the profile photo screen, passing
                // true.
                findNavController().navigate(registerDirections.actionOpenProfilePhoto(true))
            }
        )
        viewModel.getErrorResult().observe(
            viewLifecycleOwner,
            EventObserver { error ->
                Snackbar.make(mBinding.root, error.message, Snackbar.LENGTH_SHORT).show()
            }
        )
        viewModel.getLoadingState().observe(viewLifecycleOwner) { show ->
            if (show) mProgressBar.show() else mProgressBar.hide()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        firebaseAnalytics.setCurrentScreen(
            requireActivity(),
            UserRegisterFragment::class.java.simpleName,
            null
        )
        fetchFirebaseToken()
        readArguments()
        // mBinding is already set here because onCreateView runs before onActivityCreated.
        mBinding.setViewModel(viewModel)
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_user_register,
            container,
            false
        )
        findProgressBar()
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupValidation()
        view.findViewById<MaterialButton>(R.id.btn_birth_date)!!
            .setOnClickListener {
                // Today minus 18 years
                val dateLimit = Calendar.getInstance().apply {
                    add(Calendar.YEAR, -18)
                }
                createDatePickerDialog(
                    viewModel.formData.birthDay
                ).apply {
                    setVersion(DatePickerDialog.Version.VERSION_2)
                    showYearPickerFirst(true)
                    // Limits the picker so the latest selectable birth date is 18 years before
                    // today.
                    setMaxDate(dateLimit)
                    dismissOnPause(true)
                    vibrate(false)
                    setAccentColor(ContextCompat.getColor(this@UserRegisterFragment.requireContext(), R.color.lorbelor_blue))
                }.show(fragmentManager!!, "birthDatePicker")
            }

        view.findViewById<MaterialButton>(R.id.btn_register)!!
            .setOnClickListener {
                // signUp runs only when every rule passes; otherwise nothing is sent.
                if (validation.validate()) {
                    viewModel.signUp()
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
