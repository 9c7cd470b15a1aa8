/*
 * Holds only string constants that name registration status flags and the registration token,
 * shared through static fields.
 */
package br.com.lorbelor.gcm;

public class QuickstartPreferences {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_TOKEN = "registrationtoken";

    public static final String KEY_TOKEN = "keytoken";
}
