/*
 * Holds references to the views of one layout, all public and final. These are four action
 * buttons, a comment input and its layout, two rating bars, five constraint groups, two image
 * buttons, an image and three text views. Each field is set once in the constructor from arguments
 * a subclass supplies in a fixed order. After that, callers work with the view tree through these
 * fields and the inherited root.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RideReviewBinding extends ViewDataBinding {
    /**
     * The four action buttons are final public fields, so click listeners can be attached right
     * after the binding is created.
     */
    public final com.google.android.material.button.MaterialButton submitButton;
    public final com.google.android.material.button.MaterialButton cancelButton;
    public final com.google.android.material.button.MaterialButton reportButton;
    public final com.google.android.material.button.MaterialButton skipButton;
    /**
     * commentInput is the editable field, while commentLayout wraps it. Typed text is read from
     * the input; hint and error display belong to the TextInputLayout.
     */
    public final com.google.android.material.textfield.TextInputEditText commentInput;
    /**
     * Each Group is a ConstraintLayout helper that applies its visibility to every view it
     * references. Changing one group therefore shows or hides a whole section at once.
     */
    public final androidx.constraintlayout.widget.Group ratingGroup;
    public final androidx.constraintlayout.widget.Group commentGroup;
    public final androidx.constraintlayout.widget.Group tipGroup;
    public final androidx.constraintlayout.widget.Group detailsGroup;
    public final androidx.constraintlayout.widget.Group actionsGroup;
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    /**
     * These rating bars come from the materialratingbar library and extend the platform RatingBar,
     * so the usual rating getters and change listeners apply.
     */
    public final me.zhanghai.android.materialratingbar.MaterialRatingBar driverRatingBar;
    public final me.zhanghai.android.materialratingbar.MaterialRatingBar vehicleRatingBar;
    public final com.google.android.material.textfield.TextInputLayout commentLayout;
    /**
     * These three are the text views reachable from outside the binding: route, date and price.
     */
    public final androidx.appcompat.widget.AppCompatTextView routeText;
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    public final androidx.appcompat.widget.AppCompatTextView priceText;

    /**
     * Parameter order decides which view lands in which field, so a subclass must pass its 30
     * views in exactly this sequence. Swapping two views of the same type would still compile but
     * would bind the wrong view.
     */
    protected RideReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton submitButton
        , com.google.android.material.button.MaterialButton cancelButton
        , com.google.android.material.button.MaterialButton reportButton
        , com.google.android.material.button.MaterialButton skipButton
        , com.google.android.material.card.MaterialCardView driverIcon
        , com.google.android.material.card.MaterialCardView vehicleIcon
        , com.google.android.material.textfield.TextInputEditText commentInput
        , androidx.constraintlayout.widget.Group ratingGroup
        , androidx.constraintlayout.widget.Group commentGroup
        , androidx.constraintlayout.widget.Group tipGroup
        , androidx.constraintlayout.widget.Group detailsGroup
        , androidx.constraintlayout.widget.Group actionsGroup
        , androidx.appcompat.widget.AppCompatImageButton closeButton
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , androidx.appcompat.widget.AppCompatImageView avatarImage
        , androidx.appcompat.widget.AppCompatImageView extraImage
        , me.zhanghai.android.materialratingbar.MaterialRatingBar driverRatingBar
        , me.zhanghai.android.materialratingbar.MaterialRatingBar vehicleRatingBar
        , com.google.android.material.textfield.TextInputLayout commentLayout
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView routeText
        , androidx.appcompat.widget.AppCompatTextView dateText
        , androidx.appcompat.widget.AppCompatTextView statusText
        , androidx.appcompat.widget.AppCompatTextView driverNameText
        , androidx.appcompat.widget.AppCompatTextView vehicleText
        , androidx.appcompat.widget.AppCompatTextView tipText
        , androidx.appcompat.widget.AppCompatTextView priceText
        , androidx.appcompat.widget.AppCompatTextView extraText
        , android.widget.TextView driverRatingValue
        , android.widget.TextView vehicleRatingValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.reportButton = reportButton;
        this.skipButton = skipButton;
        this.commentInput = commentInput;
        this.ratingGroup = ratingGroup;
        this.commentGroup = commentGroup;
        this.tipGroup = tipGroup;
        this.detailsGroup = detailsGroup;
        this.actionsGroup = actionsGroup;
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.avatarImage = avatarImage;
        this.driverRatingBar = driverRatingBar;
        this.vehicleRatingBar = vehicleRatingBar;
        this.commentLayout = commentLayout;
        this.routeText = routeText;
        this.dateText = dateText;
        this.priceText = priceText;
    }
}
