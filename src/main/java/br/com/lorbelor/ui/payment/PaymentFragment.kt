/*
 * Shows the payment tab by observing PaymentViewModel LiveData against the view lifecycle and
 * sending user taps back to the view model or to navigation. onCreateView builds the binding and
 * connects the RecyclerView to one adapter instance, which lives as long as the fragment.
 * onActivityCreated then registers the observers that fill that adapter. The card list observer
 * also records in UserSession whether any card exists, and the schedule tab reads that flag.
 */
package br.com.lorbelor.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.lorbelor.R
import br.com.lorbelor.databinding.PaymentMethodItemBinding
import br.com.lorbelor.databinding.TripListBinding
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.extension.toPriceString
import br.com.lorbelor.network.models.response.paymentmethod.PaymentMethodResponse
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Payment tab (destination R.id.actionPayment, global openPayment): account balance, the
 * registered cards (tap a card to make it the default, the bin deletes it), the statement and the
 * card registration.
 */
class PaymentFragment : PaymentFragmentBase() {

    /**
     * Expected to be filled when the base class injects the fragment on attach; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sessionManager: UserSession

    lateinit var firebaseAnalytics: FirebaseAnalytics

    private val viewModel: PaymentViewModel by viewModels()

    private lateinit var binding: TripListBinding
    private lateinit var progressBar: ContentLoadingProgressBar
    private val adapter = PaymentMethodAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // The progress bar belongs to the host activity's layout, not this fragment's; if the
        // activity has no R.id.progressBar, the !! throws here.
        progressBar = requireActivity().findViewById<ContentLoadingProgressBar>(R.id.progressBar)!!
        binding.rvTrips.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvTrips.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnFirst.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(PaymentFragmentDirections.actions.actionOpenStatement())
        }
        binding.btnSecond.setOnClickListener {
            firebaseAnalytics.logEvent("click_register_card", null)
            NavHostFragment.findNavController(this).navigate(PaymentFragmentDirections.actions.actionOpenCardRegister())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        firebaseAnalytics.setCurrentScreen(requireActivity(), PaymentFragment::class.java.simpleName, null)

        viewModel.getAccountBalance().observe(viewLifecycleOwner, { account ->
            binding.setTitle(account.balance.toPriceString())
        })
        viewModel.getPayments().observe(viewLifecycleOwner, { methods ->
            adapter.submit(methods)
            // The card list shows only when there is a card; otherwise the empty state does.
            binding.setIsLoading(methods.isNotEmpty())
            // Stored so other screens can tell whether a payment method exists; an empty list
            // writes false.
            sessionManager.setPaymentMethod(methods.isNotEmpty())
        })
        viewModel.getDeleteResult().observe(viewLifecycleOwner, EventObserver {
            // Called again after each delete event; its return value is discarded here.
            viewModel.getPayments()
        })
        viewModel.getError().observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(binding.root, it.message, Snackbar.LENGTH_SHORT).show()
        })
        // The shared activity progress bar is shown or hidden for each loading value.
        viewModel.getLoading().observe(viewLifecycleOwner, { show ->
            if (show) progressBar.show() else progressBar.hide()
        })
    }

    /**
     * Declared inner so that row clicks can reach the fragment's viewModel.
     */
    private inner class PaymentMethodAdapter : RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder>() {
        private var items: List<PaymentMethodResponse> = emptyList()

        fun submit(list: List<PaymentMethodResponse>) {
            // The old list reference is replaced and notifyDataSetChanged rebinds every row, with
            // no diffing.
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding: PaymentMethodItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.payment_method_item, parent, false)
            return ViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val method = items[position]
            holder.binding.setPaymentMethod(method)
            holder.binding.executePendingBindings()
            // Listeners are set again on every bind, so a recycled holder acts on its current
            // item. Tapping the card that is already the default does nothing.
            holder.binding.root.setOnClickListener {
                if (!method.setAsDefault) viewModel.setDefaultPaymentMethod(method.id)
            }
            holder.binding.btnDeletePaymentMethod.setOnClickListener {
                // Deletion is requested at once, with no confirmation dialog; the delete observer
                // above then calls getPayments.
                viewModel.deletePaymentMethod(method.id)
            }
        }

        inner class ViewHolder(val binding: PaymentMethodItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
