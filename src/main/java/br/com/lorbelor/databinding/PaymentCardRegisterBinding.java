/*
 * Gives callers direct access to the card registration button and the card form view; the subclass
 * supplies both from its inflated layout.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.braintreepayments.cardform.view.CardForm;
import com.google.android.material.button.MaterialButton;

public abstract class PaymentCardRegisterBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnCardRegister;
    @NonNull
    public final CardForm cardForm;

    /**
     * Keeps the button and card form as public fields. _localFieldCount passes straight to the
     * base class.
     */
    protected PaymentCardRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btnCardRegister
        , CardForm cardForm
        , AppCompatTextView tvBillingInfo
        , AppCompatTextView tvCardRegisterTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCardRegister = btnCardRegister;
        this.cardForm = cardForm;
    }

}
