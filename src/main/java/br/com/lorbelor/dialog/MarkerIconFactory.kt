package br.com.lorbelor.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import br.com.lorbelor.R
import br.com.lorbelor.extension.DimensionUtils
import br.com.lorbelor.extension.getColorRes
import br.com.lorbelor.extension.gone
import com.google.maps.android.ui.IconGenerator

/* MarkerIconFactory receive a [Context] and creates marker icons programmatically if provide an icon and a
 * color.*/
class MarkerIconFactory(private val context: Context) {

    // Create the marker icon
    private fun createMarkerIcon(@DrawableRes icon: Int, @ColorRes tint: Int, title: String?, resize: Boolean): Bitmap {
        // Create mapView with marker icon with color
        val mapView: View = LayoutInflater.from(context).inflate(R.layout.map_marker, null)
        val markerTextView = mapView.findViewById<AppCompatTextView>(R.id.tv_marker_text)!!
        val markerIconView = mapView.findViewById<AppCompatImageView>(R.id.iv_marker_icon)!!

        // A null title hides the label, so only the icon is drawn.
        if (title != null) {
            markerTextView.text = title
        } else {
            markerTextView.gone()
        }

        ViewCompat.setBackgroundTintList(markerIconView, ColorStateList.valueOf(context.getColorRes(tint)))
        markerIconView.setImageResource(icon)

        // Generate icon
        val iconFactory = IconGenerator(context)
        // Without a background, the IconGenerator draws only the inflated view and not its default
        // bubble.
        iconFactory.setBackground(null)
        iconFactory.setContentView(mapView)
        var icon2 = iconFactory.makeIcon()

        // Resize the View to be used by the maps
        if (resize) {
            // Keeps the aspect ratio at a fixed width of 28dp. For example, a 120x160 bitmap gives
            // a ratio of 0.75, and if 28dp is 84px the height is 84 / 0.75 = 112px.
            val ratio = icon2.width.toFloat() / icon2.height
            val width = DimensionUtils.dpToPx(28)
            val height = width.toDouble() / ratio.toDouble()
            icon2 = Bitmap.createScaledBitmap(icon2, width, Math.round(height).toInt(), true)
        }

        return icon2
    }

    /**
     * Defaults: no title, no resizing (isTracker false) and the light blue tint. The tracker map
     * asks for the resized pin.
     */
    fun createFromMarker(title: String? = null, isTracker: Boolean = false, @ColorRes tint: Int = R.color.lorbelor_blue_light): Bitmap {
        return createMarkerIcon(R.drawable.ic_marker_from, tint, title, isTracker)
    }

    /**
     * Follows the same defaults as createFromMarker, but the tint is the accept color.
     */
    fun createToMarker(title: String? = null, isTracker: Boolean = false, @ColorRes tint: Int = R.color.accept): Bitmap {
        return createMarkerIcon(R.drawable.ic_marker_to, tint, title, isTracker)
    }
}
