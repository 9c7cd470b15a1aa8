/*
 * Stand-in for com.basgeekball:awesome-validation (not served on Maven Central), written from the
 * app's callers. Holds the rules of a form; validate()
 * first clears every error it showed before, then checks each rule in the order it was added: a
 * failing text field gets its error set (the first one also takes the focus), a failing custom rule
 * runs its callback. Regular expressions must match the whole text.
 */
package com.basgeekball.awesomevalidation;

import android.view.View;
import android.widget.EditText;

import com.basgeekball.awesomevalidation.utility.custom.CustomErrorReset;
import com.basgeekball.awesomevalidation.utility.custom.CustomValidation;
import com.basgeekball.awesomevalidation.utility.custom.CustomValidationCallback;
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private final ValidationStyle style;
    private final List<ValidationHolder> holders = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        addValidation(editText, Pattern.compile(regex), errMsg);
    }

    public void addValidation(EditText editText, Pattern pattern, String errMsg) {
        ValidationHolder holder = new ValidationHolder(editText, errMsg);
        holder.pattern = pattern;
        holders.add(holder);
    }

    /** The text of confirmationEditText must equal the text of editText. */
    public void addValidation(EditText confirmationEditText, EditText editText, String errMsg) {
        ValidationHolder holder = new ValidationHolder(confirmationEditText, errMsg);
        holder.confirmationOf = editText;
        holders.add(holder);
    }

    public void addValidation(EditText editText, SimpleCustomValidation simpleCustomValidation, String errMsg) {
        ValidationHolder holder = new ValidationHolder(editText, errMsg);
        holder.simpleCustomValidation = simpleCustomValidation;
        holders.add(holder);
    }

    public void addValidation(View view, CustomValidation customValidation,
            CustomValidationCallback customValidationCallback, CustomErrorReset customErrorReset, String errMsg) {
        ValidationHolder holder = new ValidationHolder(view, errMsg);
        holder.customValidation = customValidation;
        holder.customValidationCallback = customValidationCallback;
        holder.customErrorReset = customErrorReset;
        holders.add(holder);
    }

    public boolean validate() {
        for (ValidationHolder holder : holders) {
            if (holder.isCustomValidation()) {
                holder.customErrorReset.reset(holder);
            } else {
                holder.getEditText().setError(null);
            }
        }
        boolean valid = true;
        boolean focused = false;
        for (ValidationHolder holder : holders) {
            if (passes(holder)) {
                continue;
            }
            valid = false;
            if (holder.isCustomValidation()) {
                holder.customValidationCallback.execute(holder);
            } else {
                EditText editText = holder.getEditText();
                editText.setError(holder.getErrMsg());
                if (!focused) {
                    editText.requestFocus();
                    focused = true;
                }
            }
        }
        return valid;
    }

    private static boolean passes(ValidationHolder holder) {
        if (holder.isCustomValidation()) {
            return holder.customValidation.compare(holder);
        }
        String text = holder.getText();
        if (holder.pattern != null) {
            return holder.pattern.matcher(text).matches();
        }
        if (holder.confirmationOf != null) {
            return text.equals(holder.confirmationOf.getText() != null ? holder.confirmationOf.getText().toString() : "");
        }
        return holder.simpleCustomValidation.compare(text);
    }
}
