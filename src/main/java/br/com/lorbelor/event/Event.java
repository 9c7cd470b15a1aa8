/*
 * Wraps one value so that getContentIfNotHandled releases it a single time, while getContent reads
 * it freely.
 */
package br.com.lorbelor.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Wraps content that should be handed out only once.
public class Event<T> {
    private boolean hasBeenHandled;
    private final T content;

    public Event(T content) {
        this.content = content;
    }

    @Nullable
    public final T getContentIfNotHandled() {
        // A null content reads as already handled, even on the first call.
        if (hasBeenHandled) {
            return null;
        } else {
            hasBeenHandled = true;
            return content;
        }
    }

    @NotNull
    public final T getContent() {
        return content;
    }
}
