/*
 * Base for fragments whose layout is inflated through data binding. Subclasses name the layout,
 * and the base class stores the binding, ties it to the fragment's lifecycle, reports the screen
 * to Firebase Analytics, and shows or hides a progress bar owned by the host activity. Analytics
 * is filled from outside after construction, and the binding exists only from onCreateView on.
 */
package br.com.lorbelor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import br.com.lorbelor.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    /**
     * The constructor leaves this unset, so getAnalytics and onActivityCreated throw until an
     * injector or setAnalytics has filled it.
     */
    @Inject
    @NotNull
    public FirebaseAnalytics analytics;
    private final Lazy progressBar$delegate;
    protected T viewBinding;
    private HashMap cachedViews;

    public BaseFragment() {
        // The progress bar lookup waits until first use because the activity is not attached while
        // the constructor runs. Once found, the same view is reused for the life of this fragment
        // instance.
        this.progressBar$delegate = LazyKt.lazy(new Function0<ContentLoadingProgressBar>() {
            @NotNull
            public final ContentLoadingProgressBar invoke() {
                return (ContentLoadingProgressBar)BaseFragment.this.requireActivity().findViewById(R.id.progressBar);
            }
        });
    }

    @NotNull
    public final FirebaseAnalytics getAnalytics() {
        FirebaseAnalytics currentAnalytics = this.analytics;
        if (currentAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
        }

        return currentAnalytics;
    }

    /**
     * Layout resource that onCreateView inflates. Its root must be a data binding layout whose
     * generated binding class matches T.
     */
    @LayoutRes
    public abstract int getLayoutId();

    @NotNull
    protected final T getViewBinding() {
        T binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }

        return binding;
    }

    private final ContentLoadingProgressBar getProgressBar() {
        return (ContentLoadingProgressBar)this.progressBar$delegate.getValue();
    }

    protected final void showProgress() {
        // ContentLoadingProgressBar applies a minimum delay before showing and a minimum display
        // time, so a quick show followed by hide may never appear.
        this.getProgressBar().show();
    }

    protected final void hideProgress() {
        this.getProgressBar().hide();
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FirebaseAnalytics currentAnalytics = this.analytics;
        if (currentAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
        }

        // The screen name is the runtime subclass's simple name, so each concrete fragment reports
        // under its own class name.
        currentAnalytics.setCurrentScreen(this.requireActivity(), this.getClass().getSimpleName(), null);
    }

    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(…          false\n        )");
        this.viewBinding = (T) binding;
        return binding.getRoot();
    }

    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        T binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }

        // Making this fragment the lifecycle owner lets LiveData expressions in the layout update
        // while the fragment is started.
        binding.setLifecycleOwner(this);
    }

    public void clearCachedViews() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }
}
