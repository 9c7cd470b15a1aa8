/*
 * Base class for AccountEditFragment that adds Hilt injection on top of BaseFragment's
 * data-binding support for binding type T. The first attach wraps the host context and injects
 * once through AccountEditFragmentInjector. After that, getContext, the layout inflater and the
 * default view-model factory all go through Hilt. The component manager is built lazily and
 * thread-safely.
 */
package br.com.lorbelor.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import br.com.lorbelor.ui.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();


   /**
    * Runs injection only once per instance. A non-null componentContext marks that injection has
    * already run, whichever onAttach overload arrives first.
    */
   private void injectIfNeeded() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.injectFragment();
      }

   }

   /**
    * The volatile field plus a second check inside componentLock ensure that concurrent first
    * calls create a single manager.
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
      AccountEditFragmentInjector injector = (AccountEditFragmentInjector)this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      // Throws ClassCastException if the component does not implement AccountEditFragmentInjector
      // or if this instance is not an AccountEditFragment.
      injector.inject((AccountEditFragment)this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Returns null before the first attach, because the wrapper is only created in
      // injectIfNeeded.
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory wins when present, which is what lets AccountEditFragment's null factory
      // argument still yield an injected AccountViewModel.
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
      // Inflated views see the component-wrapped context.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // Fails with an IllegalStateException if the fragment is reattached to a different activity
      // after injection.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectIfNeeded();
   }
}
