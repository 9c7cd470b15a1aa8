package br.com.lorbelor.event;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TriggerEventKt {
    /**
     * Wraps Unit in a new Event on each call, so every trigger is a separate one-shot value.
     */
    public static final void triggerEvent(@NotNull MutableLiveData<Event<Unit>> $this$call) {
        Intrinsics.checkNotNullParameter($this$call, "$this$call");
        $this$call.n(new Event(Unit.INSTANCE));
    }
}
