/*
 * Shows a genre spinner's validation error by setting the message as the error on the spinner's
 * selected view, which must be a TextView, and turning that text red.
 */
package br.com.lorbelor.ui.login.register

import android.graphics.Color
import android.widget.Spinner
import android.widget.TextView
import com.basgeekball.awesomevalidation.ValidationHolder
import com.basgeekball.awesomevalidation.utility.custom.CustomValidationCallback

internal object GenreSpinnerErrorCallback : CustomValidationCallback {
    override fun execute(holder: ValidationHolder) {
        val spinner = holder.view as Spinner
        val errorTextView = spinner.selectedView as TextView
        errorTextView.error = holder.errMsg
        errorTextView.setTextColor(Color.RED)
    }
}
