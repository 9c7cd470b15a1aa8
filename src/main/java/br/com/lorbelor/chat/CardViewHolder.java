/*
 * Holds the views of one chat_room_item row so the adapter can fill them without repeated lookups.
 * The constructor finds each view once by id and keeps it in a public field, and the binding code
 * then shows, hides and fills these fields for each message.
 */
package br.com.lorbelor.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorbelor.R;

public class CardViewHolder extends RecyclerView.ViewHolder {

    public ImageView map;
    public RelativeLayout layoutExtras;
    public RelativeLayout wrapper;
    public RelativeLayout wrapperBubble;
    public TextView message;
    public TextView dateComment;
    public ImageView imgProfilePhoto;
    public ImageView imgProfilePhoto2;
    public ImageView imgPhoto;
    public TextView name;
    public TextView txtDesc;
    public LinearLayout btnInfo;

    /**
     * Each lookup is cast to its field's type, so an id that points at a different view class
     * throws ClassCastException here, and an id missing from the layout leaves its field null.
     */
    public CardViewHolder(View v) {
        super(v);
        map = (ImageView) v.findViewById(R.id.map_view);
        wrapper = (RelativeLayout) v.findViewById(R.id.wrapper);
        wrapperBubble = (RelativeLayout) v.findViewById(R.id.wrapper_bubble);
        message = (TextView) v.findViewById(R.id.comment);
        dateComment = (TextView) v.findViewById(R.id.date_comment);
        imgProfilePhoto = (ImageView) v.findViewById(R.id.img_profile_photo);
        imgProfilePhoto2 = (ImageView) v.findViewById(R.id.img_profile_photo_2);
        imgPhoto = (ImageView) v.findViewById(R.id.img_photo);
        name = (TextView) v.findViewById(R.id.name);
        txtDesc = (TextView) v.findViewById(R.id.txt_desc);
        btnInfo = (LinearLayout) v.findViewById(R.id.btn_info);
        layoutExtras = (RelativeLayout) v.findViewById(R.id.layout_extras);
    }

}
