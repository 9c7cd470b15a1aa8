/*
 * Stand-in for com.yarolegovich:lovely-dialog (not served from Maven Central): a dialog with a
 * title, a message and up to two buttons, shown as a platform AlertDialog. Called members only.
 */
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class LovelyStandardDialog {

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public LovelyStandardDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public LovelyStandardDialog setTopColorRes(int colorRes) {
        // The colour is ignored in this stub; the library paints the dialog's top bar with it.
        return this;
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        // The colour is ignored in this stub; the library tints the button text with it.
        return this;
    }

    public LovelyStandardDialog setTitle(int title) {
        builder.setTitle(title);
        return this;
    }

    public LovelyStandardDialog setMessage(int message) {
        builder.setMessage(message);
        return this;
    }

    public LovelyStandardDialog setPositiveButton(int text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, clickOf(listener));
        return this;
    }

    public LovelyStandardDialog setNegativeButton(int text, final View.OnClickListener listener) {
        builder.setNegativeButton(text, clickOf(listener));
        return this;
    }

    private DialogInterface.OnClickListener clickOf(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (listener != null) {
                    listener.onClick(dialog != null ? dialog.getButton(which) : null);
                }
                dialogInterface.dismiss();
            }
        };
    }

    public AlertDialog show() {
        dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
