/*
 * Collects a payment card in a card form, checks it, and sends it to the view model for saving.
 * The register button validates the form and then sends the request. The button stays disabled
 * until the view model reports an error. A success event shows a toast, sets the session's
 * payment-method flag and navigates back. The view model's loading state drives a progress bar
 * owned by the host activity.
 */
package br.com.lorbelor.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import br.com.lorbelor.R
import br.com.lorbelor.databinding.PaymentCardRegisterBinding
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.extension.hideSoftKeyboard
import br.com.lorbelor.network.models.request.paymentmethod.CardRegisterRequest
import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.paymentmethod.PaymentMethodResponse
import com.braintreepayments.cardform.view.CardForm
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class PaymentCardRegisterFragment : CardRegisterFragmentBase() {

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var sessionManager: UserSession

    private val viewModel by viewModels<PaymentViewModel>()

    private lateinit var binding: PaymentCardRegisterBinding
    private lateinit var progressBar: ContentLoadingProgressBar

    private fun findProgressBar() {
        // The progress bar is in the activity layout, not this fragment's binding. The `!!` throws
        // if the activity has no view with this id.
        progressBar = requireActivity().findViewById<ContentLoadingProgressBar>(R.id.progressBar)!!
    }

    private fun setupCardForm() {
        // Configure the card form's required fields
        binding.cardForm.apply {
            cardRequired(true)
            expirationRequired(true)
            cvvRequired(true)
            cardholderName(CardForm.FIELD_REQUIRED)
            setup(activity as AppCompatActivity)
        }

        // Submitting from the keyboard only hides the keyboard. Registration starts only from the
        // button.
        binding.cardForm.setOnCardFormSubmitListener {
            binding.cardForm.hideSoftKeyboard(requireContext())
        }

    }

    private fun observeViewModel() {
        viewModel.getLoading().observe(viewLifecycleOwner, Observer { show ->
            if (show) progressBar.show() else progressBar.hide()
        })

        // This fires once per saved card. Navigating up leaves the screen, so the disabled button
        // is never re-enabled on success.
        viewModel.getPaymentMethods().observe(viewLifecycleOwner, EventObserver<PaymentMethodResponse> {
            Toast.makeText(requireContext(), R.string.card_registered, Toast.LENGTH_SHORT).show()

            sessionManager.setPaymentMethod(true)

            NavHostFragment.findNavController(this)
                .navigateUp()
        })

        viewModel.getError().observe(viewLifecycleOwner, EventObserver<ErrorResponse> {
            // This re-enables the button that registerCard disabled, so the user can retry after a
            // failure.
            binding.btnCardRegister.isEnabled = true
            Snackbar.make(binding.root, it.message, Snackbar.LENGTH_SHORT).show()
        })
    }

    private fun validateCardForm(): Boolean {
        // The cardholder name must contain at least a first and a last name
        val name = binding.cardForm.cardholderName.split(" ", limit = 2, ignoreCase = true)

        // With a limit of 2, "Ana Maria Souza" gives ["Ana", "Maria Souza"], so it passes. "Ana"
        // gives one element and fails here.
        if (name.size < 2) {
            binding.cardForm.setCardholderNameError(getString(R.string.card_register_invalid_name))
            return false
        }

        // Because the name check returns early, the card form's own field errors are only checked
        // once the name passes.
        var valid = binding.cardForm.isValid

        return valid
    }

    private fun registerCard() {
        // Disabling the button blocks repeat submissions while the request is pending.
        binding.btnCardRegister.isEnabled = false
        val name = binding.cardForm.cardholderName.split(" ", limit = 2, ignoreCase = true)
        val cardNumber = binding.cardForm.cardNumber
        val cvv = binding.cardForm.cvv

        // Reading name[1] relies on validateCardForm having already required two parts. Called
        // without it, a one-word name would throw.
        val request = CardRegisterRequest(
            cardNumber = cardNumber,
            cvv = cvv,
            firstName = name[0],
            lastName = name[1],
            month = binding.cardForm.expirationMonth,
            year = binding.cardForm.expirationYear
        )

        viewModel.savePaymentMethod(request)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        firebaseAnalytics.setCurrentScreen(requireActivity(), PaymentCardRegisterFragment::class.java.simpleName, null)

        // The loading observer uses progressBar, which onCreateView sets before this callback
        // runs.
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_card_register, container, false)

        setupCardForm()

        findProgressBar()

        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCardRegister.setOnClickListener {
            // Registration runs only when both the name rule and the card form's validation pass.
            if (validateCardForm())
                registerCard()
        }
    }

    override fun onStop() {
        super.onStop()

        // Hiding the keyboard from the focused view keeps it from staying open after the screen
        // stops.
        activity?.currentFocus?.let{
            it.hideSoftKeyboard(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
