/*
 * Shows the account edit form, hands a shared AccountViewModel to its data binding and reacts to
 * three of that model's outputs. onViewCreated binds the view model first and then subscribes to a
 * passenger-user event, an error event and a loading flag. The passenger-user event shows a short
 * toast and navigates up, the error event shows a short snackbar over the form, and the loading
 * flag toggles the progress indicator. The view model is created on first access and kept in this
 * fragment's own ViewModelStore. onDestroyView hides the soft keyboard before the view is torn
 * down.
 */
package br.com.lorbelor.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.AccountFormBinding;
import br.com.lorbelor.extension.ViewExtensionsKt;
import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse;
import br.com.lorbelor.event.EventObserver;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AccountEditFragment extends HiltBaseFragment<AccountFormBinding> {
   /**
    * Resolved on the first getValue(). The store comes from this fragment through FragmentSupplier
    * and ViewModelStoreSupplier. The null factory argument leaves creation to
    * getDefaultViewModelProviderFactory(), which HiltBaseFragment overrides to prefer Hilt's
    * factory.
    */
   private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class),
         new ViewModelStoreSupplier(new FragmentSupplier(this)), null);

   private HashMap viewCache;

   public AccountEditFragment() {
      super();
   }

   // Accessors used by the observers created in observeViewModel().
   public static final AccountFormBinding accessViewBinding(AccountEditFragment fragment) {
      return (AccountFormBinding) fragment.getViewBinding();
   }

   public static final void accessHideProgress(AccountEditFragment fragment) {
      fragment.hideProgress();
   }

   public static final void accessShowProgress(AccountEditFragment fragment) {
      fragment.showProgress();
   }

   /**
    * Needs the binding and the view lifecycle to exist. All three observers are tied to
    * getViewLifecycleOwner(), so they stop when the view is destroyed and a recreated view
    * subscribes again.
    */
   private void observeViewModel() {
      final class NameUpdatedHandler extends Lambda<Unit> implements Function1<PassengerUserResponse, Unit> {
         public final void onNameUpdated(PassengerUserResponse it) {
            // Duration 0 is Toast.LENGTH_SHORT. The passenger-user value itself is not read; its
            // arrival alone confirms the name change.
            Toast.makeText(AccountEditFragment.this.requireContext(), R.string.name_updated, 0).show();
            // Pops back from the edit screen after a successful update.
            androidx.navigation.fragment.NavHostFragment.findNavController(AccountEditFragment.this).navigateUp();
         }

         @Override
         public Unit invoke(PassengerUserResponse it) {
            onNameUpdated(it);
            return Unit.INSTANCE;
         }

         NameUpdatedHandler() {
            super(1);
         }
      }
      this.getViewModel().getPassengerUser()
            .observe(this.getViewLifecycleOwner(), new EventObserver<>(new NameUpdatedHandler()));
      final class ErrorHandler extends Lambda<Unit> implements Function1<ErrorResponse, Unit> {
         public final void showError(ErrorResponse error) {
            // -1 is Snackbar.LENGTH_SHORT. The snackbar is anchored to the binding's root view.
            Snackbar.make(AccountEditFragment.accessViewBinding(AccountEditFragment.this).getRoot(), error.getMessage(), -1).show();
         }

         @Override
         public Unit invoke(ErrorResponse error) {
            showError(error);
            return Unit.INSTANCE;
         }

         ErrorHandler() {
            super(1);
         }
      }
      this.getViewModel().getErrorEvent()
            .observe(this.getViewLifecycleOwner(), new EventObserver<>(new ErrorHandler()));
      this.getViewModel()
            .getLoading()
            .observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
               @Override
               public final void onChanged(Boolean show) {
                  // show is unboxed directly, so the loading LiveData must never emit null.
                  if (show.booleanValue()) {
                     AccountEditFragment.accessShowProgress(AccountEditFragment.this);
                  } else {
                     AccountEditFragment.accessHideProgress(AccountEditFragment.this);
                  }

               }
            });
   }

   @Override
   public void onDestroyView() {
      // Runs only when some view in the activity holds focus. It happens before
      // super.onDestroyView(), while that focused view is still in place.
      Activity activity = this.requireActivity();
      View currentFocus = activity.getCurrentFocus();
      if (currentFocus != null) {
         Context context = this.requireContext();
         ViewExtensionsKt.hideSoftKeyboard(currentFocus, context);
      }

      super.onDestroyView();
      this.clearCachedViews();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ((AccountFormBinding)this.getViewBinding()).setViewModel(this.getViewModel());
      // Called after the binding receives the view model, so layout expressions and observers work
      // against the same instance.
      this.observeViewModel();
   }

   @Override
   public void clearCachedViews() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_account_edit;
   }

   /**
    * The first call creates the model through the lazy field, so the fragment must already be
    * attached.
    */
   private final AccountViewModel getViewModel() {
      return (AccountViewModel)this.viewModel.getValue();
   }
}
