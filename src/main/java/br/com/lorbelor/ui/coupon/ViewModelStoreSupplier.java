/*
 * A zero-argument function returning the ViewModelStore of whatever owner its producer yields. The
 * store is looked up on each call rather than at construction.
 */
package br.com.lorbelor.ui.coupon;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Function0 ownerProducer;

   @Override
   public final ViewModelStore invoke() {
      // The producer's result must be a ViewModelStoreOwner, or the cast throws. Reading the store
      // only here lets this supplier be built in a fragment constructor, before the fragment is
      // attached and its store is available.
      return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
   }

   public ViewModelStoreSupplier(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }
}
