/*
 * Caches the child views of one inflated match card so an adapter can fill them without repeated
 * lookups; the constructor resolves every field once, by layout id.
 */
package br.com.lorbelor.rides.match;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorbelor.R;

public class CardViewMatchHolder extends RecyclerView.ViewHolder {
    public ImageView imgProfile;
    public TextView txtName;
    public TextView txtDistance;
    public Button btnInvite;
    public CardView card;

    public CardViewMatchHolder(View itemView) {
        super(itemView);
        // Each lookup yields null when the inflated layout lacks that id, and the problem only
        // surfaces when the field is first used.
        imgProfile = (ImageView) itemView.findViewById(R.id.img_photo);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);
        txtDistance = (TextView) itemView.findViewById(R.id.txt_distance);
        btnInvite = (Button) itemView.findViewById(R.id.btn_invite);
        card = (CardView) itemView.findViewById(R.id.card);
    }
}
