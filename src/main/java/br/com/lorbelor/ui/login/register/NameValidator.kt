/*
 * Accepts a name with at least two space-separated parts after trimming: "Ana Silva" passes, while
 * "Ana" and empty input fail.
 */
package br.com.lorbelor.ui.login.register

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation

internal object NameValidator : SimpleCustomValidation {
    override fun compare(input: String): Boolean {
        val name = input.trim()
        val arrayName = name.split(" ")
        return arrayName.size >= 2
    }
}
