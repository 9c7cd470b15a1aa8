/*
 * Stand-in for com.facebook.android:facebook-core / facebook-login (need the Facebook app and servers,
 * which the Robolectric host lacks), written from the app's callers (ui/login/LoginFragment, dialog/UserSession). 
 * Hears how a Facebook operation ended.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
