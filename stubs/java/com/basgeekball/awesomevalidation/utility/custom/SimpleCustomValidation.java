/*
 * Stand-in for com.basgeekball:awesome-validation (not served on Maven Central), written from the
 * app's callers. A rule on a field's text.
 */
package com.basgeekball.awesomevalidation.utility.custom;

public interface SimpleCustomValidation {
    boolean compare(String input);
}
