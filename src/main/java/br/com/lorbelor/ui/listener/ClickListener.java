/*
 * Forwards each view click to a callback along with the position fixed at construction, so one
 * callback instance can tell apart the items that each own a listener.
 */
package br.com.lorbelor.ui.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    final ClickListener.ItemClickCallback callback;
    final int position;

    public ClickListener(final ClickListener.ItemClickCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        callback.onItemClick(position, view);
    }

    public interface ItemClickCallback {
        void onItemClick(final int position, final View view);
    }
}
