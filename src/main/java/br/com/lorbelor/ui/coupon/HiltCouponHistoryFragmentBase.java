/*
 * Hilt base for CouponHistoryFragment. The first onAttach wraps the host context and injects the
 * fragment through the generated CouponHistoryFragmentComponent. getContext and the layout
 * inflater both return the wrapped context, so views inflated here can reach the fragment's
 * component. The component manager is built on demand, at most once, under a lock. The default
 * view model factory prefers Hilt's, which CouponHistoryFragment's view model lazy relies on.
 */
package br.com.lorbelor.ui.coupon;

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

public abstract class HiltCouponHistoryFragmentBase<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManager {
   /**
    * volatile, so the double-checked locking below publishes a fully built manager to other
    * threads.
    */
   private volatile FragmentComponentManager componentManager;
   /**
    * Stays null before onAttach; getContext returns this field, so it also yields null then.
    */
   private ContextWrapper contextWrapper;
   private final Object componentLock = new Object();

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         // Re-checking inside the lock keeps two racing callers from each creating a manager.
         synchronized (this.componentLock) {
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

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views see the Hilt wrapper as their context instead of the plain one.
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
      // Passes on a first attach or a repeat attach to the same activity; any other activity
      // throws IllegalStateException.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
   }

   private void initContextWrapper() {
      // Both onAttach overloads run on one attach, because Fragment.onAttach(Context) calls
      // onAttach(Activity). The null check limits injection to once per instance.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.injectFragment();
      }
   }

   protected void injectFragment() {
      CouponHistoryFragmentComponent injector = (CouponHistoryFragmentComponent) this.generatedComponent();
      // The instance must be a CouponHistoryFragment, as the cast result feeds a parameter of that
      // type.
      injector.injectCouponHistoryFragment(UnsafeCasts.<CouponHistoryFragment>unsafeCast(this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
      // Uses the inherited factory when Hilt returns none.
      if (factory != null) {
         return factory;
      }
      return super.getDefaultViewModelProviderFactory();
   }
}
