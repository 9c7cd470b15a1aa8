/*
 * Performs Hilt injection for TripResumeFragment, which extends this class. At the first onAttach
 * the host context is wrapped, and a FragmentComponentManager is created if none exists. The
 * component is cast to TripResumeComponent and passed the fragment. The wrapped context is reused
 * by getContext and layout inflation, and ViewModels prefer Hilt's factory.
 */
package br.com.lorbelor.ui.trip.register;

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

public abstract class HiltTripResumeFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Volatile so the unsynchronized first read in getComponentManager never observes a partially
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  HiltTripResumeFragment() {
  }

  /**
   * Passes the layout id up to Fragment, which uses it to inflate the default view.
   */
  HiltTripResumeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Wraps the context before injecting, and only while componentContext is still null, so repeated
   * attaches leave both the context and the injected fields unchanged.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  /**
   * The first null check skips locking once the manager exists. The second check, made inside the
   * lock, ensures only one thread creates it.
   */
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

  protected void injectFragment() {
    TripResumeComponent component = (TripResumeComponent) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    // A ClassCastException results if this object is not a TripResumeFragment.
    component.inject((TripResumeFragment) this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null until attach, because componentContext is set only in initComponentContext.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // IllegalStateException if this instance is re-attached to a different activity after its
    // context was already wrapped.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
  }
}
