/*
 * Undoes the genre spinner's error display: clears the error on the spinner's selected view, which
 * must be a TextView, and sets its text back to black.
 */
package br.com.lorbelor.ui.login.register

import android.graphics.Color
import android.widget.Spinner
import android.widget.TextView
import com.basgeekball.awesomevalidation.ValidationHolder
import com.basgeekball.awesomevalidation.utility.custom.CustomErrorReset

internal object GenreSpinnerErrorReset : CustomErrorReset {
    override fun reset(holder: ValidationHolder) {
        val spinner = holder.view as Spinner
        val errorTextView = spinner.selectedView as TextView
        errorTextView.error = null
        errorTextView.setTextColor(Color.BLACK)
    }
}
