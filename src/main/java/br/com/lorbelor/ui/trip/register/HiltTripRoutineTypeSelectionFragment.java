/*
 * Injects TripRoutineTypeSelectionFragment via Hilt; the fragment must extend this class. The
 * first onAttach wraps the host context and obtains the component from a FragmentComponentManager
 * built on first demand. That component is cast to TripRoutineTypeSelectionComponent and the
 * subclass is injected. Afterwards getContext returns the wrapped context, inflated views receive
 * a wrapped inflater, and Hilt's ViewModel factory is used when available.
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

public abstract class HiltTripRoutineTypeSelectionFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Assigned once under componentLock; volatile lets readers skip the lock after that.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  HiltTripRoutineTypeSelectionFragment() {
  }

  /**
   * Hands the layout resource id to Fragment, which inflates it in its default onCreateView.
   */
  HiltTripRoutineTypeSelectionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  /**
   * Final, so subclasses cannot bypass the single shared manager; creation itself is delegated to
   * createComponentManager.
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
    TripRoutineTypeSelectionComponent component = (TripRoutineTypeSelectionComponent) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    // The cast to TripRoutineTypeSelectionFragment throws ClassCastException if another subclass
    // reaches this point.
    component.inject((TripRoutineTypeSelectionFragment) this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null before the first onAttach, since only initComponentContext fills componentContext.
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
    // Wraps whatever inflater the superclass returns, so views inflated here can reach this
    // fragment's component as well as the activity's.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the fragment was already wrapped for one activity and is now
    // attached to a different one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
  }
}
