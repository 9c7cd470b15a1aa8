package br.com.lorbelor.ui.login.reset;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.b0;
import androidx.lifecycle.y;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.ResetPasswordBinding;
import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.dialog.InfoDialog;
import br.com.lorbelor.event.EventObserver;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import kotlin.f_2;
import kotlin.p_2;
import kotlin.u.c.k_2;
import kotlin.u.c.q;

/**
 * Password reset screen. A valid email is sent through clickResetPassword, and view model events
 * show a success or an error dialog.
 */
public final class ResetPasswordFragment extends HiltResetPasswordFragment {
	private final f_2 viewModelLazy;
	private ResetPasswordBinding binding;
	private ContentLoadingProgressBar progressBar;
	private AwesomeValidation validation;
	private HashMap viewCache;
	public FirebaseAnalytics firebaseAnalytics;


	/**
	 * These static accessors let the inner listeners reach private fields. If binding or
	 * progressBar is still null, the accessor ends in a throw instead of returning.
	 */
	public static final ResetPasswordBinding getBinding(ResetPasswordFragment instance) {
		ResetPasswordBinding result = instance.binding;
		if (instance.binding == null) {
			k_2.p("mBinding");
			throw null;
		}

		return result;
	}

	public static final AwesomeValidation getValidation(ResetPasswordFragment instance) {
		return instance.validation;
	}

	public static final ContentLoadingProgressBar getProgressBar(ResetPasswordFragment instance) {
		ContentLoadingProgressBar result = instance.progressBar;
		if (instance.progressBar == null) {
			k_2.p("mProgressBar");
			throw null;
		}

		return result;
	}

	public static final ResetPasswordViewModel accessViewModel(ResetPasswordFragment instance) {
		return (instance.getViewModel());
	}

	private final void initProgressBar() {
		// The progress bar lives in the activity's layout, not this fragment's. The activity must
		// hold an R.id.progressBar that is a ContentLoadingProgressBar, or the cast fails.
		View view = this.requireActivity().findViewById(R.id.progressBar);
		k_2.d(view, "requireActivity().findViewById(R.id.progressBar)");
		progressBar = (ContentLoadingProgressBar)view;
	}

	private final void setupValidation() {
		AwesomeValidation currentValidation = validation;
		ResetPasswordBinding currentBinding = binding;
		if (binding == null) {
			k_2.p("mBinding");
			throw null;
		}

		// Reads binding, so it must run after onCreateView. The email must match
		// Patterns.EMAIL_ADDRESS to pass.
		currentValidation.addValidation(currentBinding.emailEditText, Patterns.EMAIL_ADDRESS, getString(R.string.error_invalid_email));
	}

	private final void observeViewModel() {
		ResetPasswordViewModel model = getViewModel();
		// All three observers are given the view lifecycle owner, not the fragment. Success and
		// error events go through EventObserver, and loading state goes through a plain observer.
		model.getSuccess().h(getViewLifecycleOwner(), new EventObserver<>(new ShowSuccessDialog()));

		model = getViewModel();
		model.getErrors().h(getViewLifecycleOwner(), new EventObserver<>(new ShowErrorDialog()));

		model = getViewModel();
		y<Boolean> observer2 = new y<Boolean>() {
			@Override
			public final void onChanged(Boolean show) {
				k_2.d(show, "show");
				// show is unboxed here. true calls c() on the bar and false calls a().
				if (show) {
					getProgressBar(ResetPasswordFragment.this).c();
				} else {
					getProgressBar(ResetPasswordFragment.this).a();
				}

			}
		};
		model.getLoadingState().h(getViewLifecycleOwner(), observer2);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Injection during onAttach sets this field. If it is still null, the method throws before
		// logging the screen or observing.
		FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
		if (firebaseAnalytics == null) {
			k_2.p("firebaseAnalytics");
			throw null;
		}

		firebaseAnalytics.setCurrentScreen(this.requireActivity(), ResetPasswordFragment.class.getSimpleName(), null);
		// Runs here because onActivityCreated comes after onCreateView, so getViewLifecycleOwner
		// is available.
		observeViewModel();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		k_2.e(inflater, "inflater");
		// attachToParent is false; the returned root is attached by the fragment manager, not
		// here.
		ViewDataBinding inflated = androidx.databinding.f_2.e(inflater, R.layout.fragment_reset_password, container, false);
		k_2.d(inflated, "DataBindingUtil.inflate(\u2026          false\n        )");
		binding = (ResetPasswordBinding)inflated;
		// requireActivity inside needs the fragment attached, which holds during onCreateView.
		initProgressBar();
		ResetPasswordBinding currentBinding = binding;
		if (binding == null) {
			k_2.p("mBinding");
			throw null;
		}

		currentBinding.U(this);
		currentBinding = binding;
		if (binding == null) {
			k_2.p("mBinding");
			throw null;
		}

		return currentBinding.B();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		k_2.e(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// setupValidation reads binding, so it must follow onCreateView.
		setupValidation();
		ResetPasswordBinding currentBinding = binding;
		if (binding == null) {
			k_2.p("mBinding");
			throw null;
		}

		currentBinding.sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				// clickResetPassword runs only when every added rule passes. Today that is the
				// email pattern.
				if (getValidation(ResetPasswordFragment.this).validate()) {
					ResetPasswordViewModel viewModel = accessViewModel(ResetPasswordFragment.this);
					AppCompatEditText emailText = getBinding(ResetPasswordFragment.this).emailEditText;
					k_2.d(emailText, "mBinding.etResetEmail");
					viewModel.clickResetPassword(String.valueOf(emailText.getText()));
				}

			}
		});
		currentBinding = binding;
		if (binding == null) {
			k_2.p("mBinding");
			throw null;
		}

		currentBinding.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				androidx.navigation.fragment.a.a(ResetPasswordFragment.this).t();
			}
		});
	}

	private final ResetPasswordViewModel getViewModel() {
		return (ResetPasswordViewModel)viewModelLazy.getValue();
	}

	public void clearViewCache() {
		if (viewCache != null) {
			viewCache.clear();
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearViewCache();
	}

	public ResetPasswordFragment() {
		super();
		// Both producers call requireActivity, so they throw if run while no activity is attached.
		// They return the activity's store and factory, not the fragment's own.
		ActivityViewModelStoreProvider storeProducer = new ActivityViewModelStoreProvider(this);
		ActivityViewModelFactoryProvider factoryProducer = new ActivityViewModelFactoryProvider(this);
		this.viewModelLazy = b0.a(this, q.b(ResetPasswordViewModel.class), storeProducer, factoryProducer);
		// One AwesomeValidation lives for the whole fragment, across view rebuilds.
		this.validation = new AwesomeValidation(ValidationStyle.BASIC);
	}

	// Shows the success dialog; its button navigates back.
	private final class ShowSuccessDialog extends kotlin.u.c.l_2 implements kotlin.u.b.l_2 {
		/**
		 * The event value is not read; only its arrival matters.
		 */
		public final void show(Object it) {
			k_2.e(it, "it");
			Context context = ResetPasswordFragment.this.requireContext();
			k_2.d(context, "requireContext()");
			InfoDialog dialog = new InfoDialog(context);
			dialog.setTitle(R.string.dialog_reset_password_success_title);
			// Kotlin default masks: 2 defaults the second parameter and 6 (2+4) the second and
			// third, so the 0s passed for them are unused.
			InfoDialog.setMessage$default(dialog, R.string.dialog_reset_password_success_message, 0, 2, null);
			InfoDialog.setPositiveButton$default(dialog, R.string.dialog_reset_password_success_positive_button, 0, 0,
					new NavigateUpAction(), 6, null);
			dialog.build().show();
		}

		@Override
		public Object j(Object o) {
			show(o);
			return p_2.a;
		}

		ShowSuccessDialog() {
			super(1);
		}
	}

	/**
	 * Makes the same call as the back button's listener.
	 */
	private final class NavigateUpAction extends kotlin.u.c.l_2 implements kotlin.u.b.a {
		public final void navigateUp() {
			androidx.navigation.fragment.a.a(ResetPasswordFragment.this).t();
		}

		@Override
		public Object b() {
			navigateUp();
			return p_2.a;
		}

		NavigateUpAction() {
			super(0);
		}
	}

	private final class ShowErrorDialog extends kotlin.u.c.l_2 implements kotlin.u.b.l_2 {
		/**
		 * The ErrorResponse content is not read; every error shows the same fixed message.
		 */
		public final void show(ErrorResponse it) {
			k_2.e(it, "it");
			Context context = ResetPasswordFragment.this.requireContext();
			k_2.d(context, "requireContext()");
			InfoDialog dialog = new InfoDialog(context);
			dialog.setTitle(R.string.dialog_reset_password_error_title);
			InfoDialog.setMessage$default(dialog, R.string.dialog_reset_password_error_message, 0, 2, null);
			InfoDialog.setPositiveButton$default(dialog, R.string.dialog_reset_password_error_positive_click, 0, 0,
					NoOpAction.INSTANCE, 6, null);
			dialog.build().show();
		}

		@Override
		public Object j(Object o) {
			show((ErrorResponse) o);
			return p_2.a;
		}

		ShowErrorDialog() {
			super(1);
		}
	}
}
