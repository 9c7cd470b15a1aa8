/*
 * Screen where a user asks for a password reset by email. onCreateView inflates the data-bound
 * layout and finds the activity's progress bar. onViewCreated adds an email-format rule and wires
 * the send and back buttons. onActivityCreated reports the screen to Firebase Analytics and starts
 * observing the view model. The view model comes lazily from the activity's store and default
 * factory, so it is shared with the activity. Its success, error and loading streams drive two
 * dialogs and the progress bar, and a valid email goes to clickResetPassword.
 */
package br.com.lorbelor.ui.login.reset;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.ResetPasswordBinding;
import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.dialog.InfoDialog;
import br.com.lorbelor.event.EventObserver;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ResetPasswordFragment extends HiltResetPasswordFragment {
	/**
	 * Resolved on the first getViewModel call, and the activity must be attached by then.
	 */
	private final Lazy viewModelLazy;
	/**
	 * Set in onCreateView. Every read below throws UninitializedPropertyAccessException while it
	 * is still null.
	 */
	private ResetPasswordBinding binding;
	/**
	 * Looked up among the activity's views, not this fragment's layout, so the activity layout
	 * must contain R.id.progressBar.
	 */
	private ContentLoadingProgressBar progressBar;
	/**
	 * Created once in the constructor and kept for the fragment's life. Rules are added to it in
	 * setupValidation.
	 */
	private AwesomeValidation validation;
	private HashMap viewCache;
	/**
	 * Filled through ResetPasswordFragmentMembersInjector during attach. onActivityCreated throws
	 * if it is still null.
	 */
	public FirebaseAnalytics firebaseAnalytics;


	public static final ResetPasswordBinding getBinding(ResetPasswordFragment instance) {
		ResetPasswordBinding result = instance.binding;
		if (instance.binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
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
			Intrinsics.throwUninitializedPropertyAccessException("mProgressBar");
			throw null;
		}

		return result;
	}

	public static final ResetPasswordViewModel accessViewModel(ResetPasswordFragment instance) {
		return (instance.getViewModel());
	}

	private final void initProgressBar() {
		// Throws if the activity has no view with that id. The cast throws if the view is not a
		// ContentLoadingProgressBar.
		View view = this.requireActivity().findViewById(R.id.progressBar);
		Intrinsics.checkNotNullExpressionValue(view, "requireActivity().findViewById(R.id.progressBar)");
		progressBar = (ContentLoadingProgressBar)view;
	}

	private final void setupValidation() {
		AwesomeValidation currentValidation = validation;
		ResetPasswordBinding currentBinding = binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}

		// Checks emailEditText against the platform email pattern and shows the invalid-email
		// string when the text does not match. The send listener's validate call runs this rule.
		currentValidation.addValidation(currentBinding.emailEditText, Patterns.EMAIL_ADDRESS, getString(R.string.error_invalid_email));
	}

	private final void observeViewModel() {
		ResetPasswordViewModel model = getViewModel();
		// Observing with getViewLifecycleOwner ties each subscription to the current view, so
		// LiveData drops it when the view is destroyed.
		model.getSuccess().observe(getViewLifecycleOwner(), new EventObserver<>(new ShowSuccessDialog()));

		model = getViewModel();
		model.getErrors().observe(getViewLifecycleOwner(), new EventObserver<>(new ShowErrorDialog()));

		model = getViewModel();
		Observer<Boolean> observer2 = new Observer<Boolean>() {
			@Override
			public final void onChanged(Boolean show) {
				Intrinsics.checkNotNullExpressionValue(show, "show");
				// true shows the bar and false hides it. ContentLoadingProgressBar applies its own
				// minimum delay and display time to both.
				if (show) {
					getProgressBar(ResetPasswordFragment.this).show();
				} else {
					getProgressBar(ResetPasswordFragment.this).hide();
				}

			}
		};
		model.getLoadingState().observe(getViewLifecycleOwner(), observer2);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
		if (firebaseAnalytics == null) {
			Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
			throw null;
		}

		// Logs this screen under the class's simple name each time the fragment's activity is
		// created.
		firebaseAnalytics.setCurrentScreen(this.requireActivity(), ResetPasswordFragment.class.getSimpleName(), null);
		// Runs here, after onCreateView, because the observers use getViewLifecycleOwner, which
		// throws when there is no view.
		observeViewModel();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container itself.
		ViewDataBinding inflated = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false);
		Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026          false\n        )");
		binding = (ResetPasswordBinding)inflated;
		// requireActivity succeeds here because onCreateView runs only after the fragment is
		// attached.
		initProgressBar();
		ResetPasswordBinding currentBinding = binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}

		// Lets data-bound expressions in the layout observe LiveData using this fragment's
		// lifecycle.
		currentBinding.setLifecycleOwner(this);
		currentBinding = binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}

		return currentBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// Adds the email rule before the send listener is set, so the first click already
		// validates.
		setupValidation();
		ResetPasswordBinding currentBinding = binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}

		currentBinding.sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				// When the email fails the rule, validate returns false and nothing is sent to the
				// view model.
				if (getValidation(ResetPasswordFragment.this).validate()) {
					ResetPasswordViewModel viewModel = accessViewModel(ResetPasswordFragment.this);
					AppCompatEditText emailText = getBinding(ResetPasswordFragment.this).emailEditText;
					Intrinsics.checkNotNullExpressionValue(emailText, "mBinding.etResetEmail");
					// The field's text is read at click time and passed to the view model as a
					// plain string.
					viewModel.clickResetPassword(String.valueOf(emailText.getText()));
				}

			}
		});
		currentBinding = binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}

		currentBinding.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				// Leaves this screen by moving up to the previous destination in the navigation
				// graph.
				androidx.navigation.fragment.NavHostFragment.findNavController(ResetPasswordFragment.this).navigateUp();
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
		// Both the store and the factory come from the activity. This view model is therefore
		// shared with the activity, and this fragment's own Hilt factory override is not used for
		// it.
		ActivityViewModelStoreProvider storeProducer = new ActivityViewModelStoreProvider(this);
		ActivityViewModelFactoryProvider factoryProducer = new ActivityViewModelFactoryProvider(this);
		this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class), storeProducer, factoryProducer);
		this.validation = new AwesomeValidation(ValidationStyle.BASIC);
	}

	// Shows the success dialog; its button navigates back.
	private final class ShowSuccessDialog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
		public final void show(Object it) {
			Intrinsics.checkNotNullParameter(it, "it");
			// requireContext throws if the fragment is detached when the success event is
			// delivered.
			Context context = ResetPasswordFragment.this.requireContext();
			Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
			InfoDialog.Builder dialog = new InfoDialog.Builder(context);
			dialog.setTitle(R.string.dialog_reset_password_success_title);
			// The defaults: centred message, the layout's own button colours.
			dialog.setMessage(R.string.dialog_reset_password_success_message, Gravity.CENTER);
			dialog.setPositiveButton(R.string.dialog_reset_password_success_positive_button, Integer.MIN_VALUE, Integer.MIN_VALUE,
					new NavigateUpAction());
			// create builds the dialog from the settings above and show displays it immediately.
			dialog.create().show();
		}

		@Override
		public Object invoke(Object o) {
			// Returns Unit.INSTANCE so the class satisfies Function1's Object result.
			show(o);
			return Unit.INSTANCE;
		}

		ShowSuccessDialog() {
			super(1);
		}
	}

	/**
	 * Runs when the success dialog's positive button is pressed, moving up from this fragment in
	 * the navigation graph.
	 */
	private final class NavigateUpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
		public final void navigateUp() {
			androidx.navigation.fragment.NavHostFragment.findNavController(ResetPasswordFragment.this).navigateUp();
		}

		@Override
		public Object invoke() {
			navigateUp();
			return Unit.INSTANCE;
		}

		NavigateUpAction() {
			super(0);
		}
	}

	/**
	 * Handles error events with fixed title and message strings, and sets the shared NoOpAction as
	 * its button action.
	 */
	private final class ShowErrorDialog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
		public final void show(ErrorResponse it) {
			Intrinsics.checkNotNullParameter(it, "it");
			Context context = ResetPasswordFragment.this.requireContext();
			Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
			InfoDialog.Builder dialog = new InfoDialog.Builder(context);
			dialog.setTitle(R.string.dialog_reset_password_error_title);
			dialog.setMessage(R.string.dialog_reset_password_error_message, Gravity.CENTER);
			dialog.setPositiveButton(R.string.dialog_reset_password_error_positive_click, Integer.MIN_VALUE, Integer.MIN_VALUE,
					NoOpAction.INSTANCE);
			dialog.create().show();
		}

		@Override
		public Object invoke(Object o) {
			// The cast throws ClassCastException if the error stream delivers anything other than
			// an ErrorResponse.
			show((ErrorResponse) o);
			return Unit.INSTANCE;
		}

		ShowErrorDialog() {
			super(1);
		}
	}
}
