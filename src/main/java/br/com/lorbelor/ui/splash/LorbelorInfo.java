/*
 * Shows the welcome screen with a register button and a login link, logging each click to Firebase
 * Analytics before navigating. While it is on screen the host activity's app bar is hidden:
 * onCreateView and onResume set it to GONE, and onPause makes it visible again. Every resume also
 * checks Google Play Services, showing the error dialog or closing the activity when the check
 * fails. The analytics field is injected on attach through the base class, before these callbacks
 * read it.
 */
package br.com.lorbelor.ui.splash;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.TripNavigationDirections;
import br.com.lorbelor.databinding.WelcomeBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public final class LorbelorInfo extends HiltInjectionFragmentBase {

  private WelcomeBinding binding;

  private HashMap viewCache;

  /**
   * Set by LorbelorInfoAnalyticsInjector during attach. The getter throws
   * UninitializedPropertyAccessException if the field is read before that.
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
   * Reports this screen to analytics under the class's simple name, passing no screen-class
   * override.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    FirebaseAnalytics analytics = this.firebaseAnalytics;
    if(analytics != null) {
      analytics.setCurrentScreen((Activity)this.requireActivity(),
          LorbelorInfo.class.getSimpleName(), null);
    } else {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
      throw null;
    }
  }

  /**
   * Returns true only when the availability result is 0 (ConnectionResult.SUCCESS). A user-fixable
   * result shows the Play Services error dialog, non-cancelable so the user must act on it, under
   * request code 9000. Any other result logs a message and finishes the host activity. Both
   * failure paths return false.
   */
  private final boolean checkPlayServices() {
    com.google.android.gms.common.GoogleApiAvailability apiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(apiAvailability, "GoogleApiAvailability.getInstance()");
    int resultCode = apiAvailability.isGooglePlayServicesAvailable(this.requireContext());
    if(resultCode != 0) {
      if(apiAvailability.isUserResolvableError(resultCode)) {
        Dialog dialog = apiAvailability.getErrorDialog((Activity)this.requireActivity(), resultCode, 9000);
        dialog.setCancelable(false);
        dialog.show();
      } else {
        timber.log.Timber.i("This device is not supported.");
        this.requireActivity().finish();
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Inflates the welcome layout and hides the activity's app bar, found by R.id.appbarLayout, when
   * the activity and the bar exist. It then makes this fragment the binding's lifecycle owner.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
    ViewDataBinding inflate = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_lorbelor_info, container, false);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(\u2026          false\n        )");
    this.binding = (WelcomeBinding)inflate;
    Activity activity = this.getActivity();
    AppBarLayout appBarLayout;
    if(activity != null) {
      appBarLayout = (AppBarLayout)activity.findViewById(R.id.appbarLayout);
      if(appBarLayout != null) {
        appBarLayout.setVisibility(View.GONE);
      }
    }

    if(this.binding != null) {
      this.binding.setLifecycleOwner(this);
      ViewDataBinding rootBinding = this.binding;
      return rootBinding.getRoot();
    } else {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
  }

  /**
   * Shows the app bar again on leaving, so other screens of the activity keep it. A missing
   * activity or bar is skipped.
   */
  @Override
  public void onPause() {
    super.onPause();
    Activity activity = this.getActivity();
    AppBarLayout appBarLayout;
    if(activity != null) {
      appBarLayout = (AppBarLayout)activity.findViewById(R.id.appbarLayout);
      if(appBarLayout != null) {
        appBarLayout.setVisibility(View.VISIBLE);
      }
    }

  }

  /**
   * Hides the app bar again on return, since onPause showed it. It then rechecks Play Services, so
   * the error dialog comes back on every resume while the problem remains.
   */
  @Override
  public void onResume() {
    super.onResume();
    Activity activity = this.getActivity();
    if(activity != null) {
      AppBarLayout appBarLayout = (AppBarLayout)activity.findViewById(R.id.appbarLayout);
      if(appBarLayout != null) {
        appBarLayout.setVisibility(View.GONE);
      }
    }
    this.checkPlayServices();
  }

  /**
   * setupLoginText needs the binding set in onCreateView. Then the register button opens the
   * second info screen and the login text opens login with false as its flag, each only after
   * logging its event.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    this.setupLoginText();
    if(this.binding != null) {
      this.binding.registerButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          LorbelorInfo.this.getFirebaseAnalytics().logEvent("click_start_register", null);
          androidx.navigation.fragment.NavHostFragment.findNavController(LorbelorInfo.this).navigate(LorbelorInfoDirections.Companion.getOpenInfo2Action());
        }
      });
      if(this.binding != null) {
        this.binding.loginText.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View v) {
            LorbelorInfo.this.getFirebaseAnalytics().logEvent("click_login", null);
            androidx.navigation.fragment.NavHostFragment.findNavController(LorbelorInfo.this).navigate(TripNavigationDirections.Actions.openLogin(false));
          }
        });
      } else {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
      }
    } else {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
  }

  /**
   * Reads the login text from the layout and sets it back parsed as HTML. Flag 0 is
   * FROM_HTML_MODE_LEGACY, and no image getter or tag handler is given.
   */
  private final void setupLoginText() {
    TextView loginTextView = this.binding.loginText;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loginTextView, "mBinding.tvLoginText");
    String loginText = loginTextView.getText().toString();
    TextView targetView = this.binding.loginText;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(targetView, "mBinding.tvLoginText");
    Spanned spanned = androidx.core.text.HtmlCompat.fromHtml(loginText, 0, null, null);
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(spanned, "HtmlCompat.fromHtml(this\u2026 imageGetter, tagHandler)");
    targetView.setText(spanned);
  }

  public void _$_clearFindViewByIdCache() {
    HashMap cache = this.viewCache;
    if(cache != null) {
      cache.clear();
    }

  }

  /**
   * Clears cached views along with the view hierarchy, so none outlive it.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._$_clearFindViewByIdCache();
  }
}
