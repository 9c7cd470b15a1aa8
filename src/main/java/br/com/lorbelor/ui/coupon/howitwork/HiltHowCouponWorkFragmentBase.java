/*
 * Connects a data-binding fragment to dependency injection. A lazily built
 * FragmentComponentManager owns the component. The first attach builds a component-backed
 * ContextWrapper and triggers injection, and both getContext and the layout inflater go through
 * that wrapper. The order is always attach, then wrap, then inject, and getContext returns null
 * until the first attach.
 */
package br.com.lorbelor.ui.coupon.howitwork;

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

/**
 * Hilt base for HowCouponWorkFragment. It creates the fragment component, injects fields on the first
 * attach and supplies Hilt's view model factory.
 */
public abstract class HiltHowCouponWorkFragmentBase<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManager {
   /**
    * This field is volatile so the double-checked creation in getComponentManager publishes a
    * fully built manager to other threads.
    */
   private volatile FragmentComponentManager componentManager;
   /**
    * Set once on the first attach. A non-null value also marks that injection has already run.
    */
   private ContextWrapper contextWrapper;
   private final Object componentLock = new Object();

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               // The second null check inside the lock keeps two racing threads from each creating
               // a manager.
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is wrapped so views inflated by this fragment see the component-backed
      // context.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public Context getContext() {
      return this.contextWrapper;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A second attach must come from the same activity as the first, otherwise checkState
      // throws, because the wrapper and injected fields belong to the earlier activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
   }

   private void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Injection runs only here, inside the null check, so fields are injected once per
         // instance even though both onAttach overloads call this method.
         this.injectFragment();
      }
   }

   protected void injectFragment() {
      HowCouponWorkInjector injector = (HowCouponWorkInjector) this.generatedComponent();
      // The cast holds only when this instance is a HowCouponWorkFragment.
      injector.inject(UnsafeCasts.<HowCouponWorkFragment>unsafeCast(this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's view model factory takes precedence. A null result falls back to the default
      // factory.
      ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
      if (factory != null) {
         return factory;
      }
      return super.getDefaultViewModelProviderFactory();
   }
}
