/*
 * Replaces a map marker's icon with a user's photo: Glide fetches the image as a bitmap,
 * circle-crops and resizes it, and its ready callback sets the icon on the main thread. On failure
 * only a log line is written and the marker keeps its current icon.
 */
package br.com.lorbelor.extension

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

fun Marker.setUserPhoto(photoUrl: String, context: Context) {
    // Empty URLs and URLs containing "default-user.png" start no request, so the icon stays as it
    // is.
    if (photoUrl.isNotEmpty() and !photoUrl.contains("default-user.png")) {
        Glide.with(context)
            .asBitmap()
            .load(photoUrl)
            .apply(
                RequestOptions()
                    .circleCrop()
                    .override(DimensionUtils.dpToPx(36))
            )
            .addListener(object : RequestListener<Bitmap> {
                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // Marker changes must run on the main thread, so setIcon is posted to
                    // Dispatchers.Main.
                    GlobalScope.launch(Dispatchers.Main) {
                        setIcon(BitmapDescriptorFactory.fromBitmap(resource!!))
                    }
                    // Returning false lets Glide go on with its normal handling of the result.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    Timber.e("Unable to load marker image on url $photoUrl")
                    return false
                }
            })
            .submit()
    }
}
