package br.com.lorbelor.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.i0;

/**
 * Hilt base for LorbelorInfo2 only: inject casts both the component and this fragment to that type.
 */
public abstract class HiltInjectionFragment extends Fragment implements i.a.c.b {

  /**
   * Volatile so the double-checked locking in getComponentManager publishes a fully built manager.
   */
  private volatile i.a.b.c.d.f_2 componentManager;

  private final Object componentLock = new Object();

  private void injectIfNeeded() {
    // contextWrapper doubles as the injected flag, so inject runs once, on the first attach.
    if(this.contextWrapper == null) {
      this.contextWrapper = (ContextWrapper)i.a.b.c.d.f_2.b(super.getContext(), this);
      this.inject();
    }

  }

  public final i.a.b.c.d.f_2 getComponentManager() {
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

  protected i.a.b.c.d.f_2 createComponentManager() {
    return new i.a.b.c.d.f_2(this);
  }

  protected void inject() {
    Object component = this.c();
    i.a.c.d.a(this);
    ((LorbelorInfo2Injector)component).inject((LorbelorInfo2)this);
  }

  @Override
  public final Object c() {
    return this.getComponentManager().c();
  }

  @Override
  public Context getContext() {
    // Null until the first attach sets contextWrapper.
    return (Context)this.contextWrapper;
  }

  @Override
  public i0.b getDefaultViewModelProviderFactory() {
    i0.b factory = i.a.b.c.c.a.c(this);
    // Falls back to the plain fragment factory when none is supplied.
    return factory != null ? factory : super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper currentWrapper = this.contextWrapper;
    // Holds on first attach, or when the existing wrapper's base per f_2.e is this same activity.
    i.a.c.c.c(currentWrapper == null || i.a.b.c.d.f_2.e(currentWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(i.a.b.c.d.f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
  }

  private ContextWrapper contextWrapper;
  /**
   * Package-private, so subclasses must live in this package.
   */
  HiltInjectionFragment() {
  }

  HiltInjectionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
