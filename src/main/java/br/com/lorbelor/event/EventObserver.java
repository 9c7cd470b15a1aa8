/*
 * Adapts a one-argument function into a lifecycle Observer of Event wrappers, calling the function
 * only with content that no earlier reader has claimed.
 */
package br.com.lorbelor.event;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EventObserver<T> implements Observer<Event<? extends T>> {
    private final Function1<T, Unit> onEventUnconsumedContent;

    public EventObserver(@NotNull Function1<? super T, Unit> onEventUnconsumedContent) {
        Intrinsics.checkNotNullParameter(onEventUnconsumedContent, "onEventUnconsumedContent");
        this.onEventUnconsumedContent = (Function1<T, Unit>) onEventUnconsumedContent;
    }

    public void onChanged(Event<? extends T> event) {
        if (event != null) {
            // Claiming the content here marks the event handled, so any other observer of the same
            // event later gets null and skips the call.
            T value = event.getContentIfNotHandled();
            if (value != null) {
                Function1 handler = onEventUnconsumedContent;
                handler.invoke(value);
            }
        }

    }
}
