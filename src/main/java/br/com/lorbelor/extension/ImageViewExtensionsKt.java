package br.com.lorbelor.extension;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class ImageViewExtensionsKt {
    public static final void setUserPhoto(ImageView imageView, String str, String photoUrl) {
        // The placeholder is shown first, so the view is never blank during loading or when there
        // is no usable URL.
        Drawable placeholder = StringExtensionsKt.toPlaceholderDrawable(str, 0, 1, null);
        imageView.setImageDrawable(placeholder);
        // the default photo is not loaded, the placeholder stays
        if (photoUrl != null && (photoUrl.length() > 0 & !kotlin.z.h_2.q(photoUrl, "default-user.png", true))) {
            Glide.with(imageView).load(photoUrl).apply(new RequestOptions().m(placeholder).e0(placeholder).f()).into(imageView);
        }
    }
}
