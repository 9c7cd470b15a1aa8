/*
 * Accepts text for a validation rule only if some characters remain after trimming the surrounding
 * whitespace.
 */
package br.com.lorbelor.ui.trip.register

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation

object NonBlankLabelValidation : SimpleCustomValidation {
    override fun compare(txt: String): Boolean {
        return txt.trim().isNotEmpty()
    }
}
