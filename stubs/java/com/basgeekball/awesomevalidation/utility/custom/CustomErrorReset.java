/*
 * Stand-in for com.basgeekball:awesome-validation (not served on Maven Central), written from the
 * app's callers. Takes back what a CustomValidationCallback showed.
 */
package com.basgeekball.awesomevalidation.utility.custom;

import com.basgeekball.awesomevalidation.ValidationHolder;

public interface CustomErrorReset {
    void reset(ValidationHolder validationHolder);
}
