/*
 * Shows the user's own coupon, takes a coupon code to redeem and reacts to CouponViewModel's
 * LiveData. Results and errors come as Event values unwrapped by EventObserver and are shown as an
 * InfoDialog or a Snackbar, while the loading flag switches the progress indicator. Buttons open
 * the history and how-it-works screens through safeNavigate and share the coupon through a
 * chooser, and a long press copies the coupon to the clipboard. observeViewModel uses
 * viewLifecycleOwner, so it must run once the view exists, as it does in onViewCreated.
 */
package br.com.lorbelor.ui.coupon

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import br.com.lorbelor.R
import br.com.lorbelor.databinding.CouponBinding
import br.com.lorbelor.extension.hideSoftKeyboard
import br.com.lorbelor.extension.safeNavigate
import br.com.lorbelor.network.models.response.ResponseCodes
import br.com.lorbelor.dialog.UserSession
import br.com.lorbelor.dialog.InfoDialog
import br.com.lorbelor.event.EventObserver
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CouponFragment : HiltCouponFragmentBase<CouponBinding>() {

    /**
     * viewModels() scopes the model to this fragment, so it outlives configuration changes and the
     * requests started in its init.
     */
    private val viewModel: CouponViewModel by viewModels()

    private val navigationActions: CouponNavigation.CouponNavigationActions = CouponNavigation.CouponNavigationActions

    /**
     * Hilt injects this before the view is created; only the share button reads it, for fullName
     * and coupon.
     */
    @Inject
    lateinit var sessionManager: UserSession

    /**
     * Observers are bound to the view lifecycle, so they detach in onDestroyView and are not
     * stacked when the view is recreated.
     */
    private fun observeViewModel() {
        viewModel.validateResult.observe(
            viewLifecycleOwner,
            EventObserver { message ->
                viewBinding.couponCodeInput.hideSoftKeyboard(requireContext())
                // The success text comes straight from the redeem response and is shown centered
                // under a fixed title.
                InfoDialog.Builder(requireContext()).apply {
                    setTitle(R.string.fragment_coupon_success_validate_title)
                    setMessage(message, Gravity.CENTER)
                    create().show()
                }
            }
        )

        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            EventObserver { error ->
                viewBinding.couponCodeInput.hideSoftKeyboard(requireContext())
                // Only these four coupon-rule rejections get a titled dialog; any other code,
                // including one not listed here, falls through to a short Snackbar.
                if (error.code == ResponseCodes.PROMOTION_COUPON_EXPIRED ||
                    error.code == ResponseCodes.PROMOTION_COUPON_LIMIT ||
                    error.code == ResponseCodes.PROMOTION_COUPON_ALREADY_APPLIED ||
                    error.code == ResponseCodes.PROMOTION_EXCLUSIVE) {
                    InfoDialog.Builder(requireContext()).apply {
                        setTitle(R.string.fragment_coupon_error_validate_title)
                        setMessage(error.message, Gravity.CENTER)
                        create().show()
                    }
                } else {
                    Snackbar.make(viewBinding.root, error.message, Snackbar.LENGTH_SHORT).show()
                }
            }
        )

        // The view model sets loading to false in init, so the progress indicator starts hidden.
        viewModel.loading.observe(viewLifecycleOwner, { show ->
            if (show) showProgress() else hideProgress()
        })
    }

    override fun getLayoutId(): Int = R.layout.fragment_coupon

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hands the view model to the layout binding so its expressions can reach the public
        // fields, such as couponCode.
        viewBinding.setViewModel(viewModel)

        observeViewModel()

        viewBinding.btnCouponHistory.setOnClickListener {
            findNavController().safeNavigate(
                navigationActions.openCouponHistoryAction()
            )
        }

        viewBinding.btnHowCouponWork.setOnClickListener {
            findNavController().safeNavigate(
                navigationActions.openHowCouponWorkAction()
            )
        }

        // sessionManager.coupon is only filled once the view model's referral fetch succeeds, so
        // an early tap can share an empty code.
        viewBinding.btnShareCoupon.setOnClickListener {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT, getString(
                        R.string.fragment_coupon_share_description,
                        sessionManager.fullName, sessionManager.coupon
                    )
                )
                // Plain text limits the chooser to apps that accept that type.
                type = CONTENT_TYPE
            }
            val shareIntent =
                Intent.createChooser(sendIntent, getString(R.string.fragment_coupon_share_title))
            startActivity(shareIntent)
        }

        // Returning true consumes the long press; if the view is not an AppCompatTextView or
        // anything else throws, the catch returns false and the press is not consumed.
        viewBinding.userCouponText.setOnLongClickListener {
            try {
                val clipboard =
                    ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
                val clip =
                    ClipData.newPlainText(getString(R.string.fragment_coupon_copy_label), (it as AppCompatTextView).text)
                // getSystemService can return null, in which case the safe call skips setting the
                // clip.
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(requireContext(), R.string.fragment_coupon_copy_toast, Toast.LENGTH_SHORT).show()
                true
            }catch (e: Exception) {
                false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val CONTENT_TYPE = "text/plain"
    }
}
