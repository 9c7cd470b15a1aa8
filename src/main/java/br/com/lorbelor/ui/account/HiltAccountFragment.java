/*
 * Base class for AccountFragment that connects Hilt injection to the fragment lifecycle. On attach
 * it wraps the host context in a component context and injects once through
 * AccountFragmentInjector. getContext and the layout inflater then expose that wrapped context,
 * and view models default to Hilt's factory. The component manager is created lazily under a lock.
 */
package br.com.lorbelor.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAccountFragment extends Fragment implements GeneratedComponentManager<Object> {
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();

   HiltAccountFragment() {
   }

   HiltAccountFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   /**
    * componentContext doubles as the injected-once flag. Both onAttach overloads call this method,
    * and only the first call finds the field null.
    */
   private void injectIfNeeded() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.injectFragment();
      }

   }

   /**
    * Double-checked locking. The volatile field lets later calls skip the lock, and the second
    * null check inside the lock stops two threads from each creating a manager.
    */
   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectFragment() {
      AccountFragmentInjector injector = (AccountFragmentInjector)this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      // Throws ClassCastException if the component does not implement AccountFragmentInjector or
      // if this instance is not an AccountFragment.
      injector.inject((AccountFragment)this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Returns null until the first attach, because the wrapper is only created in
      // injectIfNeeded.
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Prefers Hilt's factory so view models receive injected dependencies, and falls back to the
      // platform default when none is returned.
      ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
      if (factory != null) {
         return factory;
      } else {
         return super.getDefaultViewModelProviderFactory();
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.injectIfNeeded();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      // Views inflated for this fragment receive the component-wrapped context instead of the
      // plain host context.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // Reattaching to a different activity after injection throws with this message. A first
      // attach, or a reattach to the same activity, passes.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectIfNeeded();
   }
}
