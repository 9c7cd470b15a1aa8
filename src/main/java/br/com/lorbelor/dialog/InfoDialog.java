/*
 * Builds an AndroidX AlertDialog whose whole body is an inflated custom layout rather than the
 * standard alert views. Builder setters store a title, a message with its gravity, cancelability,
 * a layout choice, and label, click callback and optional color resources for up to three buttons.
 * create() inflates the layout, builds the dialog through the InfoDialog subclass of
 * MaterialAlertDialogBuilder, then fills the views it finds by id. A title or message that was
 * never set hides its view. A button with a callback runs that callback and then dismisses the
 * dialog. Set everything before calling create(), because labels, colors and visibility are
 * applied only during that call.
 */
package br.com.lorbelor.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import br.com.lorbelor.R;

import com.google.android.material.button.MaterialButton;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Alert dialog builder for info dialogs, configured through {@link Builder}.
 */
public final class InfoDialog extends MaterialAlertDialogBuilder {
    /**
     * Private, so dialogs can only be made through Builder; the context goes straight to
     * MaterialAlertDialogBuilder.
     */
    private InfoDialog(Context context) {
        super(context);
    }

    /**
     * Mutable accumulator for dialog settings; every setter returns this, so calls can be chained
     * before create().
     */
    public static final class Builder {
        public Builder(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            // Defaults match an unconfigured dialog: the message is centered, the dialog is
            // cancelable, and the layout is the one setLayout(Layout.HORIZONTAL) picks.
            gravity = Gravity.CENTER;
            cancelable = true;
            layoutResId = R.layout.dialog_layout_horizonal_buttons;
        }

        /**
         * Resolves the string resource through the stored context, then delegates to the String
         * overload, so both paths end up in the same field.
         */
        public final Builder setTitle(int titleId) {
            String string = context.getString(titleId);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(titleId)");
            setTitle(string);
            return this;
        }

        public final Builder setTitle(String title) {
            Intrinsics.checkNotNullParameter(title, "title");

            // A non-null title is what makes create() fill the title view; if this is never
            // called, that view is set to GONE.
            this.title = title;

            return this;
        }

        public final Builder setMessage(String message, int gravity) {
            Intrinsics.checkNotNullParameter(message, "message");
            // Wraps plain text as a Spannable so every message overload ends in
            // setMessage(Spannable, int), which is the only one that writes the fields.
            Spannable spannableString = SpannableString.valueOf(message);
            Intrinsics.checkExpressionValueIsNotNull(spannableString, "SpannableString.valueOf(this)");
            setMessage(spannableString, gravity);
            return this;
        }

        public final Builder setMessage(int messageId, int gravity) {
            String string = context.getString(messageId);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(messageId)");
            Spannable spannableString = SpannableString.valueOf(string);
            Intrinsics.checkExpressionValueIsNotNull(spannableString, "SpannableString.valueOf(this)");
            setMessage(spannableString, gravity);
            return this;
        }

        // Without a gravity the message is centered (the Kotlin default, Gravity.CENTER)
        public final Builder setMessage(String message) {
            return setMessage(message, Gravity.CENTER);
        }

        public final Builder setMessage(int messageId) {
            return setMessage(messageId, Gravity.CENTER);
        }

        /**
         * The gravity is applied with TextView.setGravity, and only when a message is set;
         * otherwise the message view is hidden and the gravity is ignored.
         */
        public final Builder setMessage(Spannable message, int gravity) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
            this.gravity = gravity;
            return this;
        }

        /**
         * Passed to the alert builder's setCancelable during create(), which controls whether the
         * dialog can be cancelled rather than closed only by its buttons.
         */
        public final Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        // Integer.MIN_VALUE leaves the layout's own color in place
        public final Builder setPositiveButton(String text,
                                               @ColorRes int positiveBackgroundColor,
                                               @ColorRes int positiveTextColor,
                                               Function0<Unit> onPositiveClick) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(onPositiveClick, "onPositiveClick");
            this.positiveText = text;
            this.positiveClick = onPositiveClick;
            // Integer.MIN_VALUE acts as "not given" and leaves the stored value alone. That value
            // is null unless an earlier call set it, and null means create() skips tinting. For
            // example, setPositiveButton("OK", R.color.x, Integer.MIN_VALUE, cb) sets only the
            // background tint.
            if (positiveBackgroundColor != Integer.MIN_VALUE) {
                this.positiveBackgroundColor = positiveBackgroundColor;
            }
            if (positiveTextColor != Integer.MIN_VALUE) {
                this.positiveTextColor = positiveTextColor;
            }
            return this;
        }

        // Without colors the layout's own colors stay (the Kotlin default, Integer.MIN_VALUE)
        public final Builder setPositiveButton(String text, Function0<Unit> onPositiveClick) {
            return setPositiveButton(text, Integer.MIN_VALUE, Integer.MIN_VALUE, onPositiveClick);
        }

        public final Builder setPositiveButton(@StringRes int textId, Function0<Unit> onPositiveClick) {
            return setPositiveButton(textId, Integer.MIN_VALUE, Integer.MIN_VALUE, onPositiveClick);
        }

        /**
         * Resolves the label resource first; the color arguments pass through unchanged, including
         * the Integer.MIN_VALUE sentinel.
         */
        public final Builder setPositiveButton(@StringRes int textId,
                                               @ColorRes int positiveBackgroundColor,
                                               @ColorRes int positiveTextColor,
                                               Function0<Unit> onPositiveClick) {
            Intrinsics.checkNotNullParameter(onPositiveClick, "onPositiveClick");
            String string = context.getString(textId);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(textId)");
            setPositiveButton(string,
                    positiveBackgroundColor,
                    positiveTextColor,
                    onPositiveClick);
            return this;
        }

        /**
         * Despite their parameter names, the two color arguments fill negativeBackgroundColor and
         * negativeTextColor. Integer.MIN_VALUE again leaves the stored value as it is.
         */
        public final Builder setNegativeButton(String text,
                                               @ColorRes int positiveBackgroundColor,
                                               @ColorRes int positiveTextColor,
                                               Function0<Unit> onNegativeClick) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(onNegativeClick, "onNegativeClick");
            this.negativeText = text;
            this.negativeClick = onNegativeClick;
            if (positiveBackgroundColor != Integer.MIN_VALUE) {
                this.negativeBackgroundColor = positiveBackgroundColor;
            }
            if (positiveTextColor != Integer.MIN_VALUE) {
                this.negativeTextColor = positiveTextColor;
            }
            return this;
        }

        public final Builder setNegativeButton(String text, Function0<Unit> onNegativeClick) {
            return setNegativeButton(text, Integer.MIN_VALUE, Integer.MIN_VALUE, onNegativeClick);
        }

        public final Builder setNegativeButton(@StringRes int textId, Function0<Unit> onNegativeClick) {
            return setNegativeButton(textId, Integer.MIN_VALUE, Integer.MIN_VALUE, onNegativeClick);
        }

        /**
         * Resource-id variant of the negative button; it resolves the label, then reuses the
         * String overload so the sentinel handling is shared.
         */
        public final Builder setNegativeButton(@StringRes int textId,
                                               @ColorRes int positiveBackgroundColor,
                                               @ColorRes int positiveTextColor,
                                               Function0<Unit> onNegativeClick) {
            Intrinsics.checkNotNullParameter(onNegativeClick, "onNegativeClick");
            String string = context.getString(textId);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(textId)");
            setNegativeButton(string, positiveBackgroundColor, positiveTextColor, onNegativeClick);
            return this;
        }

        /**
         * Same pattern as the other buttons, writing the extra* fields. A non-null extraClick is
         * also what makes create() reveal the extra button group.
         */
        public final Builder setExtraButton(String text,
                                            @ColorRes int positiveBackgroundColor,
                                            @ColorRes int positiveTextColor,
                                            Function0<Unit> onExtraClick) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(onExtraClick, "onExtraClick");
            this.extraText = text;
            this.extraClick = onExtraClick;
            if (positiveBackgroundColor != Integer.MIN_VALUE) {
                this.extraBackgroundColor = positiveBackgroundColor;
            }
            if (positiveTextColor != Integer.MIN_VALUE) {
                this.extraTextColor = positiveTextColor;
            }
            return this;
        }

        public final Builder setExtraButton(String text, Function0<Unit> onExtraClick) {
            return setExtraButton(text, Integer.MIN_VALUE, Integer.MIN_VALUE, onExtraClick);
        }

        public final Builder setExtraButton(@StringRes int textId, Function0<Unit> onExtraClick) {
            return setExtraButton(textId, Integer.MIN_VALUE, Integer.MIN_VALUE, onExtraClick);
        }

        /**
         * Resolves the label resource, then delegates to the String overload of setExtraButton.
         */
        public final Builder setExtraButton(@StringRes int textId,
                                            @ColorRes int positiveBackgroundColor,
                                            @ColorRes int positiveTextColor,
                                            Function0<Unit> onExtraClick) {
            Intrinsics.checkNotNullParameter(onExtraClick, "onExtraClick");
            String string = context.getString(textId);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(textId)");
            setExtraButton(string, positiveBackgroundColor, positiveTextColor, onExtraClick);
            return this;
        }

        /**
         * Maps each Layout constant to a layout resource. All three constants are handled, so the
         * default branch only guards against a constant added later without a case.
         */
        public final Builder setLayout(Layout layout) {
            Intrinsics.checkNotNullParameter(layout, "layout");
            int res;
            switch (layout) {
                case HORIZONTAL:
                    res = R.layout.dialog_layout_horizonal_buttons;
                    break;
                case VERTICAL:
                    res = R.layout.dialog_layout_vertical_buttons;
                    break;
                case HORIZONTAL_NEGATIVE_WHITE:
                    res = R.layout.dialog_layout_horizonal_negative_white_buttons;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            this.layoutResId = res;
            return this;
        }

        public final androidx.appcompat.app.AlertDialog create() {
            // Inflates a fresh view on every call, so one Builder can produce several independent
            // dialogs. Because there is no parent, the root's layout_ attributes from the XML are
            // not applied.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            InfoDialog dialog1 = new InfoDialog(context);
            androidx.appcompat.app.AlertDialog
                    result = dialog1.setCancelable(cancelable).setView(view).create();
            Intrinsics.checkNotNullExpressionValue(result, "LorbelorInfoDialog(context)\u2026                .create()");

            // Every findViewById result is null-checked, so a layout that lacks one of these ids
            // just skips that part instead of crashing.
            if (title != null) {
                AppCompatTextView titleView = (AppCompatTextView) view.findViewById(R.id.dialog_title);
                if (titleView != null) {
                    titleView.setText(title);
                }
            } else {
                // With no title set, the title view is removed from layout with GONE, not just
                // blanked.
                AppCompatTextView titleView = (AppCompatTextView) view.findViewById(R.id.dialog_title);
                if (titleView != null) {
                    titleView.setVisibility(View.GONE);
                }
            }

            // A set message gets both its text and its gravity; the Spannable keeps any spans the
            // caller attached.
            if (message != null) {
                AppCompatTextView messageView = (AppCompatTextView) view.findViewById(R.id.dialog_message);
                if (messageView != null) {
                    messageView.setText(message);
                    messageView.setGravity(gravity);
                }
            } else {
                AppCompatTextView messageView = (AppCompatTextView) view.findViewById(R.id.dialog_message);
                if (messageView != null) {
                    messageView.setVisibility(View.GONE);
                }
            }


            // Only a set positive callback gives the OK button the stored label and colors;
            // otherwise the layout's own text is kept.
            if (positiveClick != null) {
                MaterialButton okButton = (MaterialButton) view.findViewById(R.id.dialog_ok_button);
                if (okButton != null) {
                    okButton.setText(positiveText);
                    // The lambda reads positiveClick from the builder at click time, not when
                    // create() runs. A later setPositiveButton on the same builder therefore
                    // changes which callback an already built dialog runs. The dialog is dismissed
                    // after the callback returns.
                    okButton.setOnClickListener(view1 -> {
                        if (positiveClick != null) {
                            positiveClick.invoke();
                        }
                        result.dismiss();
                    });
                    // A null Integer means no color was given. Otherwise it is unboxed as a color
                    // resource id, and ContextCompat.getColorStateList resolves it into a state
                    // list, so selector resources work as well as plain colors.
                    if (positiveBackgroundColor != null) {
                        int backgroundColor = positiveBackgroundColor;
                        okButton.setBackgroundTintList(
                                ContextCompat.getColorStateList(okButton.getContext(),
                                        backgroundColor));
                    }
                    if (positiveTextColor != null) {
                        int textColor = positiveTextColor;
                        okButton.setTextColor(
                                ContextCompat.getColorStateList(okButton.getContext(),
                                        textColor));
                    }
                }
            } else {
                // The lookup result is cast to MaterialButton but used only as a Button, since
                // only its click listener is set here.
                Button okButton = (MaterialButton) view.findViewById(R.id.dialog_ok_button);
                if (okButton != null) { // without a handler the button only dismisses
                    okButton.setOnClickListener(new DismissClickListener(result));
                }
            }
            // The cancel button is made VISIBLE only here. Without a negative callback its
            // visibility is left as the layout defines it.
            if (negativeClick != null) {
                Button cancelButton = (MaterialButton) view.findViewById(R.id.dialog_cancel_button);
                if (cancelButton != null) {
                    cancelButton.setVisibility(View.VISIBLE);
                }
                if (cancelButton != null) {
                    cancelButton.setText(negativeText);
                    // Like the OK button, this reads negativeClick when clicked, then dismisses
                    // the dialog.
                    cancelButton.setOnClickListener(view1 -> {
                        if (negativeClick != null) {
                            negativeClick.invoke();
                        }
                        result.dismiss();
                    });
                    // Tinting follows the same null-means-keep-layout rule as the positive button.
                    if (negativeBackgroundColor != null) {
                        int backgroundColor = negativeBackgroundColor;
                        cancelButton.setBackgroundTintList(ContextCompat.getColorStateList(
                                cancelButton.getContext(),
                                backgroundColor));
                    }
                    if (negativeTextColor != null) {
                        int textColor = negativeTextColor;
                        cancelButton.setTextColor(
                                ContextCompat.getColorStateList(cancelButton.getContext(),
                                        textColor));
                    }
                }
            }

            // The extra button appears only when extraClick is set. Its Group is made VISIBLE, so
            // every view in that group shows together, not just the button.
            if (extraClick != null) {
                Group group = (Group) view.findViewById(R.id.group_extra_button);

                if (group != null) {
                    group.setVisibility(View.VISIBLE);
                }


                MaterialButton extraButton = (MaterialButton) view.findViewById(R.id.dialog_extra_button);
                if (extraButton != null) {
                    extraButton.setText(extraText);
                    // Runs the extra callback, read from the builder when clicked, then dismisses
                    // the dialog.
                    extraButton.setOnClickListener(view1 -> {
                        if (extraClick != null) {
                            extraClick.invoke();
                        }
                        result.dismiss();
                    });
                    // Tinting follows the same null-means-keep-layout rule as the other buttons.
                    if (extraBackgroundColor != null) {
                        int backgroundColor = extraBackgroundColor;
                        extraButton.setBackgroundTintList(ContextCompat.getColorStateList(
                                extraButton.getContext(),
                                backgroundColor));
                    }
                    if (extraTextColor != null) {
                        int textColor = extraTextColor;
                        extraButton.setTextColor(ContextCompat.getColorStateList(
                                extraButton.getContext(),
                                textColor));
                    }
                }
            }

            // The dialog is returned without being shown; the caller is expected to call show().
            return result;
        }

        /**
         * The context used for resource strings, for inflation, and for the dialog itself.
         */
        private final Context context;
        private String title;
        /**
         * Stored as a Spannable so text spans from any overload reach the message view unchanged.
         */
        private Spannable message;
        private boolean cancelable;
        private String positiveText;
        private String negativeText;
        private String extraText;
        /**
         * Gravity for the message view, used only when message is non-null.
         */
        private int gravity;
        /**
         * A null callback marks its button as unconfigured: the OK button then only dismisses, and
         * the cancel and extra buttons are left as the layout defines them.
         */
        private Function0<Unit> positiveClick;
        private Function0<Unit> negativeClick;
        private Function0<Unit> extraClick;

        /**
         * Nullable color resource ids. null means keep the layout's own color, and they are set
         * only through set*Button calls with a value other than Integer.MIN_VALUE.
         */
        private Integer positiveBackgroundColor;
        private Integer positiveTextColor;
        private Integer negativeBackgroundColor;
        private Integer negativeTextColor;
        private Integer extraBackgroundColor;
        private Integer extraTextColor;

        /**
         * The layout resource inflated by create(), chosen through setLayout or the constructor
         * default.
         */
        private int layoutResId;

        /**
         * Used for the OK button when no positive callback is set: it closes the dialog without
         * running any callback.
         */
        private static final class DismissClickListener implements View.OnClickListener {
            DismissClickListener(androidx.appcompat.app.AlertDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public final void onClick(View view) {
                this.dialog.dismiss();
            }

            final androidx.appcompat.app.AlertDialog dialog;
        }
    }

    /**
     * Selects one of three button arrangements for setLayout; each constant maps to its own layout
     * resource.
     */
    public enum Layout {
        HORIZONTAL,
        VERTICAL,
        HORIZONTAL_NEGATIVE_WHITE
    }
}
