/*
 * Lets the user take or pick a profile photo, crop it square and upload it for validation. A tap
 * on the continue button opens a chooser dialog, and the chosen source comes back through
 * onPictureSourceSelected, which starts the camera or the gallery picker. onActivityResult passes
 * that result to the cropper and passes the cropped result to uploadPhoto. The view model's
 * loading, photo URL and error streams then update the header image and buttons. photoLoaded
 * decides whether continue moves on or reopens the chooser.
 */
package br.com.lorbelor.ui.login.validation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.ProfileHeaderBinding;
import br.com.lorbelor.extension.ContextExtensionsKt;
import br.com.lorbelor.extension.FileExtensionsKt;
import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.event.EventObserver;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import timber.log.Timber;

/*
    Usuário seleciona foto de perfil para validação
 */
@AndroidEntryPoint
public final class UserProfilePhotoFragment extends HiltFragmentBase implements PictureChooserDialogFragment.PictureChooserListener {

    /**
     * Holds the file that receives the camera output and the cropped image. createImageFile sets
     * it, and the crop and upload steps read it, so those steps throw an uninitialized-property
     * error if it was never set.
     */
    private File mDocumentPhoto;

    /**
     * This is set to true by the photo URL handler and reset by the error handler. While true,
     * btnPicture navigates onward instead of opening the picture chooser.
     */
    private boolean photoLoaded;

    private HashMap viewCache;

    /**
     * Supplies the user id used as the photo file name prefix. Hilt fills it in, and each use
     * checks it for null before reading.
     */
    @Inject
    public UserSession sessionManager;

    /**
     * Reads this fragment's navigation arguments lazily on first use. FragmentArgumentsProvider
     * makes that read throw if the fragment has no arguments bundle.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(UserProfilePhotoFragmentArgs.class), new FragmentArgumentsProvider(this));

    private final UserProfilePhotoFragmentArgs requireNavArgs() {
        return (UserProfilePhotoFragmentArgs)this.navArgs.getValue();
    }

    /**
     * Lazily creates the view model in this fragment's own store, because FragmentProvider passes
     * the fragment itself as the owner. The factory argument is null, so the fragment's default
     * factory is used.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserValidationViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), (Function0)null);

    private final UserValidationViewModel getViewModel() {
        return (UserValidationViewModel)this.viewModel.getValue();
    }

    /**
     * Only builds the path and stores it in mDocumentPhoto; nothing is written to disk here. A
     * prefix of 42_photo gives 42_photo_ plus the yyyyMMdd_HHmmss stamp plus .jpg in the app cache
     * directory, so two calls within the same second produce the same name.
     */
    private final File createImageFile(String prefix) throws IOException {

        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())).format(new Date());
        Intrinsics.checkNotNullExpressionValue(timeStamp, "SimpleDateFormat(\"yyyyMM\u2026          .format(Date())");

        File storageDir = requireContext().getCacheDir();
        this.mDocumentPhoto = new File(storageDir, prefix + "_" + timeStamp + ".jpg");

        return this.mDocumentPhoto;
    }

    /**
     * Starts the camera only when some app can handle the capture intent; otherwise it returns
     * quietly and no result ever arrives. The "output" extra points the camera at the URI of
     * mDocumentPhoto, so the picture is written to that file rather than returned in the result
     * intent.
     */
    private final void dispatchTakePicture(int requestCode, String prefix) {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (takePictureIntent.resolveActivity(requireContext().getPackageManager()) != null) {
            File photoFile = null;

            try {
                photoFile = this.createImageFile(prefix);
            } catch (IOException e) {
                Timber.e(e);
                photoFile = null;
            }

            if (photoFile != null) {
                takePictureIntent.putExtra("output", FileExtensionsKt.toFileUri(photoFile, requireContext()));
                startActivityForResult(takePictureIntent, requestCode);
            }
        }

    }

    private final void observeViewModel() {
        this.getViewModel().getLoadingState().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                Intrinsics.checkNotNullExpressionValue(show, "show");
                // While loading, the continue button is disabled and relabelled. The false branch
                // only hides the progress indicator, so the button is re-enabled later by the
                // photo URL handler or the error handler below.
                if (show) {
                    UserProfilePhotoFragment.this.showProgress();
                    Button button = ((ProfileHeaderBinding) UserProfilePhotoFragment.this.getViewBinding()).btnContinue;
                    button.setText(UserProfilePhotoFragment.this.getString(R.string.sending_picture));
                    button.setEnabled(false);
                    Intrinsics.checkNotNullExpressionValue(button, "viewBinding.btnPicture.a\u2026= false\n                }");
                } else {
                    UserProfilePhotoFragment.this.hideProgress();
                }
            }
        });
        // Each new photo URL is loaded into the profile image, with the documents drawable shown
        // if Glide fails. The handler then turns the continue button into a Next action and shows
        // the cancel button so the photo can be retaken.
        this.getViewModel().getPhotoUrl().observe(this.getViewLifecycleOwner(), new EventObserver<>(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String photoUrl) {
                loadPhoto(photoUrl);
                return Unit.INSTANCE;
            }

            public final void loadPhoto(String photoUrl) {
                Intrinsics.checkNotNullParameter(photoUrl, "photoUrl");
                com.bumptech.glide.request.BaseRequestOptions requestBuilder = com.bumptech.glide.Glide.with(UserProfilePhotoFragment.this).load(photoUrl);
                Context context = UserProfilePhotoFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                ((com.bumptech.glide.RequestBuilder)requestBuilder.error(ContextExtensionsKt.getDrawableRes(context, R.drawable.img_photo_documents))).into(((ProfileHeaderBinding) UserProfilePhotoFragment.this.getViewBinding()).ivProfile);
                UserProfilePhotoFragment.this.photoLoaded = true;
                MaterialButton button = ((ProfileHeaderBinding) UserProfilePhotoFragment.this.getViewBinding()).btnContinue;
                button.setText(UserProfilePhotoFragment.this.getString(R.string.next));
                button.setIcon(null);
                button.setEnabled(true);
                Button resendButton = ((ProfileHeaderBinding) UserProfilePhotoFragment.this.getViewBinding()).btnCancel;
                Intrinsics.checkNotNullExpressionValue(resendButton, "viewBinding.btnResendPicture");
                resendButton.setVisibility(View.VISIBLE);
            }
        }));
        this.getViewModel().getErrors().observe(this.getViewLifecycleOwner(), new EventObserver<>(new Function1<ErrorResponse, Unit>() {
            @Override
            public Unit invoke(ErrorResponse error) {
                showError(error);
                return Unit.INSTANCE;
            }

            // Shows the message as a short Snackbar (-1) and resets btnPicture so another picture
            // can be taken. photoLoaded is reset so btnPicture opens the chooser again.
            public final void showError(ErrorResponse error) {
                Intrinsics.checkNotNullParameter(error, "error");
                UserProfilePhotoFragment.this.photoLoaded = false;
                Snackbar.make(((ProfileHeaderBinding) UserProfilePhotoFragment.this.getViewBinding()).getRoot(), (CharSequence)error.getMessage(), -1).show();
                MaterialButton button = ((ProfileHeaderBinding) UserProfilePhotoFragment.this.getViewBinding()).btnContinue;
                button.setText(UserProfilePhotoFragment.this.getString(R.string.take_picture));
                button.setEnabled(true);
            }
        }));
    }

    /**
     * Sends the cropped file to the view model. The null check throws before Uri.fromFile is
     * reached, so createImageFile must have run in this instance or the path must have been
     * restored.
     */
    private final void uploadPhoto() {
        UserValidationViewModel model = this.getViewModel();
        File photoFile = this.mDocumentPhoto;
        if (photoFile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDocumentPhoto");
        }

        Uri uri = Uri.fromFile(photoFile);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.fromFile(this)");
        model.uploadUserPhoto(uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path saved in onSaveInstanceState, so a camera or crop result that arrives
        // after the fragment is recreated still finds its file.
        String path = savedInstanceState != null ? savedInstanceState.getString("mDocumentPhoto") : null;
        if (path != null) {
            this.mDocumentPhoto = new File(path);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When no file has been chosen yet the key is skipped, which leaves mDocumentPhoto null
        // after a restore.
        if (this.mDocumentPhoto != null) {
            outState.putString("mDocumentPhoto", this.mDocumentPhoto.getAbsolutePath());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile_photo;
    }

    @Override
    public void onPictureSourceSelected(PictureChooserDialogFragment.PictureChooserFactory.PictureSource option) {
        Intrinsics.checkNotNullParameter(option, "option");
        switch(option) {
            case CAMERA:
                getAnalytics().logEvent("click_take_picture", null);
                StringBuilder prefixBuilder = new StringBuilder();
                UserSession session = this.sessionManager;
                if (session == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
                }
                this.dispatchTakePicture(2, prefixBuilder.append(session.getUserId()).append("_photo").toString());
                break;
            case GALLERY:
                getAnalytics().logEvent("click_select_picture", null);
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                this.startActivityForResult(intent, 4);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including a cancelled camera, picker or crop, ends in the same
        // error toast.
        if (resultCode == Activity.RESULT_OK) {
            // For a camera result, the cropper reads and overwrites the same file the camera
            // wrote, at a 1:1 ratio and a requested size of 512 by 512.
            if (requestCode == 2) {
                try {
                    File photoFile = this.mDocumentPhoto;
                    if (photoFile == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDocumentPhoto");
                    }

                    Uri uri = FileExtensionsKt.toFileUri(photoFile, requireContext());
                    com.theartofdev.edmodo.cropper.CropImage.ActivityBuilder builder2 = com.theartofdev.edmodo.cropper.CropImage.activity(uri);
                    builder2.setAspectRatio(1, 1);
                    builder2.setRequestedSize(512, 512);
                    builder2.setOutputUri(uri);
                    builder2.setCropMenuCropButtonIcon(R.drawable.ic_check);
                    builder2.start(requireContext(), this);
                } catch (UninitializedPropertyAccessException e) {
                    Timber.e(e);
                    Toast.makeText(requireContext(), R.string.error_select_picture, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (requestCode == 4) {
                try {
                    Uri uri = data != null ? data.getData() : null;
                    StringBuilder prefixBuilder = new StringBuilder();
                    UserSession session = this.sessionManager;
                    if (session == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
                    }
                    this.createImageFile(prefixBuilder.append(session.getUserId()).append("_photo").toString());
                    com.theartofdev.edmodo.cropper.CropImage.ActivityBuilder builder2 = com.theartofdev.edmodo.cropper.CropImage.activity(uri);
                    builder2.setAspectRatio(1, 1);
                    builder2.setRequestedSize(512, 512);
                    File photoFile = this.mDocumentPhoto;
                    if (photoFile == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDocumentPhoto");
                    }

                    builder2.setOutputUri(FileExtensionsKt.toFileUri(photoFile, requireContext()));
                    builder2.setCropMenuCropButtonIcon(R.drawable.ic_check);
                    builder2.start(requireContext(), this);
                } catch (UninitializedPropertyAccessException e) {
                    Timber.e(e);
                    Toast.makeText(requireContext(), R.string.error_select_picture, Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    // createImageFile declares IOException, so it is rethrown unchecked through
                    // sneakyThrow.
                    throw sneakyThrow(e);
                }
            } else if (requestCode == 203) {
                this.uploadPhoto();
            }
        } else {
            Toast.makeText(requireContext(), R.string.user_validation_error_take_picture, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.observeViewModel();
        this.getViewModel().updatePhotoFromSession();
        ((ProfileHeaderBinding) this.getViewBinding()).btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Without a loaded photo, the button opens the chooser. With a loaded photo, a
                // flow started from login goes forward to the documents screen, and any other flow
                // returns to the previous screen.
                if (!photoLoaded) {
                    PictureChooserDialogFragment.factory.create().show(getChildFragmentManager(), "PictureChooserDialogFragment");
                } else if (UserProfilePhotoFragment.this.requireNavArgs().getIsSendFromLogin()) {
                    NavController navController = NavHostFragment.findNavController(UserProfilePhotoFragment.this);
                    UserProfilePhotoFragmentDirections.Companion directions = UserProfilePhotoFragmentDirections.Companion;
                    // This is always true here, since the branch runs only when the flag is set.
                    boolean isSendFromLogin = UserProfilePhotoFragment.this.requireNavArgs().getIsSendFromLogin();
                    navController.navigate(directions.actionOpenUserValidationDocuments(isSendFromLogin));
                } else {
                    NavHostFragment.findNavController(UserProfilePhotoFragment.this).navigateUp();
                }

            }
        });
        ((ProfileHeaderBinding) this.getViewBinding()).btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The cancel button always reopens the chooser, which lets the user replace a
                // photo that is already loaded.
                PictureChooserDialogFragment.factory.create().show(getChildFragmentManager(), "PictureChooserDialogFragment");
            }
        });
    }

    @Override
    public void clearCachedViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original checked exception is thrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
