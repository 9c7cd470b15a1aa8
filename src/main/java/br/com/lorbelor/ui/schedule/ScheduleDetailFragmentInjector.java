/*
 * Declares the single hook through which a ScheduleDetailFragment receives its injected members.
 */
package br.com.lorbelor.ui.schedule;

public interface ScheduleDetailFragmentInjector {
  void injectScheduleDetailFragment(ScheduleDetailFragment fragment);
}
