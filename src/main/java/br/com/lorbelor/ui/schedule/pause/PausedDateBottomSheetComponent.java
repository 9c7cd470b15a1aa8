/*
 * Declares the component entry point that fills a PausedDateBottomSheet's injected members.
 */
package br.com.lorbelor.ui.schedule.pause;

public interface PausedDateBottomSheetComponent {
  void inject(PausedDateBottomSheet fragment);
}
