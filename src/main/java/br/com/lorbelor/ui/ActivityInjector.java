/*
 * Lets the injection component fill a MainActivity's dependencies in one call.
 */
package br.com.lorbelor.ui;

public interface ActivityInjector {
    void injectMainActivity(MainActivity activity);
}
