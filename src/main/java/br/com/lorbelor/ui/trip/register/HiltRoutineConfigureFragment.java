/*
 * Hands TripConfigureRoutineFragment its dependencies through Hilt; that fragment must extend this
 * class. On the first attach, the host context is wrapped and the fragment component comes from a
 * lazily built FragmentComponentManager. The component is cast to TripConfigureRoutineInjector and
 * given this instance, so the members are set before onCreate. After that, getContext, the layout
 * inflater and the default ViewModel factory all route through Hilt, so subclass code sees the
 * same component.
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

public abstract class HiltRoutineConfigureFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Volatile so that a thread reading it outside the lock sees a fully built manager; this pairs
   * with the double check in getComponentManager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * These constructors are package-private, so only classes in this package can extend this base.
   */
  HiltRoutineConfigureFragment() {
  }

  HiltRoutineConfigureFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Called on every attach but acts only once. Once componentContext is non-null, a second
   * onAttach overload or a re-attach to the same activity neither rewraps nor reinjects.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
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

  protected void injectFragment() {
    TripConfigureRoutineInjector injector = (TripConfigureRoutineInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    // The runtime cast throws ClassCastException if the concrete subclass is not a
    // TripConfigureRoutineFragment.
    injector.injectTripConfigureRoutineFragment((TripConfigureRoutineFragment) this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null until onAttach has run, because componentContext is only assigned there.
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
    // Throws IllegalStateException when an instance that already wrapped one activity is attached
    // to another, such as a retained fragment surviving activity recreation.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
  }
}
