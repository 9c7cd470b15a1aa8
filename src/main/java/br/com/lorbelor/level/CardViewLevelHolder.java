/*
 * Holds the title text and two ViewPagers of a level card row, found once by id when the holder is
 * built so that later binds reuse them.
 */
package br.com.lorbelor.level;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.lorbelor.R;

public class CardViewLevelHolder extends RecyclerView.ViewHolder {

    public TextView txtTitle;
    public ViewPager pager, pager2;

    public CardViewLevelHolder(View itemView) {
        super(itemView);
        txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
        pager = (ViewPager) itemView.findViewById(R.id.pager);
        pager2 = (ViewPager) itemView.findViewById(R.id.pager_2);
    }
}
