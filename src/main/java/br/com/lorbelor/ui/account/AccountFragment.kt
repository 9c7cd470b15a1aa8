/*
 * Shows the signed-in user's account and how complete it is. onCreateView binds the session and an
 * ObservableInt percentage into the layout; onViewCreated wires the buttons, the collapsible
 * sections and the view model's observers; onActivityCreated then asks the view model for the
 * registration status and the default transport. Each observer ends in updateStatus, which reads
 * the session and registrationStatus to set the three status texts and the percentage. A new photo
 * goes from camera or gallery to the crop screen and then to viewModel.uploadUserPhoto, with
 * photoFile carrying the file between those steps.
 */
package br.com.lorbelor.ui.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import br.com.lorbelor.BR
import br.com.lorbelor.R
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.event.EventObserver
import br.com.lorbelor.extension.toFileUri
import br.com.lorbelor.network.models.response.registration.RegistrationStatusType
import br.com.lorbelor.ui.login.validation.PictureChooserDialogFragment
import br.com.lorbelor.ui.trip.transport.AlternativeTransportDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The user's account (drawer destination R.id.accountFragment): profile header bound to the
 * session, photo change, and the state of the payment method, the identity documents and the
 * alternative transport, each with the button that completes it. The menu opens the settings.
 */
class AccountFragment : HiltAccountFragment(), PictureChooserDialogFragment.PictureChooserListener {

    /**
     * Read by updateStatus and createImageFile and bound to the layout as its viewModel variable,
     * so it has to be set before onCreateView runs.
     */
    lateinit var preferences: UserSession

    lateinit var analytics: FirebaseAnalytics

    private val viewModel: AccountViewModel by viewModels()

    private lateinit var binding: ViewDataBinding
    /**
     * Completion in steps of 25, from 0 to 100; the layout observes it through the dataSource
     * variable, so a set() alone redraws it.
     */
    private val percentage = ObservableInt()
    /**
     * Stays NONE until the registration-status event arrives, so the first updateStatus shows no
     * validation and counts no approval.
     */
    private var registrationStatus = RegistrationStatusType.NONE
    /**
     * Set only by createImageFile; it is where the camera writes, the crop output, and what the
     * REQUEST_CROP branch uploads.
     */
    private var photoFile: File? = null

    private val directions: AccountFragmentDirections.Companion = AccountFragmentDirections.Companion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked and the settings item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setVariable(BR.viewModel, preferences)
        binding.setVariable(BR.dataSource, percentage)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        analytics.setCurrentScreen(requireActivity(), AccountFragment::class.java.simpleName, null)
        // onViewCreated has already run by now, so the observers that receive these fetch results
        // are registered before the requests start.
        viewModel.fetchAccountValidation()
        viewModel.fetchDefaultTransport()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar belongs to the activity's layout, not this fragment's; the !! fails at
        // once if it is missing.
        val progressBar = requireActivity().findViewById<ContentLoadingProgressBar>(R.id.progressBar)!!

        view.findViewById<View>(R.id.ibtn_edit_profile)!!.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(directions.openEditAccount())
        }
        view.findViewById<View>(R.id.iv_camera_icon)!!.setOnClickListener {
            PictureChooserDialogFragment.factory.create().show(childFragmentManager, "PictureChooserDialogFragment")
        }
        view.findViewById<View>(R.id.btn_payment_button)!!.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(directions.openMain())
        }
        view.findViewById<View>(R.id.btn_validation_button)!!.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(directions.openAccountWithFlag(false))
        }
        view.findViewById<View>(R.id.btn_transport_button)!!.setOnClickListener {
            AlternativeTransportDialog.newInstance().show(childFragmentManager, "AlternativeTransportDialog")
        }
        toggle(view, R.id.ib_payment_arrow_down, R.id.group_payment)
        toggle(view, R.id.ib_validation_arrow_down, R.id.group_validation)
        toggle(view, R.id.ib_transport_arrow_down, R.id.group_transport)

        // Stores the status before updateStatus so that both the validation text and the approved
        // quarter use the new value.
        viewModel.getRegistrationStatus().observe(viewLifecycleOwner, EventObserver {
            registrationStatus = it
            updateStatus()
        })
        // Both a saved and a failed transport redraw from the session, whatever state it holds
        // afterwards.
        viewModel.getTransportUpdated().observe(viewLifecycleOwner, EventObserver { updateStatus() })
        viewModel.getTransportFailed().observe(viewLifecycleOwner, EventObserver { updateStatus() })
        viewModel.getPhotoUrl3().observe(viewLifecycleOwner, EventObserver {
            // The header reads the session, which now holds the new photo.
            binding.setVariable(BR.viewModel, preferences)
            updateStatus()
        })
        viewModel.getErrorEvent().observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(binding.root, it.message, Snackbar.LENGTH_SHORT).show()
        })
        viewModel.getLoading().observe(viewLifecycleOwner, { show ->
            if (show) progressBar.show() else progressBar.hide()
        })
        // Draws once from the session right away, before any fetched event has arrived.
        updateStatus()
    }

    override fun onResume() {
        super.onResume()
        // A card or a transport saved on another screen shows up when the user comes back.
        if (view != null) updateStatus()
    }

    /**
     * Each tap flips the section between VISIBLE and GONE; a group that is INVISIBLE counts as
     * hidden and becomes VISIBLE.
     */
    private fun toggle(view: View, buttonId: Int, groupId: Int) {
        view.findViewById<View>(buttonId)!!.setOnClickListener {
            val group = view.findViewById<View>(groupId)!!
            group.visibility = if (group.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * Status texts of the three sections and the completion percentage: a quarter each for the
     * profile photo, the payment method, approved documents and the alternative transport.
     */
    private fun updateStatus() {
        val root = binding.root
        // True only when the stored photo URL contains user/<userId>: with userId 42 a URL
        // containing user/42 counts, and a null URL gives false through the == true check.
        val hasPhoto = preferences.photoUrl?.contains("user/${preferences.userId}") == true
        val hasPayment = preferences.paymentMethod
        val hasTransport = preferences.hasVehicleRegistered()
        val approved = registrationStatus == RegistrationStatusType.APPROVED

        root.findViewById<TextView>(R.id.tv_payment_status)?.setText(
            if (hasPayment) R.string.account_status_done else R.string.account_status_pending)
        root.findViewById<TextView>(R.id.tv_transport_status)?.setText(
            if (hasTransport) R.string.account_status_done else R.string.account_status_pending)
        // The lookup turns registrationStatus.ordinal into a case number: 1 shows none, 2 to 5
        // under evaluation, 6 disapproved, 7 approved, and any other number falls back to none.
        root.findViewById<TextView>(R.id.tv_validation_status)?.setText(
            when (SwitchMaps.`$SwitchMap$br$com$lorbelor$network$models$response$registration$RegistrationStatusType`[registrationStatus.ordinal]) {
                1 -> R.string.account_validation_none
                2, 3, 4, 5 -> R.string.account_validation_evaluation
                6 -> R.string.account_validation_disapproved
                7 -> R.string.account_validation_approved
                else -> R.string.account_validation_none
            })
        // Each true flag adds 25: a photo and a payment method with no approval or transport give
        // 2 × 25 = 50.
        percentage.set(listOf(hasPhoto, hasPayment, approved, hasTransport).count { it } * 25)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.account_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_preferences) {
            NavHostFragment.findNavController(this).navigate(directions.openPreferences())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPictureSourceSelected(source: PictureChooserDialogFragment.PictureChooserFactory.PictureSource) {
        // Case 1 starts the camera and case 2 the gallery; any other source does nothing.
        when (SwitchMaps.`$SwitchMap$br$com$lorbelor$ui$login$validation$PhotoSourcePicker$Options$Source`[source.ordinal]) {
            1 -> {
                analytics.logEvent("click_take_picture", null)
                val file = createImageFile()
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The camera writes the image to this URI, so onActivityResult takes the camera's
                // source from photoFile rather than from the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, file.toFileUri(requireContext()))
                // When no installed app can take the picture, nothing is launched and no result
                // comes back.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivityForResult(intent, REQUEST_CAMERA)
                }
            }
            2 -> {
                analytics.logEvent("click_select_picture", null)
                startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY)
            }
        }
    }

    private fun createImageFile(): File {
        // Names the file <userId>_photo_<yyyyMMdd_HHmmss>.jpg in the cache directory, so two calls
        // in the same second give the same name; the File is only a path here, and nothing creates
        // it on disk.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return File(requireContext().cacheDir, "${preferences.userId}_photo_$timeStamp.jpg").also { photoFile = it }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera, gallery or crop returns here without touching photoFile.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CAMERA, REQUEST_GALLERY -> {
                // For the camera the image is already in photoFile; for the gallery it is the
                // picked URI. If photoFile is null the source is null and the method returns
                // before the !! below.
                val source: Uri? = if (requestCode == REQUEST_CAMERA) photoFile?.toFileUri(requireContext()) else data?.data
                if (source == null) {
                    Toast.makeText(requireContext(), R.string.error_select_picture, Toast.LENGTH_SHORT).show()
                    return
                }
                // A camera crop overwrites its own capture, while a gallery crop goes to a new
                // cache file, which also becomes photoFile for the upload step.
                val output = (if (requestCode == REQUEST_CAMERA) photoFile!! else createImageFile()).toFileUri(requireContext())
                val builder = CropImage.activity(source)
                // Together with the next line this gives a square crop scaled to 512 × 512 pixels.
                builder.setAspectRatio(1, 1)
                builder.setRequestedSize(512, 512)
                builder.setOutputUri(output)
                builder.setCropMenuCropButtonIcon(R.drawable.ic_check)
                builder.start(requireContext(), this)
            }
            REQUEST_CROP -> {
                // Uploads the file the crop wrote to; the photo-URL event then rebinds the header
                // from the session.
                photoFile?.let { viewModel.uploadUserPhoto(it.toFileUri(requireContext())) }
            }
        }
    }

    companion object {
        private const val REQUEST_CAMERA = 2
        private const val REQUEST_GALLERY = 4
        private const val REQUEST_CROP = 203
    }
}
