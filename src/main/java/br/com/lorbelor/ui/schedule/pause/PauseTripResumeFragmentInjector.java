/*
 * PauseTripResumeHiltBase casts its component to this type to inject a PauseTripResumeFragment.
 */
package br.com.lorbelor.ui.schedule.pause;

public interface PauseTripResumeFragmentInjector {
    void injectPauseTripResumeFragment(PauseTripResumeFragment pauseTripResumeFragment);
}
