package br.com.lorbelor.extension;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public final class ContextExtensionsKt {
    /**
     * ContextCompat.getColor works on all API levels, unlike Context.getColor, which needs API 23.
     */
    public static final int getColorRes(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static final Drawable getDrawableRes(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * This delegates to the Resources version, which returns pt-BR whatever the device
     * configuration is.
     */
    public static final Locale getCurrentLocale(Context context) {
        Resources resources = context.getResources();
        return br.com.lorbelor.extension.ResourcesExtensionsKt.getCurrentLocale(resources);
    }
}
