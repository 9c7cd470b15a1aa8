/*
 * Stand-in for com.basgeekball:awesome-validation (not served on Maven Central), written from the
 * app's callers. A rule on any view.
 */
package com.basgeekball.awesomevalidation.utility.custom;

import com.basgeekball.awesomevalidation.ValidationHolder;

public interface CustomValidation {
    boolean compare(ValidationHolder validationHolder);
}
