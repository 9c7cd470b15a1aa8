/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper (not served on Maven Central), written
 * from the app's callers (ui/login/validation/UserProfilePhotoFragment): builds the request and starts
 * CropImageActivity for result with request code 203.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OUTPUT = "CROP_IMAGE_EXTRA_OUTPUT";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_WIDTH = "CROP_IMAGE_EXTRA_WIDTH";
    static final String EXTRA_HEIGHT = "CROP_IMAGE_EXTRA_HEIGHT";
    static final String EXTRA_CROP_ICON = "CROP_IMAGE_EXTRA_CROP_ICON";

    private CropImage() {
    }

    @NonNull
    public static ActivityBuilder activity(@Nullable Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private Uri output;
        private int aspectX;
        private int aspectY;
        private int width;
        private int height;
        private int cropIcon;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        @NonNull
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            if (aspectRatioX <= 0 || aspectRatioY <= 0) {
                throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
            }
            aspectX = aspectRatioX;
            aspectY = aspectRatioY;
            return this;
        }

        @NonNull
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            // Stores the size with no check, unlike the library, whose getIntent validates its
            // options and throws IllegalArgumentException for a negative requested width or
            // height.
            width = reqWidth;
            height = reqHeight;
            return this;
        }

        @NonNull
        public ActivityBuilder setOutputUri(@Nullable Uri outputUri) {
            output = outputUri;
            return this;
        }

        @NonNull
        public ActivityBuilder setCropMenuCropButtonIcon(int drawableResource) {
            // The icon only rides in the intent, because this stub's crop screen has no menu; the
            // library shows it on the crop button of its toolbar menu.
            cropIcon = drawableResource;
            return this;
        }

        @NonNull
        public Intent getIntent(@NonNull Context context) {
            // Each setting goes in as its own extra, read back by key in this stub's
            // CropImageActivity, unlike the library, which passes one bundle holding the source
            // uri and a parcelable options object.
            return new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_OUTPUT, output)
                    .putExtra(EXTRA_ASPECT_X, aspectX)
                    .putExtra(EXTRA_ASPECT_Y, aspectY)
                    .putExtra(EXTRA_WIDTH, width)
                    .putExtra(EXTRA_HEIGHT, height)
                    .putExtra(EXTRA_CROP_ICON, cropIcon);
        }

        @SuppressWarnings("deprecation")
        public void start(@NonNull Context context, @NonNull Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
