/*
 * Returns the same object, typed as read-only LiveData.
 */
package br.com.lorbelor.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> {
    return this
}
