/*
 * Supplies a fragment's arguments bundle on demand, and serves as the arguments source for a lazy
 * navigation-args reader.
 */
package br.com.lorbelor.ui.login.validation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
   final Fragment fragment;

   @Override
   public final Bundle invoke() {
      Bundle arguments = this.fragment.getArguments();
      // Fails at once, naming the fragment in the message, instead of handing a null bundle to the
      // caller.
      if (arguments == null) {
         throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
      } else {
         return arguments;
      }
   }

   public FragmentArgumentsProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
