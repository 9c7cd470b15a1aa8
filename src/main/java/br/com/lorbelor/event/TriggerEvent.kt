/*
 * Sets a new Event of Unit; setValue must run on the main thread.
 */
package br.com.lorbelor.event

import androidx.lifecycle.MutableLiveData

fun MutableLiveData<Event<Unit>>.triggerEvent() {
    value = Event(Unit)
}
