/*
 * Stand-in for com.basgeekball:awesome-validation (not served on Maven Central), written from the
 * app's callers. How failures are shown; the app uses BASIC
 * (the error is set on the field itself).
 */
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
