/*
 * Declares the single hook through which a DeleteTripResumeFragment receives its injected members.
 */
package br.com.lorbelor.ui.schedule.delete;

public interface DeleteTripResumeFragmentInjector {
  void injectDeleteTripResumeFragment(DeleteTripResumeFragment fragment);
}
