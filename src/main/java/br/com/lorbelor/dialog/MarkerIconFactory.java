package br.com.lorbelor.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import br.com.lorbelor.R;
import br.com.lorbelor.extension.ContextExtensionsKt;
import br.com.lorbelor.extension.DimensionUtils;
import br.com.lorbelor.extension.ViewExtensionsKt;

import com.google.maps.android.ui.IconGenerator;

/* MarkerIconFactory receive a [Context] and creates marker icons programmatically if provide an icon and a
 * color.*/
public final class MarkerIconFactory {

    private final Context context;

    public MarkerIconFactory(Context context) {
        this.context = context;
    }

    // Create the marker icon
    private Bitmap createMarkerIcon(@DrawableRes int icon, @ColorRes int tint, String title, boolean resize) {
        // Create mapView with marker icon with color
        View mapView = LayoutInflater.from(context).inflate(R.layout.map_marker, null);
        AppCompatTextView markerTextView = mapView.findViewById(R.id.tv_marker_text);
        AppCompatImageView markerIconView = mapView.findViewById(R.id.iv_marker_icon);

        // A null title hides the label, so only the icon is drawn.
        if (title != null) {
            markerTextView.setText(title);
        } else {
            ViewExtensionsKt.makeGone(markerTextView);
        }

        ViewCompat.setBackgroundTintList(markerIconView, ColorStateList.valueOf(ContextExtensionsKt.getColorCompat(context, tint)));
        markerIconView.setImageResource(icon);

        // Generate icon
        IconGenerator iconFactory = new IconGenerator(context);
        // Without a background, the IconGenerator draws only the inflated view and not its default
        // bubble.
        iconFactory.setBackground(null);
        iconFactory.setContentView(mapView);
        Bitmap icon2 = iconFactory.makeIcon();

        // Resize the View to be used by the maps
        if (resize) {
            // Keeps the aspect ratio at a fixed width of 28dp. For example, a 120x160 bitmap gives
            // a ratio of 0.75, and if 28dp is 84px the height is 84 / 0.75 = 112px.
            float ratio = (float) icon2.getWidth() / icon2.getHeight();
            int width = DimensionUtils.dpToPx(28);
            double height = (double) width / (double) ratio;
            icon2 = Bitmap.createScaledBitmap(icon2, width, (int) Math.round(height), true);
        }

        return icon2;
    }

    /**
     * Each mask bit marks an argument to replace with its default. Bit 1 drops the title, bit 2
     * turns resizing off and bit 4 uses the light blue tint. For example, mask 5 keeps only the
     * given resize flag.
     */
    public static Bitmap createFromMarkerDefault(MarkerIconFactory markerIconFactory, String title, boolean resize, @ColorRes int tint, int mask, Object obj) {
        if ((mask & 1) != 0) {
            title = null;
        }

        if ((mask & 2) != 0) {
            resize = false;
        }

        if ((mask & 4) != 0) {
            tint = R.color.lorbelor_blue_light;
        }

        return markerIconFactory.createFromMarker(title, resize, tint);
    }

    /**
     * Follows the same mask rules as createFromMarkerDefault, but bit 4 picks the accept color
     * instead.
     */
    public static Bitmap createToMarkerDefault(MarkerIconFactory markerIconFactory, String title, boolean resize, @ColorRes int tint, int mask, Object obj) {
        if ((mask & 1) != 0) {
            title = null;
        }

        if ((mask & 2) != 0) {
            resize = false;
        }

        if ((mask & 4) != 0) {
            tint = R.color.accept;
        }

        return markerIconFactory.createToMarker(title, resize, tint);
    }

    public final Bitmap createFromMarker(String title, boolean resize, @ColorRes int tint) {
        return createMarkerIcon(R.drawable.ic_marker_from, tint, title, resize);
    }

    public final Bitmap createToMarker(String title, boolean resize, @ColorRes int tint) {
        return createMarkerIcon(R.drawable.ic_marker_to, tint, title, resize);
    }
}
