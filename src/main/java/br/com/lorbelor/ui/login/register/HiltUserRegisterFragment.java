package br.com.lorbelor.ui.login.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.i0;

import i.a.b.c.d.f_2;

/**
 * Base for UserRegisterFragment only: inject casts this to UserRegisterFragment, so any other
 * subclass fails there with ClassCastException.
 */
public abstract class HiltUserRegisterFragment extends Fragment implements i.a.c.b {
  private volatile f_2 componentManager;

  private ContextWrapper componentContext;

  private final Object componentLock = new Object();

  /**
   * Injects at most once per instance. A later onAttach finds componentContext set and skips
   * inject.
   */
  private void injectIfNecessary() {
    if (componentContext == null) {
      // Assigned before inject, so getContext already returns it while injection runs.
      componentContext = f_2.b(super.getContext(), this);
      inject();
    }
  }

  /**
   * Double-checked locking. The volatile field makes the manager built under the lock visible to
   * threads that read it without locking.
   */
  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    UserRegisterFragmentInjector injector = (UserRegisterFragmentInjector) c();
    i.a.c.d.a(this);
    injector.injectUserRegisterFragment((UserRegisterFragment) this);
  }

  @Override
  public final Object c() {
    return getComponentManager().c();
  }

  @Override
  public Context getContext() {
    // Null until the first onAttach. This hides super.getContext.
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public i0.b getDefaultViewModelProviderFactory() {
    // Prefer the Hilt factory; fall back to the default one when none is available.
    i0.b factory = i.a.b.c.c.a.c(this);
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
    // Passes on the first attach, when no context is stored, or when f_2.e of the stored context
    // is this same activity.
    i.a.c.c.c(componentContext == null || f_2.e(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNecessary();
  }

  HiltUserRegisterFragment() {}

  HiltUserRegisterFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
