/*
 * Zero-argument function that asks an owner-producing function for its owner and returns that
 * owner's ViewModelStore, which supplies the storage for the lazy view model. The owner is fetched
 * on every invoke and never cached. Whatever ownerProducer returns must be a ViewModelStoreOwner,
 * or the cast fails.
 */
package br.com.lorbelor.ui.schedule.delete;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer
extends Lambda<ViewModelStore>
implements Function0<ViewModelStore>
{
    final Function0 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
        // A null store fails here instead of reaching the view model provider.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProducer(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
