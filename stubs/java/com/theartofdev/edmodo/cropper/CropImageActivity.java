/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper (not served on Maven Central), written
 * from the app's callers: the crop screen. It has no handles to move: it crops the centred area of
 * the requested aspect ratio at once, scales it to fit inside the requested size, writes it as JPEG
 * (quality 90) to the output uri and finishes with RESULT_OK (RESULT_CANCELED when the image cannot
 * be read or written). The manifest must declare it.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(CropImage.EXTRA_SOURCE);
        Uri output = request.getParcelableExtra(CropImage.EXTRA_OUTPUT);
        if (output == null) {
            output = source;
        }
        try {
            Bitmap image;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                image = BitmapFactory.decodeStream(in);
            }
            if (image == null) {
                throw new IllegalStateException("Cannot decode " + source);
            }
            Bitmap cropped = crop(image, request.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                    request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
            Bitmap resized = resizeInside(cropped, request.getIntExtra(CropImage.EXTRA_WIDTH, 0),
                    request.getIntExtra(CropImage.EXTRA_HEIGHT, 0));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                resized.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().setData(output));
        } catch (Exception e) {
            Log.e("CropImageActivity", "Failed to crop " + source, e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static Bitmap crop(Bitmap image, int aspectX, int aspectY) {
        if (aspectX <= 0 || aspectY <= 0) {
            return image;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if ((long) width * aspectY > (long) height * aspectX) {
            width = (int) ((long) height * aspectX / aspectY);
        } else {
            height = (int) ((long) width * aspectY / aspectX);
        }
        return Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
    }

    private static Bitmap resizeInside(Bitmap image, int maxWidth, int maxHeight) {
        if (maxWidth <= 0 || maxHeight <= 0 || (image.getWidth() <= maxWidth && image.getHeight() <= maxHeight)) {
            return image;
        }
        float scale = Math.min((float) maxWidth / image.getWidth(), (float) maxHeight / image.getHeight());
        return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true);
    }
}
