/*
 * Resolves the photo, name, distance, invite button and card views of a match card once when the
 * holder is built, using the same layout ids as the other match holder. Only the photo view is
 * reachable from outside; the rest stay private.
 */
package br.com.lorbelor.rides.match;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorbelor.R;

public class RideMatchHolder extends RecyclerView.ViewHolder {
    public ImageView imgPhoto;
    private final TextView txtName;
    private final TextView txtDistance;
    private final Button btnInvite;
    private final CardView card;

    public RideMatchHolder(View itemView) {
        super(itemView);
        imgPhoto = (ImageView) itemView.findViewById(R.id.img_photo);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);
        txtDistance = (TextView) itemView.findViewById(R.id.txt_distance);
        btnInvite = (Button) itemView.findViewById(R.id.btn_invite);
        card = (CardView) itemView.findViewById(R.id.card);
    }
}
