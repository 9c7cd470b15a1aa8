package br.com.lorbelor.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Sets the view's visibility to [View.GONE]
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * Hide soft keyboard
 */
fun View.hideSoftKeyboard(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Nothing is hidden unless the keyboard belongs to this view's window; a detached view has a
    // null token.
    imm.hideSoftInputFromWindow(windowToken, 0)
}
