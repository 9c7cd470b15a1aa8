/*
 * Exposes the views of one payment method row and declares the PaymentMethodResponse the row
 * shows. Callers create it through the static inflate methods, which inflate the
 * payment_method_item layout, and the data then arrives through setPaymentMethod. The constructor
 * keeps as fields the delete button, the flag image, the two status layouts and the two texts. The
 * card icon view it also receives is not stored.
 */
package br.com.lorbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.network.models.response.paymentmethod.PaymentMethodResponse;

public abstract class PaymentMethodItemBinding extends ViewDataBinding {
    /**
     * Public so code holding the binding can reach the delete button. No listener is set on it in
     * this class.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnDeletePaymentMethod;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCardFlag;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llDefaultBadge;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llPaymentMethodStatus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvExpiringDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvHiddenNumbers;
    /**
     * Payment method currently shown. It stays null until setPaymentMethod is called.
     */
    @Bindable
    protected PaymentMethodResponse mPaymentMethod;

    /**
     * Parameters are positional: ivCardIcon comes before ivCardFlag, and only the latter is kept.
     */
    protected PaymentMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatImageButton btnDeletePaymentMethod, AppCompatImageView ivCardIcon, AppCompatImageView ivCardFlag,
                                       LinearLayoutCompat llDefaultBadge, LinearLayoutCompat llPaymentMethodStatus, AppCompatTextView tvExpiringDate,
                                       AppCompatTextView tvHiddenNumbers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeletePaymentMethod = btnDeletePaymentMethod;
        this.ivCardFlag = ivCardFlag;
        this.llDefaultBadge = llDefaultBadge;
        this.llPaymentMethodStatus = llPaymentMethodStatus;
        this.tvExpiringDate = tvExpiringDate;
        this.tvHiddenNumbers = tvHiddenNumbers;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates payment_method_item with the given component and returns the binding typed for this
     * class.
     */
    @Deprecated
    public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.payment_method_item, root, attachToRoot, component);
    }

    /**
     * Accepts null, as the annotation allows.
     */
    public abstract void setPaymentMethod(@Nullable PaymentMethodResponse paymentMethod);

}
