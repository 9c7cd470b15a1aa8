/*
 * Bottom sheet that lists two picture sources, camera and gallery, and reports the tapped one to a
 * listener. On attach it takes the parent fragment, or the host context when there is no parent,
 * as that listener; onCreateView inflates the list layout and onViewCreated fills its RecyclerView
 * with OptionAdapter. Each row position is the ordinal of a PictureSource value, so both the
 * adapter and the click handler index PictureSource.values() by position. A tap notifies the
 * listener and then dismisses the sheet, while after detach the listener is cleared and taps do
 * nothing.
 */
package br.com.lorbelor.ui.login.validation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;
import br.com.lorbelor.databinding.ListBinding;
import br.com.lorbelor.databinding.PictureChooserItemBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PictureChooserDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set in onAttach and cleared in onDetach; row clicks check it for null before use.
     */
    private PictureChooserDialogFragment.PictureChooserListener listener;
    private ListBinding binding;
    private HashMap viewCache;
    /**
     * Static entry point: callers build instances through its create method.
     */
    public final static PictureChooserDialogFragment.PictureChooserFactory factory = new PictureChooserDialogFragment.PictureChooserFactory((DefaultConstructorMarker)null);

    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Fragment parentFragment = this.getParentFragment();
        // Whichever object is chosen must implement PictureChooserListener, otherwise this cast
        // throws ClassCastException during attach.
        this.listener = (PictureChooserDialogFragment.PictureChooserListener)(parentFragment != null ? parentFragment : context);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the returned root is added to the dialog by the fragment
        // framework.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_picture_chooser_dialog, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026          false\n        )");
        this.binding = (ListBinding)inflated;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }

        return inflated.getRoot();
    }

    public void onDetach() {
        this.listener = (PictureChooserDialogFragment.PictureChooserListener)null;
        super.onDetach();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        }

        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "viewBinding.recyclerView");
        // Orientation 1 is LinearLayoutManager.VERTICAL and false keeps items in their normal,
        // unreversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        recyclerView = binding.recyclerView;
        // The row count is fixed by the enum, so the list size never changes after the adapter is
        // set.
        recyclerView.setHasFixedSize(true);
        recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "viewBinding.recyclerView");
        recyclerView.setAdapter(new PictureChooserDialogFragment.OptionAdapter());
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Builds dialog instances; the DefaultConstructorMarker constructor only forwards to the
     * private no-argument one.
     */
    public static final class PictureChooserFactory {
        public final PictureChooserDialogFragment create() {
            return new PictureChooserDialogFragment();
        }

        private PictureChooserFactory() {
        }

        public PictureChooserFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Declaration order matters because ordinals double as row positions: CAMERA is row 0 and
         * GALLERY is row 1.
         */
        public static enum PictureSource {
            CAMERA,
            GALLERY
        }
    }

    private final class OptionAdapter extends RecyclerView.Adapter<PictureChooserDialogFragment.OptionViewHolder> {
        public PictureChooserDialogFragment.OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            PictureChooserItemBinding binding = PictureChooserItemBinding.inflate(LayoutInflater.from(parent.getContext()), (ViewGroup)parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "FragmentPictureChooserDi\u2026tInflater, parent, false)");
            return new PictureChooserDialogFragment.OptionViewHolder(binding);
        }

        public int getItemCount() {
            // Two rows, one for each PictureSource value.
            return PictureChooserDialogFragment.PictureChooserFactory.PictureSource.values().length;
        }

        public void onBindViewHolder(PictureChooserDialogFragment.OptionViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // Example: position 1 maps to values()[1], GALLERY, which gets the photo library icon
            // and the gallery label.
            PictureChooserDialogFragment.PictureChooserFactory.PictureSource source = PictureChooserDialogFragment.PictureChooserFactory.PictureSource.values()[position];
            switch(source) {
            case CAMERA:
                PictureChooserItemBinding itemBinding = holder.getBinding();
                itemBinding.icon.setImageResource(R.drawable.ic_photo_camera);
                TextView nameView = itemBinding.title;
                Intrinsics.checkNotNullExpressionValue(nameView, "tvName");
                nameView.setText(PictureChooserDialogFragment.this.getString(R.string.camera));
                break;
            case GALLERY:
                itemBinding = holder.getBinding();
                itemBinding.icon.setImageResource(R.drawable.ic_photo_library);
                nameView = itemBinding.title;
                Intrinsics.checkNotNullExpressionValue(nameView, "tvName");
                nameView.setText(PictureChooserDialogFragment.this.getString(R.string.gallery));
            }

        }

        public OptionAdapter() {
        }
    }

    private final class OptionViewHolder extends RecyclerView.ViewHolder {
        private final PictureChooserItemBinding binding;

        public final PictureChooserItemBinding getBinding() {
            return this.binding;
        }

        public OptionViewHolder(PictureChooserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The click listener is set once when the holder is created and reads the holder's
            // adapter position at click time, so it stays correct after the holder is rebound to
            // another row.
            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    PictureChooserDialogFragment.PictureChooserListener listener = PictureChooserDialogFragment.this.listener;
                    if (listener != null) {
                        // Converts the tapped row back to its enum value with the same ordinal
                        // mapping the adapter used for binding.
                        listener.onPictureSourceSelected(PictureChooserDialogFragment.PictureChooserFactory.PictureSource.values()[OptionViewHolder.this.getAdapterPosition()]);
                        // Dismissal happens only after the listener has been told, and only when a
                        // listener is present.
                        PictureChooserDialogFragment.this.dismiss();
                    }

                }
            });
        }
    }

    /**
     * Implemented by the parent fragment or host activity to learn which source the user picked.
     */
    public interface PictureChooserListener {
        void onPictureSourceSelected(PictureChooserDialogFragment.PictureChooserFactory.PictureSource source);
    }
}
