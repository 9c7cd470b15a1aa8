package br.com.lorbelor.ui.login;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import i.a.b.c.d.f_2;

/**
 * Base for LoginFragment. It builds the component context on first attach and injects members once
 * for each instance.
 */
public abstract class LoginFragmentBase extends Fragment implements i.a.c.b {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  LoginFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  LoginFragmentBase() {
  }

  @Override
  public final Object c() {
    return getComponentManager().c();
  }

  private void initializeComponentContext() {
    // Only the first call gets past this check, so inject() runs once even though both onAttach
    // overloads call this method.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      inject();
    }
  }

  public final f_2 getComponentManager() {
    // Double-checked locking on a volatile field, so concurrent callers share one manager and
    // createComponentManager runs at most once.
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

  @Override
  public Context getContext() {
    // This is null until onAttach, so calling getContext() earlier gets null.
    return componentContext;
  }

  protected void inject() {
    // The cast fails unless c() returns a LoginFragmentInjector and this is a LoginFragment.
    LoginFragmentInjector injector = (LoginFragmentInjector) c();
    i.a.c.d.a(this);
    injector.injectLoginFragment((LoginFragment) this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = i.a.b.c.c.a.c(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // The check passes only if no context was built yet, or if f_2.e of it is this same activity.
    i.a.c.c.c(contextWrapper == null || f_2.e(contextWrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(f_2.d(super.onGetLayoutInflater(
        savedInstanceState), this));
  }
}
