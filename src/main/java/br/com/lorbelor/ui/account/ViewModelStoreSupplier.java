/*
 * Kotlin zero-argument function that asks its wrapped supplier for an owner and returns that
 * owner's ViewModelStore. The store is looked up again on each call rather than cached.
 */
package br.com.lorbelor.ui.account;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Function0 supplier;

   @Override
   public final ViewModelStore invoke() {
      // Throws ClassCastException if the supplier returns something that is not a
      // ViewModelStoreOwner.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.supplier.invoke()).getViewModelStore();
      return viewModelStore;
   }


   public ViewModelStoreSupplier(Function0 supplier) {
      super(0);
      this.supplier = supplier;
   }
}
