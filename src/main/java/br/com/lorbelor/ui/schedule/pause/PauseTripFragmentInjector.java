/*
 * PauseTripFragmentHiltBase casts its component to this type to inject a PauseTripFragment.
 */
package br.com.lorbelor.ui.schedule.pause;

public interface PauseTripFragmentInjector {
    void injectPauseTripFragment(PauseTripFragment pauseTripFragment);
}
