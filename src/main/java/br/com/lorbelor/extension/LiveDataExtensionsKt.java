package br.com.lorbelor.extension;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.x;

public final class LiveDataExtensionsKt {
    /**
     * Returns the same instance typed as read-only LiveData, with no copy.
     */
    public static final <T> LiveData<T> toLiveData(x<T> liveData) {
        return liveData;
    }
}
