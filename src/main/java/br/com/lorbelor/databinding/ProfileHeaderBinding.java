/*
 * Abstract data-binding base for a profile header layout that exposes the continue and cancel
 * buttons and the circular profile image as public final fields. Of the seven views its
 * constructor receives, only those three are kept; the four text views are accepted but not
 * stored.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnContinue;
    @NonNull
    public final MaterialButton btnCancel;
    @NonNull
    public final CircleImageView ivProfile;

    /**
     * Protected, so only a subclass can build it; layout, root and field count go straight to
     * ViewDataBinding before the three fields are set.
     */
    protected ProfileHeaderBinding(Object LAYOUT, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView TvAddress
        , androidx.appcompat.widget.AppCompatTextView TvPhone
        , androidx.appcompat.widget.AppCompatTextView TvGender
        , com.google.android.material.button.MaterialButton BtnContinue
        , com.google.android.material.button.MaterialButton BtnCancel
        , de.hdodenhof.circleimageview.CircleImageView IvProfile
        , androidx.appcompat.widget.AppCompatTextView TvUser
        ) {
        super(LAYOUT, root, localFieldCount);
        this.btnContinue = BtnContinue;
        this.btnCancel = BtnCancel;
        this.ivProfile = IvProfile;
    }


}
