package br.com.lorbelor.extension

import android.content.res.Resources

/**
 * Converts density-independent pixels to pixels with the screen density of the device.
 */
object DimensionUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun convertDpToPixel(dp: Int): Int = dpToPx(dp)
}

/**
 * This value in dp, converted to pixels.
 */
fun Int.dp(): Int = DimensionUtils.dpToPx(this)
