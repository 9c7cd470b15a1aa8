/*
 * Shows a screen with one button that opens the app's own store listing. When no app can handle
 * the store link, it shows a snackbar message instead.
 */
package br.com.lorbelor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.BaseButtonBinding;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateAppActivity extends AppCompatActivity {
    private BaseButtonBinding viewBinding;

    /**
     * Static accessor used by the click listener. It throws if called before onCreate has stored
     * the binding.
     */
    @NotNull
    public static final BaseButtonBinding getViewBinding(UpdateAppActivity activity) {
        BaseButtonBinding binding = activity.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }

        return binding;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_app);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "DataBindingUtil.setConte…yout.activity_update_app)");
        // The layout's binding is cast to BaseButtonBinding, so the layout must generate that
        // binding class or this throws ClassCastException.
        this.viewBinding = (BaseButtonBinding)contentBinding;
        BaseButtonBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }

        binding.button.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent storeIntent = new Intent("android.intent.action.VIEW");
                // The store URI is built from this app's package name, so the listing matches
                // whatever package id the app is installed under.
                Uri storeUri = Uri.parse("https://play.google.com/store/apps/details?id=" + UpdateAppActivity.this.getPackageName());
                Intrinsics.checkExpressionValueIsNotNull(storeUri, "Uri.parse(this)");
                storeIntent.setData(storeUri);
                // Starting only when an activity resolves the intent avoids
                // ActivityNotFoundException when no store or browser can open the link.
                if (storeIntent.resolveActivity(UpdateAppActivity.this.getPackageManager()) != null) {
                    UpdateAppActivity.this.startActivity(storeIntent);
                } else {
                    // A duration of 0 is Snackbar's long length. Anchoring to the button places
                    // the snackbar above it rather than over it.
                    Snackbar snackbar = Snackbar.make(UpdateAppActivity.getViewBinding(UpdateAppActivity.this).getRoot(), (CharSequence)"Google Play Store não encontrada", 0);
                    snackbar.setAnchorView(UpdateAppActivity.getViewBinding(UpdateAppActivity.this).button);
                    snackbar.show();
                }

            }
        }));
    }
}
