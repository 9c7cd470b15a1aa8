/*
 * Kotlin zero-argument function that returns the fragment given to its constructor on every call.
 * AccountEditFragment wraps it in ViewModelStoreSupplier to choose the store owner.
 */
package br.com.lorbelor.ui.account;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
* Supplies the fragment that owns the view model store.
*/
public final class FragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
   final Fragment fragment;

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }


   public FragmentSupplier(Fragment fragment) {
      // Arity 0 tells Kotlin's Lambda base class that invoke takes no arguments.
      super(0);
      this.fragment = fragment;
   }
}
