/*
 * Connects PaymentFragment's Fragment base to dependency injection. A lazily created
 * FragmentComponentManager supplies the component. The first onAttach wraps the base context with
 * that component and injects once through PaymentFragmentComponent. After that, getContext,
 * inflation and view model creation all go through the component, and getContext stays null until
 * the first attach.
 */
package br.com.lorbelor.ui.payment;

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

/**
 * Hilt base for PaymentFragment: creates this fragment's component, wraps its context and injects the fragment on
 * attach.
 */
public abstract class PaymentFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Null before the first attach and never reassigned afterwards. Its null check is what keeps
   * inject from running twice.
   */
  private ContextWrapper componentContext;

  /**
   * This field is volatile so the manager built inside the lock is seen whole by threads that skip
   * the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both constructors are package-private, so only classes in this package can extend this base.
   */
  PaymentFragmentBase() {
  }

  // Wraps the base context once and injects the fragment on first attach.
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The manager is checked again under the lock so two threads racing on the first call
          // still share one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // The casts assume the component implements PaymentFragmentComponent and that this instance is
    // a PaymentFragment.
    PaymentFragmentComponent injector = (PaymentFragmentComponent) generatedComponent();
    injector.injectFragment(UnsafeCasts.<PaymentFragment>unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // The attach-time wrapper is handed out instead of the base context, and it is null if read
    // before attach.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    // The Hilt factory wins whenever it is non-null. Otherwise the Fragment default is used.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The parent inflater is wrapped anew on every call, so inflated views get a context tied to
    // this fragment.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  PaymentFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper context = componentContext;
    // checkState throws if a later attach comes from a different activity than the one the
    // existing wrapper was built for.
    Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
