/*
 * Holds the views of one notification card, found once by id when the holder is built: the name,
 * detail and hour texts, the photo, the delete, confirm and cancel icons, and the card layout.
 */
package br.com.lorbelor.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.lorbelor.R;

public class CardNotificationViewHolder extends RecyclerView.ViewHolder {

    public TextView txtNameOne, txtDetail, txtHour;
    public ImageView imgPhoto, imgDelete, imgConfirm, imgCancel;
    public LinearLayout layoutCard;

    public CardNotificationViewHolder(View itemView) {
        super(itemView);
        txtNameOne = (TextView) itemView.findViewById(R.id.txt_name_one);
        txtDetail = (TextView) itemView.findViewById(R.id.txt_detail);
        txtHour = (TextView) itemView.findViewById(R.id.txt_hour);
        imgPhoto = (ImageView) itemView.findViewById(R.id.img_photo);
        imgDelete = (ImageView) itemView.findViewById(R.id.img_delete);
        imgConfirm = (ImageView) itemView.findViewById(R.id.img_confirm);
        imgCancel = (ImageView) itemView.findViewById(R.id.img_cancel);
        // Any id missing from the inflated layout leaves its field null, because findViewById
        // returns null when nothing matches.
        layoutCard = (LinearLayout) itemView.findViewById(R.id.layout_card);
    }
}
