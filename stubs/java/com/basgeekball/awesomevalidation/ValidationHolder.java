/*
 * Stand-in for com.basgeekball:awesome-validation (not served on Maven Central), written from the
 * app's callers. One rule: the view it checks, the rule and
 * the error message.
 */
package com.basgeekball.awesomevalidation;

import android.view.View;
import android.widget.EditText;

import com.basgeekball.awesomevalidation.utility.custom.CustomErrorReset;
import com.basgeekball.awesomevalidation.utility.custom.CustomValidation;
import com.basgeekball.awesomevalidation.utility.custom.CustomValidationCallback;
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;

import java.util.regex.Pattern;

public class ValidationHolder {

    private final View view;
    private final String errMsg;
    Pattern pattern;
    EditText confirmationOf;
    SimpleCustomValidation simpleCustomValidation;
    CustomValidation customValidation;
    CustomValidationCallback customValidationCallback;
    CustomErrorReset customErrorReset;

    ValidationHolder(View view, String errMsg) {
        this.view = view;
        this.errMsg = errMsg;
    }

    public View getView() {
        return view;
    }

    EditText getEditText() {
        return view instanceof EditText ? (EditText) view : null;
    }

    String getText() {
        EditText editText = getEditText();
        return editText != null && editText.getText() != null ? editText.getText().toString() : "";
    }

    public String getErrMsg() {
        return errMsg;
    }

    boolean isCustomValidation() {
        return customValidation != null;
    }
}
