/*
 * Holds the views of one group card, looked up once by id from the inflated row, so that binding
 * code can set text, visibility, images and listeners on them directly.
 */
package br.com.lorbelor.groups;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorbelor.R;

public class CardGroupViewHolder extends RecyclerView.ViewHolder {
    public TextView txtLetter,txtEnter;
    public TextView txtName;
    public TextView txtMembers;
    public ImageView imgPhoto;
    public CardView card;
    public CheckBox checkEnter;
    /**
     * The row must come from a layout that holds all seven ids. Any id it lacks leaves that field
     * null.
     */
    public CardGroupViewHolder(View v) {
        super(v);
        txtLetter = (TextView) v.findViewById(R.id.txt_letter);
        txtName = (TextView) v.findViewById(R.id.txt_name);
        txtMembers = (TextView) v.findViewById(R.id.txt_members);
        txtEnter = (TextView) v.findViewById(R.id.txt_enter);
        imgPhoto = (ImageView) v.findViewById(R.id.img_photo);
        card = (CardView) v.findViewById(R.id.card);
        checkEnter = (CheckBox) v.findViewById(R.id.check_enter);
    }
}
