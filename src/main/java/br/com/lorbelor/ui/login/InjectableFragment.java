package br.com.lorbelor.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Runs injection on the first attach and hands out a wrapped context and layout inflater.
 */
public abstract class InjectableFragment extends Fragment implements i.a.c.b {

   private ContextWrapper contextWrapper;

   private volatile i.a.b.c.d.f_2 componentManager;

   private final Object componentLock = new Object();


   InjectableFragment() {
      super();
   }


   InjectableFragment( int contentLayoutId ) {
      super(contentLayoutId);
   }


   /**
    * A null contextWrapper marks "not injected yet", so injection runs once even though both
    * onAttach overloads call this.
    */
   private void ensureInjected() {
      if ( contextWrapper == null ) {
         contextWrapper = i.a.b.c.d.f_2.b(super.getContext(), this);
         this.injectFragment();
      }
   }



   public final i.a.b.c.d.f_2 componentManager() {
      if ( componentManager == null ) {
         // Double-checked locking. The volatile field makes a manager built on one thread visible,
         // fully set up, to the others.
         synchronized ( componentLock ) {
            if ( componentManager == null ) {
               componentManager = createComponentManager();
            }
         }
      }

      return componentManager;
   }


   protected i.a.b.c.d.f_2 createComponentManager() {
      return new i.a.b.c.d.f_2(this);
   }


   protected void injectFragment() {
      // Casts this to AppUnderstandFragment, so any other subclass fails at attach with a
      // ClassCastException.
      AppUnderstandFragmentInjector injector = ((AppUnderstandFragmentInjector) c());

      i.a.c.d.a(this);

      injector.inject(((AppUnderstandFragment) this));
   }


   @Override
   public final Object c() {
      return componentManager().c();
   }


   @Override
   public Context getContext() {
      // Returns null before the first attach.
      return contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = i.a.b.c.c.a.c(this);
      // Falls back to the standard factory when none is provided.
      return factory != null ? factory : super.getDefaultViewModelProviderFactory();
   }

   @Override
   public void onAttach(final Context context) {
      super.onAttach(context);
      this.ensureInjected();
   }

   @Override
   public void onAttach(final Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Passes on the first attach, or when the wrapper's activity is the same as this activity.
      i.a.c.c.c(wrapper == null || i.a.b.c.d.f_2.e(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureInjected();
   }


   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      return LayoutInflater.from(i.a.b.c.d.f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
   }
}
