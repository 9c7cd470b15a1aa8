package br.com.lorbelor.extension;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class DoubleExtensionsKt {
    public static final String toPriceString(double value) {
        // The pt-BR symbols give a comma separator with exactly two decimals and no grouping. For
        // example, 3.5 gives "3,50" and 1234.567 gives "1234,57".
        String format = new DecimalFormat("#0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(value);
        return format;
    }
}
