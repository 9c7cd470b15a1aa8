/*
 * Declares three setup hooks that an activity runs from onCreate: layout first, then state, then
 * listeners.
 */
package br.com.lorbelor.util;

public interface ActivityStartProperties {

    void setLayout();
    void startProperties();
    void defineListeners();

}
