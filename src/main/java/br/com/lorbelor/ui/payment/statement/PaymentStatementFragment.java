/*
 * Screen that lists the account statement page by page. onCreateView inflates the layout, finds
 * the activity's progress bar and sets up the list and its adapter. onActivityCreated then logs
 * the screen and starts observing the ViewModel: its paged list feeds the adapter, its errors show
 * a Snackbar and its loading flag shows or hides the bar. Fields built in onCreateView throw when
 * they are read before it runs.
 */
package br.com.lorbelor.ui.payment.statement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.RecyclerBinding;
import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.network.models.response.account.History;
import br.com.lorbelor.event.EventObserver;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PaymentStatementFragment extends BaseInjectedFragment {
  /**
   * Set in onCreateView; every read goes through a null check that throws
   * UninitializedPropertyAccessException under the name mBinding.
   */
  private RecyclerBinding binding;

  /**
   * Taken from the host activity's layout, not from this fragment's view.
   */
  private ContentLoadingProgressBar progressBar;

  /**
   * Public so the members injector can assign it; it must be set before onActivityCreated, which
   * throws if it is still null.
   */
  public FirebaseAnalytics firebaseAnalytics;

  /**
   * Created in setupRecyclerView; the list observer needs it, so observeViewModel must run after
   * onCreateView.
   */
  private PaymentStatementAdapter statementAdapter;

  private HashMap cachedViews;

  private final Lazy viewModel$delegate;

  public PaymentStatementFragment() {
    // The owner producer returns this fragment, so the ViewModel lives in this fragment's own
    // ViewModelStore.
    final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
      @Override
      public final Fragment invoke() {
        return PaymentStatementFragment.this;
      }
    };
    // The factory producer is null, so the lazy uses getDefaultViewModelProviderFactory, which
    // BaseInjectedFragment takes from Hilt when it can.
    viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
        Reflection.getOrCreateKotlinClass(PaymentStatementViewModel.class),
        new Function0<ViewModelStore>() {
          @Override
          public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke())
                .getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
          }
        }, null);
  }

  private final void initProgressBar() {
    // findViewById returns null when the activity layout has no such id, and the not-null check
    // then throws; the cast needs the view to be a ContentLoadingProgressBar.
    View progressView = requireActivity().findViewById(R.id.progressBar);
    Intrinsics.checkNotNullExpressionValue(progressView, "requireActivity().findViewById(R.id.progressBar)");
    progressBar = (ContentLoadingProgressBar) progressView;
  }

  @SuppressLint("WrongConstant")
  private final void setupRecyclerView() {
    Context it = requireContext();
    Intrinsics.checkNotNullExpressionValue(it, "requireContext()");
    // requireContext returns the wrapped context and throws if the fragment is not attached.
    statementAdapter = new PaymentStatementAdapter(it);
    RecyclerBinding currentBinding = binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    RecyclerView recyclerView = currentBinding.list;
    Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.rvStatements");
    Context context = getContext();
    // Orientation 1 is vertical and reverseLayout is false, so rows run top to bottom;
    // WrongConstant is suppressed because of these literal ints.
    recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
    currentBinding = binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    // Tells RecyclerView that its own size does not depend on its content, so adding pages does
    // not make it measure itself again.
    currentBinding.list.setHasFixedSize(true);
    currentBinding = binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    recyclerView = currentBinding.list;
    context = getContext();
    recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
    currentBinding = binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    recyclerView = currentBinding.list;
    Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.rvStatements");
    PaymentStatementAdapter adapter = statementAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mStatementAdapter");
    }

    recyclerView.setAdapter(adapter);
  }

  private final void observeViewModel() {
    PaymentStatementViewModel viewModel = this.getViewModel();
    LiveData liveData = viewModel.getStatementsList();
    LifecycleOwner owner = this.getViewLifecycleOwner();
    // Each new PagedList goes to submitList, which diffs it against the current list using the
    // adapter's callback.
    liveData.observe(owner, new Observer<PagedList<History>>() {
      @Override
      public final void onChanged(PagedList<History> options) {
        PaymentStatementAdapter adapter = PaymentStatementFragment.this.statementAdapter;
        if (adapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mStatementAdapter");
        }

        adapter.submitList(options);
      }
    });
    viewModel = this.getViewModel();
    // Each ErrorResponse delivered through EventObserver shows its message in a short Snackbar (-1
    // is LENGTH_SHORT) over the binding's root view.
    viewModel.getErrors().observe(this.getViewLifecycleOwner(), new EventObserver(new Function1() {
      public final void invoke(ErrorResponse error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Snackbar.make(access$getBinding$p(PaymentStatementFragment.this)
            .getRoot(), error.getMessage(), -1).show();
      }

      @Override
      public Object invoke(Object value) {
        this.invoke((ErrorResponse) value);
        return Unit.INSTANCE;
      }
    }));
    viewModel = this.getViewModel();
    liveData = viewModel.getShowLoading();
    owner = this.getViewLifecycleOwner();
    // true shows the bar and false hides it; the ViewModel starts this flag at false.
    liveData.observe(owner, new Observer<Boolean>() {
      @Override
      public final void onChanged(Boolean show) {
        Intrinsics.checkNotNullExpressionValue(show, "show");
        ContentLoadingProgressBar loadingBar;
        if (show.booleanValue()) {
          loadingBar = PaymentStatementFragment.this.progressBar;
          if (loadingBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressBar");
          }

          loadingBar.show();
        } else {
          loadingBar = PaymentStatementFragment.this.progressBar;
          if (loadingBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressBar");
          }

          loadingBar.hide();
        }

      }
    });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    FirebaseAnalytics analytics = this.firebaseAnalytics;
    if (analytics == null) {
      Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
    }

    analytics.setCurrentScreen(this.requireActivity(), PaymentStatementFragment.class
        .getSimpleName(), null);
    // Observing here, after onCreateView, ensures the view lifecycle owner, the binding and the
    // adapter already exist.
    this.observeViewModel();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The cast below requires this layout's binding class to be RecyclerBinding.
    ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_statement, container, false);
    Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…          false\n        )");
    this.binding = (RecyclerBinding) inflated;
    this.initProgressBar();
    // setupRecyclerView reads binding, so it must come after the assignment above.
    this.setupRecyclerView();
    RecyclerBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    // Lets data-binding expressions in the layout observe LiveData, tied to the fragment's
    // lifecycle rather than the view's.
    currentBinding.setLifecycleOwner(this);
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    return currentBinding.getRoot();
  }

  private final PaymentStatementViewModel getViewModel() {
    return (PaymentStatementViewModel) this.viewModel$delegate.getValue();
  }

  /**
   * These static accessors apply the same rule as direct reads, throwing
   * UninitializedPropertyAccessException when the field is unset.
   */
  public static final RecyclerBinding access$getBinding$p(PaymentStatementFragment fragment) {
    RecyclerBinding binding = fragment.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    }

    return binding;
  }

  public static final ContentLoadingProgressBar access$getProgressBar$p(PaymentStatementFragment fragment) {
    ContentLoadingProgressBar progressBar = fragment.progressBar;
    if (progressBar == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mProgressBar");
    }

    return progressBar;
  }

  public static final PaymentStatementAdapter access$getStatementAdapter$p(PaymentStatementFragment fragment) {
    PaymentStatementAdapter adapter = fragment.statementAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mStatementAdapter");
    }

    return adapter;
  }

  /**
   * Does nothing when the map was never created.
   */
  public void clearFindViewByIdCache() {
    if (this.cachedViews != null) {
      this.cachedViews.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearFindViewByIdCache();
  }
}
