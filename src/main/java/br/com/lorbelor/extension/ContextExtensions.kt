/*
 * Shortcuts on Context that resolve color and drawable ids through ContextCompat, and a locale
 * read through Resources.getCurrentLocale, which returns pt-BR.
 */
package br.com.lorbelor.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.util.Locale

fun Context.getColorRes(colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.getDrawableRes(drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

fun Context.getCurrentLocale(): Locale {
    val resources = resources
    return resources.getCurrentLocale()
}
