package br.com.lorbelor.extension;

import android.content.res.Resources;

import java.util.Locale;

public final class ResourcesExtensionsKt {
    /**
     * Ignores the given resources and always returns pt-BR.
     */
    public static final Locale getCurrentLocale(Resources resources) {
        return new Locale("pt", "BR");
    }
}
