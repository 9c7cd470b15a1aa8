/*
 * Holds the views of one offer card from cardview_changes_listitem. Each view is looked up once
 * when the card is inflated, so adapters can bind data without searching the view tree again.
 * CardviewChangesAdapter and CardviewMyChangesAdapter both create and fill this holder.
 */
package br.com.lorbelor.changeZmoney;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorbelor.R;

public class CardChangesViewHolder extends RecyclerView.ViewHolder {
    public TextView txtNameOne;
    public TextView txtDetail;
    public TextView txtValidate;
    public RelativeLayout layoutPromo;
    public TextView txtPromoDesc;
    public TextView txtPrice;
    public TextView txtNewPrice;
    public TextView txtZmoney;
    public ImageView imgLorbelor;
    public Button btnCode;
    public Button btnDetails;

    /**
     * The ids must exist in the inflated layout, or the matching fields stay null.
     */
    public CardChangesViewHolder(View itemView) {
        super(itemView);
        txtNameOne = (TextView) itemView.findViewById(R.id.txt_name_one);
        txtDetail = (TextView) itemView.findViewById(R.id.txt_detail);
        txtValidate = (TextView) itemView.findViewById(R.id.txt_validate);
        layoutPromo = (RelativeLayout) itemView.findViewById(R.id.layout_promo);
        txtPromoDesc = (TextView) itemView.findViewById(R.id.txt_promo_desc);
        txtPrice = (TextView) itemView.findViewById(R.id.txt_price);
        txtNewPrice = (TextView) itemView.findViewById(R.id.txt_new_price);
        txtZmoney = (TextView) itemView.findViewById(R.id.txt_zmoney);
        imgLorbelor = (ImageView) itemView.findViewById(R.id.img_lorbelor);
        btnCode = (Button) itemView.findViewById(R.id.btn_code);
        btnDetails = (Button) itemView.findViewById(R.id.btn_details);
    }
}
