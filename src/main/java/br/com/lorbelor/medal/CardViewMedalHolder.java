/*
 * Holds the views of one medal row, each found once by id: the medal item fields and a section
 * header, which share one layout so that the adapter can show either block.
 */
package br.com.lorbelor.medal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.lorbelor.R;

public class CardViewMedalHolder extends RecyclerView.ViewHolder {

    public TextView txtName, txtLevel, txtText, txtMoney, txtTitle;
    public ImageView imgProfile;
    public LinearLayout layoutItem, layoutSection;

    public CardViewMedalHolder(View itemView) {
        super(itemView);
        imgProfile = (ImageView) itemView.findViewById(R.id.img_photo);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);
        txtLevel = (TextView) itemView.findViewById(R.id.txt_level);
        txtText = (TextView) itemView.findViewById(R.id.txt_text);
        txtMoney = (TextView) itemView.findViewById(R.id.txt_money);
        layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);

        // These section header views sit in the same row as the item views, and MedalAdapter sets
        // which of the two blocks is visible on each bind.
        txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
        layoutSection = (LinearLayout) itemView.findViewById(R.id.layout_section);
    }
}
