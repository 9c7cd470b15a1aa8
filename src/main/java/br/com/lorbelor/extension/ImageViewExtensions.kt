/*
 * Shows a placeholder built from str (null counts as empty) at once, then loads photoUrl with
 * Glide as a circle, keeping the placeholder while loading and on error.
 */
package br.com.lorbelor.extension

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun ImageView.setUserPhoto(str: String?, photoUrl: String?) {
    val placeholder = str.orEmpty().toPlaceholderDrawable()
    setImageDrawable(placeholder)
    // the default photo is not loaded, the placeholder stays
    if (photoUrl != null && (photoUrl.isNotEmpty() and !photoUrl.contains("default-user.png", true))) {
        Glide.with(this).load(photoUrl).apply(RequestOptions().error(placeholder).placeholder(placeholder).circleCrop()).into(this)
    }
}
