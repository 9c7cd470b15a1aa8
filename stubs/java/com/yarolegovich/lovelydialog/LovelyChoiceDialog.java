/*
 * Stand-in for com.yarolegovich:lovely-dialog (not served from Maven Central): a dialog with a
 * multiple-choice list and a confirm button that reports the checked positions and items, shown
 * as a platform AlertDialog. Called members only.
 */
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class LovelyChoiceDialog {

    public interface OnItemsSelectedListener<T> {
        void onItemsSelected(List<Integer> positions, List<T> items);
    }

    private final AlertDialog.Builder builder;
    private CharSequence confirmText;
    private Runnable onConfirm;

    public LovelyChoiceDialog(Context context, int theme) {
        builder = new AlertDialog.Builder(context, theme);
        confirmText = context.getString(android.R.string.ok);
    }

    public LovelyChoiceDialog setTopColorRes(int colorRes) {
        // The colour is ignored in this stub; the library paints the dialog's top bar with it.
        return this;
    }

    public LovelyChoiceDialog setTopTitle(int title) {
        builder.setTitle(title);
        return this;
    }

    public LovelyChoiceDialog setTopTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public LovelyChoiceDialog setIcon(int iconRes) {
        builder.setIcon(iconRes);
        return this;
    }

    public <T> LovelyChoiceDialog setItemsMultiChoice(final T[] items, boolean[] selectionState,
                                                      final OnItemsSelectedListener<T> listener) {
        final boolean[] checked = selectionState != null ? selectionState.clone() : new boolean[items.length];
        CharSequence[] labels = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = String.valueOf(items[i]);
        }
        builder.setMultiChoiceItems(labels, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checked[which] = isChecked;
            }
        });
        onConfirm = new Runnable() {
            @Override
            public void run() {
                List<Integer> positions = new ArrayList<>();
                List<T> selected = new ArrayList<>();
                for (int i = 0; i < items.length; i++) {
                    if (checked[i]) {
                        positions.add(i);
                        selected.add(items[i]);
                    }
                }
                listener.onItemsSelected(positions, selected);
            }
        };
        return this;
    }

    public LovelyChoiceDialog setConfirmButtonText(int text) {
        confirmText = builder.getContext().getString(text);
        return this;
    }

    public AlertDialog show() {
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onConfirm != null) {
                    onConfirm.run();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
