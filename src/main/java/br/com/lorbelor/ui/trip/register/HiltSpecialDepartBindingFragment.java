/*
 * Base for a data-binding fragment wired to a Hilt component, with injection done once on the
 * first attach. The first onAttach wraps the host context through FragmentComponentManager, keeps
 * the wrapper in componentContext and calls inject(), which casts the component from
 * generatedComponent() to TripSpecialDepartResumeInjector and passes this fragment as a
 * TripSpecialDepartResumeFragment. getContext() returns that wrapper, so it is null until then.
 * The component manager is built lazily with double-checked locking and reused afterwards.
 */
package br.com.lorbelor.ui.trip.register;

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
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltSpecialDepartBindingFragment<T extends ViewDataBinding> extends BaseFragment<T> implements
        GeneratedComponentManager<Object> {
  /**
   * Null before the first attach; after it, holds the wrapper that marks injection as done.
   */
  private ContextWrapper componentContext;

  /**
   * Private monitor guarding creation of componentManager, so outside code cannot hold it.
   */
  private final Object componentLock = new Object();

  /**
   * Volatile so the unlocked first read in getComponentManager() sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private void injectIfNeeded() {
    if (componentContext == null) {
      // Uses the inherited getContext() because the overriding one returns componentContext, which
      // is still null here.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  /**
   * Returns the component manager for this Fragment.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Repeated inside the lock so a manager created by a racing thread is reused, not
        // replaced.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager ({@link FragmentComponentManager}).
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the dependencies of this Fragment.
   */
  protected void inject() {
    ((TripSpecialDepartResumeInjector) generatedComponent()).inject(UnsafeCasts.<TripSpecialDepartResumeFragment>unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Callers get the wrapped context, never the raw host context, and null before attach.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // May be null; the inherited factory is then used instead.
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this);
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Every layout inflated through this fragment gets a context wrapper bound to it rather than
    // the parent inflater's context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Rejects a second attach to a different activity than the one recorded in componentContext;
    // the first attach always passes because the wrapper is still null.
    dagger.hilt.internal.Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    injectIfNeeded();
  }
}
