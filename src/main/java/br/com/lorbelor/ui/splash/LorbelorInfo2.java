/*
 * Shows a single action button that logs click_start and then navigates to trip registration, and
 * reports itself to analytics as a screen once the activity is created. Its analytics field is
 * injected on attach through HiltInjectionFragment, and the binding is set in onCreateView before
 * onViewCreated wires the click.
 */
package br.com.lorbelor.ui.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.ModalButtonBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

/**
 * Second info screen, reached from LorbelorInfo through R.id.openInfo2.
 */
public final class LorbelorInfo2 extends HiltInjectionFragment {

  private ModalButtonBinding binding;

  private HashMap viewCache;

  /**
   * Injected by LorbelorInfo2AnalyticsInjector. Reading it through the getter before injection
   * throws UninitializedPropertyAccessException.
   */
  public FirebaseAnalytics firebaseAnalytics;

  public final FirebaseAnalytics getFirebaseAnalytics() {
    FirebaseAnalytics analytics = this.firebaseAnalytics;
    if(analytics != null) {
      return analytics;
    } else {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
      throw null;
    }
  }

  /**
   * Reports the screen to analytics under the name LorbelorInfo2.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    FirebaseAnalytics analytics = this.firebaseAnalytics;
    if(analytics != null) {
      analytics.setCurrentScreen(this.requireActivity(),
          LorbelorInfo2.class.getSimpleName(), null);
    } else {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
      throw null;
    }
  }

  /**
   * Inflates the layout with data binding and makes this fragment its lifecycle owner.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
    ViewDataBinding inflate = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_lorbelor_info_2, container, false);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(\u2026          false\n        )");
    this.binding = (ModalButtonBinding)inflate;
    if(this.binding != null) {
      this.binding.setLifecycleOwner(this);
      ViewDataBinding rootBinding = this.binding;
      return rootBinding.getRoot();
    } else {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    if(this.binding != null) {
      this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          LorbelorInfo2.this.getFirebaseAnalytics().logEvent("click_start", null);
          // Mask 5 (bits 1 and 4) replaces userFromActivity and startedByDeeplink with their
          // defaults of true and keeps the passed userFromSplash of true. The register screen
          // therefore receives true for all three flags, and the false values passed here are
          // overridden.
          androidx.navigation.fragment.NavHostFragment.findNavController(LorbelorInfo2.this).navigate(LoginDirections.Companion.openTripRegister$default(LoginDirections.Companion, false, true, false, 5, null));
        }
      });
    } else {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
  }

  public void _$_clearFindViewByIdCache() {
    HashMap cache = this.viewCache;
    if(cache != null) {
      cache.clear();
    }

  }

  /**
   * Clears any cached views together with the destroyed view hierarchy.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._$_clearFindViewByIdCache();
  }
}
