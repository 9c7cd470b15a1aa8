/*
 * Holds one shared compiled Kotlin regex that matches a run of one or more decimal digits, reached
 * through the singleton INSTANCE.
 */
package br.com.lorbelor.dialog;

public final class DigitsPattern {

    public static final DigitsPattern INSTANCE = new DigitsPattern();

    private static final kotlin.text.Regex digits = new kotlin.text.Regex("\\d+");

    private DigitsPattern() {

    }

    public final kotlin.text.Regex getDigits() {
        return digits;
    }
}
