/*
 * Base for the user-registration fragment that connects it to a Hilt fragment component. On first
 * attach it wraps the host context with FragmentComponentManager and stores that wrapper as the
 * fragment's context. It then casts the generated component to UserRegisterFragmentInjector and
 * has it fill the fields of the concrete UserRegisterFragment. The component manager is built
 * lazily under a lock. Inflaters get the same kind of wrapped context, and view models come from
 * the Hilt factory when one is available.
 */
package br.com.lorbelor.ui.login.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltUserRegisterFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;

  /**
   * Null until the first attach. Once set it marks injection as done, and getContext returns it,
   * so getContext gives null before attach.
   */
  private ContextWrapper componentContext;

  private final Object componentLock = new Object();

  private void injectIfNecessary() {
    // The wrapper is assigned before inject runs, so whichever onAttach overload arrives second
    // finds it set and skips injection.
    if (componentContext == null) {
      // Uses super.getContext, because this class's own getContext would return the wrapper, which
      // is still null here.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile read avoids the lock once the manager exists, and the
    // inner check stops two threads from each building one.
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

  protected void inject() {
    UserRegisterFragmentInjector injector = (UserRegisterFragmentInjector) generatedComponent();
    dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
    // Throws ClassCastException unless the runtime object is a UserRegisterFragment.
    injector.injectUserRegisterFragment((UserRegisterFragment) this);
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Prefer the Hilt factory; fall back to the default one when none is available.
    ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Passes on the first attach, when no context is stored, or when FragmentComponentManager.e of the stored context
    // is this same activity.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNecessary();
  }

  HiltUserRegisterFragment() {}

  HiltUserRegisterFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
