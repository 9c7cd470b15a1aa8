/*
 * Trims the address and matches it whole against one pattern; null fails, and the last domain
 * label needs two or more letters.
 */
package br.com.lorbelor.util;

import java.util.regex.Pattern;

/**
 * Checks the form of an e-mail address.
 */
public class EmailValidator {

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

    public static boolean validate(String email) {
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }
}
