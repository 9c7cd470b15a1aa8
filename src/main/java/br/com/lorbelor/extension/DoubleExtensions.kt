/*
 * Two decimals, pt-BR comma, no grouping: 3.5 gives "3,50", 1234.567 gives "1234,57".
 */
package br.com.lorbelor.extension

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Double.toPriceString(): String {
    val format = DecimalFormat("#0.00", DecimalFormatSymbols(Locale("pt", "BR"))).format(this)
    return format
}
