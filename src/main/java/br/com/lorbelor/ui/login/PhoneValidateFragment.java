/*
 * Screen where the user enters the SMS code, sharing the activity-scoped LoginViewModel with phone
 * registration. On view creation, a 30-second countdown keeps the resend button disabled and shows
 * the seconds left. A resend click asks for the SMS again and restarts the countdown, while the
 * validate button hides the keyboard and calls sendSmsCodeToValidate. An SMS result cancels the
 * timer and navigates on, a phone result confirms the resend, errors show their message, and the
 * loading flag toggles the activity's progress bar.
 */
package br.com.lorbelor.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.CellphoneValidateBinding;
import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.network.models.response.misc.PhoneRegisterResponse;
import br.com.lorbelor.event.EventObserver;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneValidateFragment extends PhoneValidateFragmentBase {
   /**
    * Set in onCreateView; the countdown callbacks read it through access$getBinding$p, which
    * throws while it is null.
    */
   private CellphoneValidateBinding binding;
   /**
    * Holds the latest timer started by startResendCountdown. It is null until then, and is
    * cancelled in onDestroy and when the SMS is validated.
    */
   private CountDownTimer countDownTimer;
   private ContentLoadingProgressBar progressBar;
   public FirebaseAnalytics firebaseAnalytics;
   private HashMap _$_findViewCache;
   /**
    * These providers return the same activity store and factory as the phone registration screen's
    * providers, so both screens work on one LoginViewModel.
    */
   private final kotlin.Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginViewModel.class),
         new ValidateActivityViewModelStoreProvider(this), new ValidateActivityViewModelFactoryProvider(this));

   public static final CellphoneValidateBinding access$getBinding$p(PhoneValidateFragment fragment) {
      CellphoneValidateBinding validateBinding = fragment.binding;
      if (validateBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      return validateBinding;
   }

   /**
    * Throws while onCreateView has not stored the bar.
    */
   public static final ContentLoadingProgressBar access$getProgressBar$p(PhoneValidateFragment fragment) {
      ContentLoadingProgressBar bar = fragment.progressBar;
      if (bar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mProgressBar");
      }

      return bar;
   }

   /**
    * Unlike the other accessors, this one may return null, because the timer exists only after
    * onViewCreated.
    */
   public static final CountDownTimer access$getCountDownTimer$p(PhoneValidateFragment fragment) {
      return fragment.countDownTimer;
   }

   public static final LoginViewModel access$getViewModelOf(PhoneValidateFragment fragment) {
      return fragment.getLoginViewModel();
   }

   public static final void access$restartResendCountdown(PhoneValidateFragment fragment) {
      fragment.startResendCountdown();
   }

   public final FirebaseAnalytics getFirebaseAnalytics() {
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      if (analytics == null) {
         Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
      }

      return analytics;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      if (analytics == null) {
         Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
      }

      // Analytics must be assigned by now, or this throws.
      analytics.setCurrentScreen(this.requireActivity(), PhoneValidateFragment.class.getSimpleName(), null);
      CellphoneValidateBinding validateBinding = this.binding;
      if (validateBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      validateBinding.setViewModel(this.getLoginViewModel());
      this.observeViewModel();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment framework adds the returned root to the
      // container itself.
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_validate, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…          false\n        )");
      this.binding = (CellphoneValidateBinding)inflated;
      this.findProgressBar();
      ViewDataBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      viewBinding.setLifecycleOwner(this);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      return viewBinding.getRoot();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Cancelling here stops the timer's callbacks once the fragment is destroyed; the null check
      // covers a fragment whose view was never created.
      CountDownTimer timer = this.countDownTimer;
      if (timer != null) {
         timer.cancel();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // The resend button starts disabled, and the countdown enables it again after 30 seconds.
      this.startResendCountdown();
      CellphoneValidateBinding validateBinding = this.binding;
      if (validateBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      // Resend logs an event, asks for a new SMS and restarts the countdown, which disables the
      // button again.
      validateBinding.resendButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            FirebaseAnalytics fa = PhoneValidateFragment.this.getFirebaseAnalytics();
            fa.logEvent("click_resend_sms_code", null);

            PhoneValidateFragment.access$getViewModelOf(PhoneValidateFragment.this).sendPhoneToValidate();
            PhoneValidateFragment.access$restartResendCountdown(PhoneValidateFragment.this);
         }
      });
      validateBinding = this.binding;
      if (validateBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      // The outcome of the submitted code arrives later through getSmsResult or getErrorEvent.
      validateBinding.primaryButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            FirebaseAnalytics fa = PhoneValidateFragment.this.getFirebaseAnalytics();
            fa.logEvent("click_validate_cellphone", null);

            // Hide soft keyboard
            Activity activity = PhoneValidateFragment.this.getActivity();
            // The keyboard step is skipped when the fragment has no activity or no view has focus.
            if (activity != null) {
               View v = activity.getCurrentFocus();
               if (v != null) {
                  Context context = PhoneValidateFragment.this.requireContext();
                  Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                  br.com.lorbelor.extension.ViewExtensionsKt.hideSoftKeyboard(v, context);
               }
            }
            PhoneValidateFragment.access$getViewModelOf(PhoneValidateFragment.this).sendSmsCodeToValidate();
         }
      });
   }

   private final LoginViewModel getLoginViewModel() {
      return (LoginViewModel)this.viewModelDelegate.getValue();
   }

   private final void findProgressBar() {
      View progressView = this.requireActivity().findViewById(R.id.progressBar);
      Intrinsics.checkNotNullExpressionValue(progressView, "requireActivity().findViewById(R.id.progressBar)");
      this.progressBar = (ContentLoadingProgressBar)progressView;
   }

   private final void observeViewModel() {
      final class SmsResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         SmsResultHandler() {
            super(1);
         }

         /**
          * Any non-null value counts as success; the payload itself is never read.
          */
         public final void onSmsValidated(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The timer is stopped before navigating, so its callbacks do not touch the binding
            // afterwards.
            CountDownTimer timer = PhoneValidateFragment.access$getCountDownTimer$p(PhoneValidateFragment.this);
            if (timer != null) {
               timer.cancel();
            }

            // Navigates through a global action with its boolean argument set to true.
            androidx.navigation.fragment.NavHostFragment.findNavController(PhoneValidateFragment.this).navigate(br.com.lorbelor.TripNavigationDirections.Actions.openLogin(true));
         }

         @Override
         public Object invoke(Object o) {
            // Function1 entry point; returns Unit so it fits the Kotlin function type.
            onSmsValidated(o);
            return kotlin.Unit.INSTANCE;
         }
      }
      // Observers follow the view lifecycle, so they stop when the view is destroyed.
      this.getLoginViewModel().getSmsResult().observe(this.getViewLifecycleOwner(), new EventObserver<>(new SmsResultHandler()));
      final class PhoneResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         PhoneResultHandler() {
            super(1);
         }

         public final void invoke(PhoneRegisterResponse it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // On this screen a phone result only confirms a resend, so a fixed string is shown
            // instead of the response message.
            Toast.makeText(PhoneValidateFragment.this.getContext(), R.string.sms_resend, 0).show();
         }

         @Override
         public Object invoke(Object o) {
            invoke((PhoneRegisterResponse)o);
            return kotlin.Unit.INSTANCE;
         }
      }
      this.getLoginViewModel().getPhoneResult().observe(this.getViewLifecycleOwner(), new EventObserver<>(new PhoneResultHandler()));
      final class ErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         ErrorHandler() {
            super(1);
         }

         public final void invoke(ErrorResponse error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(PhoneValidateFragment.this.getContext(), (CharSequence)error.getMessage(), 0).show();
         }

         @Override
         public Object invoke(Object o) {
            invoke((ErrorResponse)o);
            return kotlin.Unit.INSTANCE;
         }
      }
      this.getLoginViewModel().getErrorEvent().observe(this.getViewLifecycleOwner(), new EventObserver<>(new ErrorHandler()));
      this.getLoginViewModel().getLoading().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
         @Override
         public final void onChanged(Boolean show) {
            // A null loading value fails the not-null check; true shows the shared bar and false
            // hides it.
            Intrinsics.checkNotNullExpressionValue(show, "show");
            if (show.booleanValue()) {
               access$getProgressBar$p(PhoneValidateFragment.this).show();
            } else {
               access$getProgressBar$p(PhoneValidateFragment.this).hide();
            }
         }
      });
   }

   /**
    * Disables resend, then starts a 30000 ms timer that ticks every 1000 ms. Each tick writes the
    * seconds left, and when the timer finishes it re-enables the button with a new label.
    */
   private final void startResendCountdown() {
      CellphoneValidateBinding validateBinding = this.binding;
      if (validateBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      Button resendButton = validateBinding.resendButton;
      Intrinsics.checkNotNullExpressionValue(resendButton, "mBinding.btnResendSms");
      resendButton.setEnabled(false);
      this.countDownTimer = (CountDownTimer)(new CountDownTimer(30000L, 1000L) {
         @Override
         public void onTick(long millisUntilFinished) {
            Button button = PhoneValidateFragment.access$getBinding$p(PhoneValidateFragment.this).resendButton;
            // Only the button is null-checked; a null binding would already have thrown in the
            // accessor.
            if (button != null) {
               // Integer division truncates, so 29,500 ms left shows as 29 seconds.
               button.setText((CharSequence)PhoneValidateFragment.this.getString(R.string.sms_seconds, new Object[]{millisUntilFinished / 1000L}));
            }

         }

         @Override
         public void onFinish() {
            Button button = PhoneValidateFragment.access$getBinding$p(PhoneValidateFragment.this).resendButton;
            if (button != null) {
               button.setEnabled(true);
               button.setText((CharSequence)PhoneValidateFragment.this.getString(R.string.sms_not_received));
            }

         }
      }).start();
   }

   /**
    * Empties the id-to-view cache when it exists; a null cache is left as is.
    */
   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Runs after the view is destroyed, so cached views are not kept beyond it.
      this._$_clearFindViewByIdCache();
   }
}
