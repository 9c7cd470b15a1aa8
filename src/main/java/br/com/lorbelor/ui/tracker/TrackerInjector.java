/*
 * Declares the single injection entry point that BaseTrackerFragment calls on attach.
 */
package br.com.lorbelor.ui.tracker;

public interface TrackerInjector {
    void injectTrackerFragment(TrackerFragment fragment);
}
