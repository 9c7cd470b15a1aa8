/*
 * Lets the user choose an alternative means of transport and saves it through
 * AlternativeTransportViewModel. A list shows the commercial vehicle types: tapping any of them
 * except NONE saves it at once, while NONE swaps the first view group for a second one that holds
 * a vehicle dropdown and a year field, saved with the continue button. Every choice goes through
 * viewModel.selectTransport before saveAlternativeTransport reads it. A saved event shows a toast,
 * posts VehicleRegisteredEvent on the default EventBus and dismisses the dialog, and an error
 * event shows its message in a toast.
 */
package br.com.lorbelor.ui.trip.transport

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.lorbelor.R
import br.com.lorbelor.databinding.AlternativeTransportBinding
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.eventbus.VehicleRegisteredEvent
import br.com.lorbelor.extension.hideSoftKeyboard
import br.com.lorbelor.network.models.response.transport.AlternativeTransportType
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class AlternativeTransportDialog : HiltBaseFragment(),
    AlternativeTransportAdapter.OnTransportClickListener {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Scoped to this fragment, so the selected type and the typed year last as long as the dialog
     * does.
     */
    private val viewModel: AlternativeTransportViewModel by viewModels()

    private lateinit var alternativeTransportAdapter: AlternativeTransportAdapter
    private lateinit var viewBinding: AlternativeTransportBinding

    companion object {
        fun newInstance() = AlternativeTransportDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature has to be requested before any content is attached to the window,
        // which is why it happens right after the base dialog is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Records this class's simple name with Firebase Analytics as the current screen each time
        // the host activity is created.
        analytics.setCurrentScreen(requireActivity(), AlternativeTransportDialog::class.java.simpleName, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.alternative_transport_dialog,
            container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData bound in the layout refresh while this fragment's lifecycle is active.
        viewBinding.lifecycleOwner = this
        setupRecyclerView()
        setupVehicleDropdown()
        observeViewModel()
        viewBinding.setViewModel(viewModel)
        viewBinding.continueButton.setOnClickListener {
            viewModel.saveAlternativeTransport()
        }
        // Hides the soft keyboard as soon as the year field loses focus.
        viewBinding.editText.setOnFocusChangeListener { editText, hasFocus ->
            if (!hasFocus) {
                editText.hideSoftKeyboard(requireContext())
            }
        }
    }

    private fun setupRecyclerView() {
        alternativeTransportAdapter = AlternativeTransportAdapter(requireContext(), this)
        viewBinding.recyclerView.apply {
            adapter = alternativeTransportAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AlternativeTransportDialog.context, RecyclerView.VERTICAL, false)
        }
        // The adapter calls back into onTransportClick, because this fragment is passed to it as
        // the listener.
        alternativeTransportAdapter.updateTransports(AlternativeTransportType.commercialVehicleList)
    }

    private fun setupVehicleDropdown() {
        val vehicleList = AlternativeTransportType.vehicleList

        // Each vehicle type becomes its localized label, in the same order as vehicleList.
        val typeList = vehicleList.map {
            getString(it.stringRes())
        }.toMutableList()

        val arrayAdapter = ArrayAdapter(requireContext(), R.layout.vehicle_type_dropdown_item, typeList)
        viewBinding.transportInput.apply {
            setAdapter(arrayAdapter)
            setOnItemClickListener { parent, _, position, _ ->
                val item = parent.getItemAtPosition(position) as String
                // Maps the chosen label back to its type by comparing localized strings: if two
                // types share a label the first one wins, and if none matches, nothing is
                // selected.
                vehicleList.find { getString(it.stringRes()) == item }?.run {
                    viewModel.selectTransport(this)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.saved.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext(), R.string.alternative_transport_saved, Toast.LENGTH_SHORT).show()
            // Tells every EventBus subscriber that a vehicle was registered, before this dialog
            // closes.
            EventBus.getDefault().post(VehicleRegisteredEvent())
            dismiss()
        })
        viewModel.error.observe(viewLifecycleOwner, EventObserver { error ->
            Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Selecting NONE only swaps the visible groups so the vehicle can be entered by hand, while
     * any other type is saved right away.
     */
    override fun onTransportClick(transport: AlternativeTransportType) {
        viewModel.selectTransport(transport)
        if (transport == AlternativeTransportType.NONE) {
            viewBinding.firstGroup.visibility = View.GONE
            viewBinding.secondGroup.visibility = View.VISIBLE
        } else {
            viewModel.saveAlternativeTransport()
        }
    }
}
