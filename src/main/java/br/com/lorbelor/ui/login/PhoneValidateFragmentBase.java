/*
 * Connects the phone validation fragment to a Hilt dependency graph. The first attach wraps the
 * host context with this fragment and then injects its members once. getContext hands out the
 * wrapped context only while the fragment has a host context. The layout inflater is wrapped as
 * well, and the default ViewModel factory prefers Hilt's. The component manager behind
 * generatedComponent is built lazily, once, under a lock.
 */
package br.com.lorbelor.ui.login;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PhoneValidateFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Set on the first attach and never cleared here. Once it is non-null, injection does not run
   * again.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the double-checked creation in getComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  PhoneValidateFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  PhoneValidateFragmentBase() {
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The field is assigned before inject runs, so a second attach after this point skips
      // injection.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // This is null until onAttach and after detach, so calling getContext() then gets null.
    if (super.getContext() == null) {
      return null;
    }
    // Otherwise returns the context wrapped on the first attach.
    return componentContext;
  }

  protected void inject() {
    // The cast fails unless generatedComponent() returns a PhoneValidateInjector and this is a
    // PhoneValidateFragment.
    PhoneValidateInjector injector = (PhoneValidateInjector) generatedComponent();
    dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
    injector.injectPhoneValidateFragment((PhoneValidateFragment) this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to the framework's own factory when Hilt provides none.
    ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // The check passes only if no context was built yet, or if FragmentComponentManager.e of it is this same activity.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Unlike the Activity overload, this one does not run the same-activity check.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Also wraps the inflater's context, so views inflated for this fragment resolve through the
    // same component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(
        savedInstanceState), this));
  }
}
