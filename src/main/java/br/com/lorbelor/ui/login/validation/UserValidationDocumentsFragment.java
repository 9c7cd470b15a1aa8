/*
 * Drives camera captures for the two sides of a document and turns them into a validation
 * submission. Each capture button creates a cache file named after the session user id, stores it
 * in currentPhoto and starts the camera app with that file as output under request code 4 for the
 * front or 8 for the back. onActivityResult passes the file to the shared UserValidationViewModel,
 * shows the matching check mark and enables Continue once both sides are set. currentPhoto is kept
 * in the instance state so a result arriving after recreation still finds its file. Continue opens
 * a success dialog that schedules the send and navigates, while the send-later dialog navigates
 * without sending.
 */
package br.com.lorbelor.ui.login.validation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.UserValidationBinding;
import br.com.lorbelor.dialog.InfoDialog;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.extension.FileExtensionsKt;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Lets the user photograph the front and back of a document for account validation.
 */
public final class UserValidationDocumentsFragment extends HiltValidationFragmentBase<UserValidationBinding> {
    /**
     * Assigned from outside since the field is public; getSessionManager throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public UserSession sessionManager;
    /**
     * The file most recently given to the camera; each launch overwrites it, so a result is always
     * matched to the last file created.
     */
    private File currentPhoto;

    private HashMap viewCache;

    /**
     * Navigation arguments parsed lazily from the bundle that ArgumentsProvider returns; reading
     * them when the fragment has no arguments throws IllegalStateException.
     */
    private final NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(br.com.lorbelor.ui.login.validation.UserValidationDocumentsFragmentArgs.class), new ArgumentsProvider(this));

    /**
     * The ViewModel is created on the first getViewModel call; with no factory passed, the
     * fragment's default factory is used, which the base class resolves through Hilt.
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserValidationViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Restores only while the field is still empty, so a path already held in memory is not
        // replaced by the saved one.
        if (savedInstanceState != null && this.currentPhoto == null) {
            String photoPath = savedInstanceState.getString("currentPhoto");
            if (photoPath != null) {
                this.currentPhoto = new File(photoPath);
            }
        }

        // Runs on every activity creation, including after recreation.
        getViewModel().scheduleDocumentationCheck();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.currentPhoto != null) {
            // Saved as an absolute path string, which onActivityCreated turns back into a File.
            outState.putString("currentPhoto", this.currentPhoto.getAbsolutePath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Any other result code, including a cancelled capture, only shows the take-picture error
        // toast and leaves both documents unchanged.
        if (resultCode == Activity.RESULT_OK) {
            try {
                // These codes match the ones launchCamera passes, 4 for the front and 8 for the
                // back; an OK result with any other code does nothing.
                switch (requestCode) {
                    case 4:
                        getViewModel().setFirstDocument(getCurrentPhoto());
                        ImageView view = getViewBinding().iconImage;
                        Intrinsics.checkNotNullExpressionValue(view, "viewBinding.ivCheckDocumentFront");
                        view.setVisibility(View.VISIBLE);
                        // Checked again after each side, so Continue turns on as soon as the
                        // second side arrives, in either order.
                        updateContinueButton();
                        break;
                    case 8:
                        getViewModel().setSecondDocument(getCurrentPhoto());
                        view = getViewBinding().logoImage;
                        Intrinsics.checkNotNullExpressionValue(view, "viewBinding.ivCheckDocumentBack");
                        view.setVisibility(View.VISIBLE);
                        updateContinueButton();
                        break;
                }
            } catch (UninitializedPropertyAccessException e) {
                timber.log.Timber.e(e);
                Toast.makeText(requireContext(), R.string.error_select_picture, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireContext(), R.string.user_validation_error_take_picture, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getViewBinding().backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Prefix example: a user id of 42 gives a file named 42_document_front_ followed
                // by the timestamp and .jpg.
                launchCamera(4, getSessionManager().getUserId() + "_document_front");
            }
        });
        getViewBinding().resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                launchCamera(8, getSessionManager().getUserId() + "_document_back");
            }
        });
        getViewBinding().changePhoneButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Opens an external page in the browser through an ACTION_VIEW intent.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://app.example/seguranca.html")));
            }
        });
        getViewBinding().changeEmailButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Send-later dialog: Advance leaves the screen without scheduling a send, and Back
                // runs BackDismissAction.
                final InfoDialog.Builder builder = new InfoDialog.Builder(requireContext());
                builder.setTitle(R.string.user_validation_send_later_dialog_title);
                builder.setMessage(R.string.user_validation_send_later_dialog_message, Gravity.CENTER);
                builder.setPositiveButton(R.string.advance, Integer.MIN_VALUE, Integer.MIN_VALUE, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        navigateAfterValidation();
                        return Unit.INSTANCE;
                    }
                });
                builder.setNegativeButton(R.string.back, R.color.white, R.color.lorbelor_blue, BackDismissAction.INSTANCE);
                builder.create().show();
            }
        });

        getViewBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                showSuccessDialog();
                // first_send is logged as the text "true" or "false" taken from the
                // isSendFromLogin argument.
                getAnalytics().logEvent("click_take_picture", BundleKt.bundleOf(TuplesKt.to("first_send", String.valueOf(getArgs().getIsSendFromLogin()))));

            }
        });


    }
    private File createImageFile(String prefix) throws IOException {
        // Timestamp with one-second resolution, so two captures with the same prefix in the same
        // second get the same file name.
        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())).format(new Date());
        File filesDir = requireContext().getCacheDir();
        // Stored before the camera starts so that onActivityResult reads the same file the camera
        // writes to.
        this.currentPhoto = new File(filesDir, prefix + '_' + timeStamp + ".jpg");
        return this.currentPhoto;
    }

    private void launchCamera(int requestCode, String prefix){
        final Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        Context targetContext = requireContext();
        File photoFile = null;
        // When no app can handle the capture intent, the method returns without any feedback to
        // the user.
        if (takePictureIntent.resolveActivity(targetContext.getPackageManager()) != null) {
            try {
                photoFile = this.createImageFile(prefix);
            } catch (IOException e) {
                timber.log.Timber.e(e);
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                targetContext = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(targetContext, "requireContext()");
                Uri photoUri = FileExtensionsKt.toFileUri(photoFile, targetContext);
                // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the camera app to write
                // the full image to this Uri.
                takePictureIntent.putExtra("output", photoUri);
                this.startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }
    /**
     * When opened from login, navigates with actionOpenDocuments. Otherwise navigates up.
     */
    private void navigateAfterValidation() {
        if (getArgs().getIsSendFromLogin()) {
            UserValidationDocumentsDirections.Companion directions = UserValidationDocumentsDirections.Companion;
            FragmentKt.findNavController((Fragment)this).navigate(directions.actionOpenDocuments());
        } else {
            FragmentKt.findNavController((Fragment)this).navigateUp();
        }

    }

    private void showSuccessDialog() {
        final InfoDialog.Builder builder = new InfoDialog.Builder(requireContext());
        builder.setTitle(R.string.user_validation_success_title);
        builder.setMessage(R.string.user_validation_success_message, Gravity.CENTER);
        // Not cancelable, so the dialog closes only through its positive button, which always
        // schedules the send.
        builder.setCancelable(false);
        final boolean isSendFromLogin = getArgs().getIsSendFromLogin();
        // The label depends on the entry point: continue text when opened from login, plain OK
        // otherwise.
        int positiveText = isSendFromLogin ? R.string.user_validation_success_continue : R.string.ok;
        builder.setPositiveButton(positiveText, Integer.MIN_VALUE, Integer.MIN_VALUE, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The send is scheduled and the event logged before navigateAfterValidation moves
                // away from this screen.
                getViewModel().scheduleDocumentationSend();
                getAnalytics().logEvent("click_continue_registration", BundleKt.bundleOf(TuplesKt.to("first_send", String.valueOf(getArgs().getIsSendFromLogin()))));

                navigateAfterValidation();
                return Unit.INSTANCE;
            }
        });
        builder.create().show();

    }

    public final UserSession getSessionManager() {
        UserSession sessionManager = this.sessionManager;
        if (sessionManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            throw null;
        }
        return sessionManager;
    }

    @Override
    public int getLayoutId(){
        return R.layout.fragment_user_validation_documents;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clears cached views after the base teardown has run.
        this.clearCachedViews();
    }

    private void updateContinueButton(){
        Button btnContinue = getViewBinding().confirmButton;
        Intrinsics.checkNotNullExpressionValue(btnContinue, "viewBinding.btnContinue");
        // Enabled only when both sides are set; with only the front captured, it stays disabled.
        btnContinue.setEnabled(getViewModel().getFirstDocument() != null && getViewModel().getSecondDocument() != null);
    }

    private br.com.lorbelor.ui.login.validation.UserValidationDocumentsFragmentArgs getArgs(){
        return (UserValidationDocumentsFragmentArgs) this.args$delegate.getValue();
    }

    private UserValidationViewModel getViewModel(){
        return (UserValidationViewModel) this.viewModel$delegate.getValue();
    }

    private File getCurrentPhoto() {
        File currentPhoto = this.currentPhoto;
        if (currentPhoto == null) {
            // A missing photo becomes UninitializedPropertyAccessException, which onActivityResult
            // catches and reports with a toast.
            Intrinsics.throwUninitializedPropertyAccessException("currentPhoto");
            throw null;
        }
        return currentPhoto;
    }

    @Override
    public void clearCachedViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
