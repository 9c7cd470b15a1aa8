/*
 * Abstract data-binding base for a trip list layout exposing two buttons, an included
 * InfoCardBinding, a RecyclerView and empty and subtitle text views. A nullable title and a
 * nullable loading flag are declared as abstract setters over protected fields.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class TripListBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnFirst;
    @NonNull
    public final MaterialButton btnSecond;
    @NonNull
    public final InfoCardBinding tripListItem;
    @NonNull
    public final RecyclerView rvTrips;
    @NonNull
    public final AppCompatTextView tvEmpty;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    /**
     * mIsLoading is a boxed Boolean, so it can be null as well as true or false; both fields start
     * null.
     */
    protected String mTitle;
    protected Boolean mIsLoading;

    /**
     * Of seven views only the Hint text view is dropped; tvSubtitle receives the view passed as
     * TvSubTitle.
     */
    protected TripListBinding(Object LAYOUT, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton BtnFirst
        , com.google.android.material.button.MaterialButton BtnSecond
        , br.com.lorbelor.databinding.InfoCardBinding TripListItem
        , androidx.recyclerview.widget.RecyclerView RvTrips
        , androidx.appcompat.widget.AppCompatTextView TvEmpty
        , androidx.appcompat.widget.AppCompatTextView Hint
        , androidx.appcompat.widget.AppCompatTextView TvSubTitle
        ) {
        super(LAYOUT, root, localFieldCount);
        this.btnFirst = BtnFirst;
        this.btnSecond = BtnSecond;
        this.tripListItem = TripListItem;
        this.rvTrips = RvTrips;
        this.tvEmpty = TvEmpty;
        this.tvSubtitle = TvSubTitle;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setIsLoading(@Nullable Boolean isLoading);
}
