/*
 * Wires Hilt injection into the fragment lifecycle. On the first onAttach, it wraps the host
 * context and injects the fragment through a FragmentComponentManager that is created lazily.
 * getContext and the layout inflater then expose the wrapped context, and the default ViewModel
 * factory prefers the one Hilt returns. injectFragment casts this to AppUnderstandFragment, so
 * only that subclass can be injected.
 */
package br.com.lorbelor.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

   /**
    * Stays null until the first onAttach, and also serves as the flag that injection has already
    * run.
    */
   private ContextWrapper contextWrapper;

   /**
    * Volatile so that the double-checked creation in componentManager publishes a fully built
    * manager to other threads.
    */
   private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

   private final Object componentLock = new Object();


   InjectableFragment() {
      super();
   }


   InjectableFragment( int contentLayoutId ) {
      super(contentLayoutId);
   }


   private void ensureInjected() {
      // The wrapper is assigned before injecting, so a later onAttach finds it set and does not
      // inject twice.
      if ( contextWrapper == null ) {
         contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.injectFragment();
      }
   }



   public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
      if ( componentManager == null ) {
         synchronized ( componentLock ) {
            if ( componentManager == null ) {
               componentManager = createComponentManager();
            }
         }
      }

      return componentManager;
   }


   protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
   }


   protected void injectFragment() {
      // Builds the component lazily on first use; the cast holds only if that component implements
      // AppUnderstandFragmentInjector.
      AppUnderstandFragmentInjector injector = ((AppUnderstandFragmentInjector) generatedComponent());

      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);

      injector.inject(((AppUnderstandFragment) this));
   }


   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }


   @Override
   public Context getContext() {
      // Returns null before onAttach, because the wrapper is created there.
      return contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   @Override
   public void onAttach(final Context context) {
      super.onAttach(context);
      this.ensureInjected();
   }

   @Override
   public void onAttach(final Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // If an earlier attach built a wrapper around a different activity, the check fails instead
      // of keeping the state tied to the old activity.
      dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureInjected();
   }


   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      // Views inflated by this fragment receive a context wrapped around the fragment rather than
      // the plain host context.
      return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }
}
