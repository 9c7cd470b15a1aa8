/*
 * Declares the single hook through which a ScheduleFragment receives its injected members.
 */
package br.com.lorbelor.ui.schedule;

public interface ScheduleFragmentInjector {
  void injectScheduleFragment(ScheduleFragment fragment);
}
