/*
 * Returns pt-BR whatever the resources' configuration.
 */
package br.com.lorbelor.extension

import android.content.res.Resources
import java.util.Locale

fun Resources.getCurrentLocale(): Locale {
    return Locale("pt", "BR")
}
