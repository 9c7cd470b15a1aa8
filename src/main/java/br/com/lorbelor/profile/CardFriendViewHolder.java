/*
 * Holds the views of one friend card in a RecyclerView list: an initial letter, a name, a photo,
 * the card and an invite checkbox, exposed as public fields for whoever binds each row.
 */
package br.com.lorbelor.profile;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorbelor.R;

public class CardFriendViewHolder extends RecyclerView.ViewHolder {

    public TextView txtLetter;
    public TextView txtName;
    public ImageView imgPhoto;
    public CardView card;
    public CheckBox checkInvite;

    /**
     * Looks each view up once per holder, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    public CardFriendViewHolder(View itemView) {
        super(itemView);

        txtLetter = (TextView) itemView.findViewById(R.id.txt_letter);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);
        imgPhoto = (ImageView) itemView.findViewById(R.id.img_photo);
        card = (CardView) itemView.findViewById(R.id.card);
        checkInvite = (CheckBox) itemView.findViewById(R.id.check_invite);

    }
}
