/*
 * Supplies TripNewRoutineTypeFragment with Hilt-injected dependencies; that fragment must be a
 * subclass of this one. Attaching wraps the host context once, gets the fragment component from a
 * FragmentComponentManager created on first use, casts it to TripNewRoutineTypeComponent and
 * injects the subclass. The wrapped context then serves getContext and layout inflation, and
 * Hilt's ViewModel factory becomes the default when available.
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

public abstract class HiltTripNewRoutineTypeFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Lazily set by getComponentManager; volatile is needed for the double-checked locking there to
   * publish the object safely.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  HiltTripNewRoutineTypeFragment() {
  }

  /**
   * Forwards the layout resource id to Fragment, which inflates it by default in onCreateView.
   */
  HiltTripNewRoutineTypeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The null guard means injection happens at most once per instance, however many times the
   * onAttach overloads fire.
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
    TripNewRoutineTypeComponent component = (TripNewRoutineTypeComponent) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    // Throws ClassCastException unless this instance is a TripNewRoutineTypeFragment and the
    // component implements TripNewRoutineTypeComponent.
    component.inject((TripNewRoutineTypeFragment) this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // A null result from Hilt sends the call on to Fragment's own default factory.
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
    // Rejects a second attach to a different activity with IllegalStateException, since the stored
    // context and injected members belong to the first one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
  }
}
