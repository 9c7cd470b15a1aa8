/*
 * Rewrites a text field's contents as a phone number in national format after every edit, using
 * libphonenumber with Brazil as the default region for numbers typed without a country code.
 * afterTextChanged replaces the whole text with the formatted result. The isFormatting flag keeps
 * that replacement from re-entering the watcher.
 */
package br.com.lorbelor.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

/* Formats the typed phone number in the Brazilian national format. */
public final class PhoneNumberFormatter implements TextWatcher {

    private final Locale locale;
    private boolean isFormatting;
    private final PhoneNumberUtil phoneNumberUtil;

    public PhoneNumberFormatter(Context context) {
        phoneNumberUtil = PhoneNumberUtil.createInstance(context);
        locale = new Locale("pt", "BR");
    }

    private String formatPhoneNumber(String number) {
        try {
            // Region BR lets a number typed without +55 be read as Brazilian. Input that cannot be
            // parsed, such as text with no digits, throws, and the catch returns the text
            // unchanged.
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(number, locale.getCountry());
            number = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (Exception e) {
            // Keep the number as typed when it can't be parsed
        }
        return number;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (isFormatting) {
            return;
        }

        // replace() below triggers this watcher's callbacks again on the same thread, and the flag
        // makes that nested afterTextChanged return at once instead of recursing.
        isFormatting = true;

        if (editable != null) {
            String formattedNumber = formatPhoneNumber(editable.toString());

            editable.replace(0, editable.length(), formattedNumber);
        }

        isFormatting = false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Don't need to do anything here
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Don't need to do anything here
    }
}
