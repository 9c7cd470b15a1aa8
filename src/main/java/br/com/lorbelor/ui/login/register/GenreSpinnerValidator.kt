/*
 * Passes the genre spinner only when its selected position is not 0, so the first entry counts as
 * no choice.
 */
package br.com.lorbelor.ui.login.register

import android.widget.Spinner
import com.basgeekball.awesomevalidation.ValidationHolder
import com.basgeekball.awesomevalidation.utility.custom.CustomValidation

internal object GenreSpinnerValidator : CustomValidation {
    override fun compare(holder: ValidationHolder): Boolean {
        val spinner = holder.view as Spinner
        return spinner.selectedItemPosition != 0
    }
}
