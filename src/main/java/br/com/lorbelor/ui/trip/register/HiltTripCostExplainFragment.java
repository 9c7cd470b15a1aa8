/*
 * Injects TripCostExplainFragment through Hilt from inside its superclass. The first onAttach
 * wraps the host context and then asks a lazily made FragmentComponentManager for the component.
 * That component is cast to TripCostExplainInjector and handed the fragment. The wrapped context
 * is what getContext returns afterwards, and it also backs the layout inflater and Hilt's default
 * ViewModel factory.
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

public abstract class HiltTripCostExplainFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Written only inside getComponentManager under componentLock; volatile makes the unlocked read
   * there safe.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  HiltTripCostExplainFragment() {
  }

  HiltTripCostExplainFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Wraps first and injects second, so anything injected that asks for the fragment's context
   * already finds componentContext set. Later calls return immediately.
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
    // The component must implement TripCostExplainInjector, and the subclass must be
    // TripCostExplainFragment; otherwise a ClassCastException is thrown.
    TripCostExplainInjector injector = (TripCostExplainInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    injector.inject((TripCostExplainFragment) this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null before the first attach; once set, the wrapped context is never cleared by this class.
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
    // Every call wraps the inflater the superclass built, so views inflated by this fragment get a
    // context that leads back to the fragment, not only to the activity.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException if the fragment, already injected for one activity, is
    // attached to a different one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
  }
}
