/*
 * Attaches a fragment to Hilt. On first attach it wraps the host context in a Hilt context wrapper
 * and has the fragment component inject the subclass. Afterwards getContext returns that wrapper,
 * and it also backs layout inflation. The component manager is built once under a lock, and view
 * models default to Hilt's fragment factory whenever one is returned.
 */
package br.com.lorbelor.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base for LorbelorInfo2 only: inject casts both the component and this fragment to that type.
 */
public abstract class HiltInjectionFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

  /**
   * Volatile, so the unlocked null check in getComponentManager sees a fully published manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * The wrapper doubles as the injected flag: whichever onAttach overload runs first injects, and
   * later calls do nothing.
   */
  private void injectIfNeeded() {
    if(this.contextWrapper == null) {
      this.contextWrapper = (ContextWrapper)dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.inject();
    }

  }

  /**
   * Double-checked locking, so at most one FragmentComponentManager exists per fragment even with
   * concurrent callers.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if(this.componentManager == null) {
      Object lock = this.componentLock;
      synchronized(lock) {
        if(this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }

      }
    }

    return this.componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void inject() {
    Object component = this.generatedComponent();
    dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
    ((LorbelorInfo2Injector)component).inject((LorbelorInfo2)this);
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  /**
   * Null until the first attach; after that it is the Hilt wrapper, not the raw host context.
   */
  @Override
  public Context getContext() {
    return (Context)this.contextWrapper;
  }

  /**
   * Prefers the Hilt fragment factory and falls back to the framework default when none is
   * returned.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    return factory != null ? factory : super.getDefaultViewModelProviderFactory();
  }

  /**
   * Refuses a reattach to a different activity, because the wrapper and the injected objects
   * belong to the first one.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper currentWrapper = this.contextWrapper;
    // Holds on first attach, or when the existing wrapper's base per findActivity is this same activity.
    dagger.hilt.internal.Preconditions.checkState(currentWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(currentWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.injectIfNeeded();
  }

  /**
   * Wraps the inflater's context as well, so views inflated by this fragment see the Hilt context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  private ContextWrapper contextWrapper;
  HiltInjectionFragment() {
  }

  HiltInjectionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
