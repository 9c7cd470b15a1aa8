/*
 * Holds the views of one address card, looked up once per inflated item so CardViewAdapter can
 * reuse them when binding.
 */
package br.com.lorbelor.welcome;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorbelor.R;

public class CardViewGoalsViewHolder extends RecyclerView.ViewHolder {
    public TextView textDescription;
    public TextView txtInfo;
    public RelativeLayout cardBackground;
    public LinearLayout layoutDelete;

    /**
     * The ids must exist in the inflated layout with these widget types, or the casts fail here.
     */
    public CardViewGoalsViewHolder(View v) {
        super(v);
        textDescription = (TextView) v.findViewById(R.id.txt_description);
        txtInfo = (TextView) v.findViewById(R.id.txt_info);
        cardBackground = (RelativeLayout) v.findViewById(R.id.cardBackground);
        layoutDelete = (LinearLayout) v.findViewById(R.id.layout_delete);
    }
}
