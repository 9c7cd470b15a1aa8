package br.com.lorbelor.dialog;

public final class DigitsPattern {

    public static final DigitsPattern INSTANCE = new DigitsPattern();

    /**
     * Built once when the class loads and shared through INSTANCE.
     */
    private static final kotlin.z.f_2 digits = new kotlin.z.f_2("\\d+");

    private DigitsPattern() {

    }

    /**
     * Every caller gets this same shared instance.
     */
    public final kotlin.z.f_2 getDigits() {
        return digits;
    }
}
