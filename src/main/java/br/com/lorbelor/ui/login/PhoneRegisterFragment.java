/*
 * Screen where the user enters a phone number and asks for it to be validated, sharing one
 * activity-scoped LoginViewModel with the next screen. A button click logs an analytics event,
 * hides the keyboard and calls sendPhoneToValidate. The results come back through view-model
 * streams: a phone result shows its message and navigates to validation, an error shows a toast,
 * and the loading flag toggles a progress bar that belongs to the activity. onCreateView must
 * store the binding and the progress bar before onActivityCreated and the observers read them.
 */
package br.com.lorbelor.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.FragmentPhoneRegisterBinding;
import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.network.models.response.misc.PhoneRegisterResponse;
import br.com.lorbelor.dialog.PhoneNumberFormatter;
import br.com.lorbelor.event.EventObserver;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneRegisterFragment extends PhoneRegisterFragmentBase {
   /**
    * Set in onCreateView; every read throws an uninitialized-property error naming mBinding while
    * it is null.
    */
   private FragmentPhoneRegisterBinding binding;
   /**
    * Read through getFirebaseAnalytics, which throws while this field is unset.
    */
   public FirebaseAnalytics firebaseAnalytics;
   /**
    * Found in the activity's view hierarchy, not in this fragment's own layout.
    */
   private ContentLoadingProgressBar progressBar;
   /**
    * Maps view ids to views found under getView. It is filled lazily by _$_findCachedViewById and
    * emptied in onDestroyView.
    */
   private HashMap _$_findViewCache;
   /**
    * The store and the factory both come from the host activity, so this screen and
    * PhoneValidateFragment get the same LoginViewModel instance. That instance is created or
    * fetched on the first getValue.
    */
   private final kotlin.Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginViewModel.class),
         new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));

   /**
    * Throws if onCreateView has not yet stored the progress bar.
    */
   public static final ContentLoadingProgressBar access$getProgressBar$p(PhoneRegisterFragment fragment) {
      ContentLoadingProgressBar bar = fragment.progressBar;
      if (bar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mProgressBar");
      }

      return bar;
   }

   /**
    * Static accessor that lets the inner click listener reach the private view-model getter.
    */
   public static final LoginViewModel access$getViewModelOf(PhoneRegisterFragment fragment) {
      return fragment.getLoginViewModel();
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
      // Analytics must have been assigned by this point, or the screen report throws.
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      if (analytics == null) {
         Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
      }

      analytics.setCurrentScreen(this.requireActivity(), PhoneRegisterFragment.class.getSimpleName(), null);
      FragmentPhoneRegisterBinding loginBinding = this.binding;
      if (loginBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      // The view model is handed to the binding only here, after the view exists, so layout
      // expressions see it from now on.
      loginBinding.setViewModel(this.getLoginViewModel());
      this.observeViewModel();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment framework adds the returned root to the
      // container itself.
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_register, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…          false\n        )");
      this.binding = (FragmentPhoneRegisterBinding)inflated;
      // Needs the attached activity, since the bar is searched for there; a missing view fails the
      // null check, and a view of another type fails the cast.
      this.findProgressBar();
      ViewDataBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      // The view lifecycle, not the fragment, is the owner of the binding's LiveData expressions.
      viewBinding.setLifecycleOwner(this.getViewLifecycleOwner());
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      return viewBinding.getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      FragmentPhoneRegisterBinding loginBinding = this.binding;
      if (loginBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      EditText inputField = loginBinding.inputField;
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // Added as a TextWatcher, so the formatter runs on every edit of the phone field.
      inputField.addTextChangedListener(new PhoneNumberFormatter(context));
      loginBinding = this.binding;
      if (loginBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      }

      // Each click logs an event, hides the keyboard and then asks the view model to send the
      // phone; the response arrives later through getPhoneResult.
      loginBinding.loginButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            FirebaseAnalytics fa = PhoneRegisterFragment.this.getFirebaseAnalytics();
            fa.logEvent("click_send_cellphone", null);

            // Hide soft keyboard
            Activity activity = PhoneRegisterFragment.this.getActivity();
            // The keyboard step is skipped when the fragment has no activity or no view has focus.
            if (activity != null) {
               View v = activity.getCurrentFocus();
               if (v != null) {
                  Context context = PhoneRegisterFragment.this.requireContext();
                  Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                  br.com.lorbelor.extension.ViewExtensionsKt.hideSoftKeyboard(v, context);
               }
            }
            PhoneRegisterFragment.access$getViewModelOf(PhoneRegisterFragment.this).sendPhoneToValidate();
         }
      });
      // Runs after the view exists, because styleTitlePrefix finds the title view through getView.
      this.styleTitlePrefix();
   }

   private final LoginViewModel getLoginViewModel() {
      // The first call creates or fetches the activity-scoped instance through the two providers.
      return (LoginViewModel)this.viewModelDelegate.getValue();
   }

   private final void findProgressBar() {
      View progressView = this.requireActivity().findViewById(R.id.progressBar);
      Intrinsics.checkNotNullExpressionValue(progressView, "requireActivity().findViewById(R.id.progressBar)");
      this.progressBar = (ContentLoadingProgressBar)progressView;
   }

   private final void observeViewModel() {
      final class PhoneResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         PhoneResultHandler() {
            super(1);
         }

         public final void invoke(PhoneRegisterResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(PhoneRegisterFragment.this.getContext(), (CharSequence)response.getMsg(), 0).show();
            androidx.navigation.fragment.NavHostFragment.findNavController(PhoneRegisterFragment.this).navigate(br.com.lorbelor.ui.login.PhoneRegisterDirections.Companion.actionPhoneValidate());
         }

         @Override
         public Object invoke(Object o) {
            invoke((PhoneRegisterResponse)o);
            return kotlin.Unit.INSTANCE;
         }
      }
      // Observers are bound to the view lifecycle, so they are removed when the view is destroyed.
      this.getLoginViewModel().getPhoneResult().observe(this.getViewLifecycleOwner(), new EventObserver<>(new PhoneResultHandler()));
      final class ErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         ErrorHandler() {
            super(1);
         }

         public final void invoke(ErrorResponse error) {
            Intrinsics.checkNotNullParameter(error, "error");
            Toast.makeText(PhoneRegisterFragment.this.getContext(), (CharSequence)error.getMessage(), 0).show();
         }

         @Override
         public Object invoke(Object o) {
            invoke((ErrorResponse)o);
            return kotlin.Unit.INSTANCE;
         }
      }
      this.getLoginViewModel().getErrorEvent().observe(this.getViewLifecycleOwner(), new EventObserver<>(new ErrorHandler()));
      // True shows the shared progress bar and false hides it; a null value fails the not-null
      // check.
      this.getLoginViewModel().getLoading().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
         @Override
         public final void onChanged(Boolean show) {
            Intrinsics.checkNotNullExpressionValue(show, "show");
            if (show.booleanValue()) {
               access$getProgressBar$p(PhoneRegisterFragment.this).show();
            } else {
               access$getProgressBar$p(PhoneRegisterFragment.this).hide();
            }
         }
      });
   }

   // Shrinks the title text up to and including its first comma
   private final void styleTitlePrefix() {
      AppCompatTextView titleView = (AppCompatTextView)this._$_findCachedViewById(R.id.tv_cellphone_title);
      Intrinsics.checkNotNullExpressionValue(titleView, "tv_cellphone_title");
      CharSequence titleText = titleView.getText();
      Intrinsics.checkNotNullExpressionValue(titleText, "tv_cellphone_title.text");
      // For example, with "Hi, welcome" the comma is at index 2, so the span covers 0 to 3, which
      // is "Hi,". With no comma, indexOf returns -1 and the span is empty.
      int commaIndex = kotlin.text.StringsKt.indexOf(titleText, ',', 0, false);
      int prefixEnd = commaIndex + 1;
      AppCompatTextView spanView = (AppCompatTextView)this._$_findCachedViewById(R.id.tv_cellphone_title);
      Intrinsics.checkNotNullExpressionValue(spanView, "tv_cellphone_title");
      CharSequence spanText = spanView.getText();
      Intrinsics.checkNotNullExpressionValue(spanText, "tv_cellphone_title.text");
      // valueOf builds a SpannableString from the text, reusing it if it already is one; the span
      // appears only after the setText below.
      Spannable spannable = SpannableString.valueOf(spanText);
      Intrinsics.checkExpressionValueIsNotNull(spannable, "SpannableString.valueOf(this)");
      // 0.8F draws the prefix at 80% of the normal text size.
      spannable.setSpan(new RelativeSizeSpan(0.8F), 0, prefixEnd, 33);
      spanView = (AppCompatTextView)this._$_findCachedViewById(R.id.tv_cellphone_title);
      Intrinsics.checkNotNullExpressionValue(spanView, "tv_cellphone_title");
      spanView.setText((CharSequence)spannable);
   }

   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   /**
    * Searches under the fragment's root once per id and caches the result. It returns null without
    * caching when there is no view yet. An id that is not found is cached as null, so later calls
    * search again.
    */
   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(viewId);
      if (cached == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         cached = root.findViewById(viewId);
         this._$_findViewCache.put(viewId, cached);
      }

      return cached;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The cached views belong to the destroyed view, so the cache is emptied to stop them being
      // returned for a new view.
      this._$_clearFindViewByIdCache();
   }
}
