/*
 * Binds the user's acquired offers to the shared card layout. Each card shows the prices, a
 * validity date, the product name and an address line. Unlike CardviewChangesAdapter, the code
 * button is shown here and opens PurchaseActivity with the offer's security code and display
 * details. The details button opens OfferDetailActivity using the sale ID. The Context saved in
 * onCreateViewHolder starts both activities.
 */
package br.com.lorbelor.changeZmoney;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.lorbelor.OfferDetailActivity;
import br.com.lorbelor.PurchaseActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe Adapter contendo o ViewHolder da ListBig.
 */
public class CardviewMyChangesAdapter extends RecyclerView.Adapter<CardChangesViewHolder> {
    /**
     * The adapter's own list, filled by copying the constructor argument.
     */
    private List<MyChangeModel.Datum> cardViewListItems = new ArrayList<>();
    private Context context;

    public CardviewMyChangesAdapter(List<MyChangeModel.Datum> palettes) {
        this.cardViewListItems.addAll(palettes);
    }

    @Override
    public CardChangesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_changes_listitem, viewGroup, false);
        this.context = viewGroup.getContext();
        return new CardChangesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CardChangesViewHolder cardViewListViewHolder, int i) {
        // The item is read at getAdapterPosition() rather than at the index argument.
        if (cardViewListItems.get(cardViewListViewHolder.getAdapterPosition()) != null) {
            final MyChangeModel.Datum cardViewListItem = cardViewListItems.get(cardViewListViewHolder.getAdapterPosition());

            // Prices are formatted with two decimals, so 12.5 becomes "12.50" in the default
            // locale's symbols.
            DecimalFormat df = new DecimalFormat("#0.00");
            try {
                // The prices are turned into strings and then parsed back with Double.valueOf
                // below. If either value fails to parse, the exception is caught and the price
                // fields keep the text they had.
                String discountValue = String.valueOf(cardViewListItem.getDiscountPrice());
                String value = String.valueOf(cardViewListItem.getOriginalPrice());
                try {
                    cardViewListViewHolder.txtNewPrice.setText(discountValue != null && !discountValue.isEmpty() ? df.format(Double.valueOf(discountValue)) : "0,00");
                    cardViewListViewHolder.txtPrice.setText(value != null && !value.isEmpty() ? df.format(Double.valueOf(value)) : "0,00");
                } catch (Exception e) {
                    e.getMessage();
                }
                // The validity line is made visible for every item and reads "válido até "
                // followed by the date that DateUtil.convertUnixTimestampNoHour returns for the
                // validate value.
                cardViewListViewHolder.txtValidate.setVisibility(View.VISIBLE);
                cardViewListViewHolder.txtValidate.setText("válido até "+DateUtil.convertUnixTimestampNoHour(cardViewListItem.getValidate()));
                cardViewListViewHolder.txtNameOne.setText(cardViewListItem.getProduct());

                // The address line is set only when both the establishment and the address are
                // present; otherwise it is cleared. The establishment value itself heads the line.
                cardViewListViewHolder.txtDetail.setText("");
                if (cardViewListItem.getEstablishment() != null) {
                    if (cardViewListItem.getAddressDTO() != null) {
                        MyChangeModel.AddressDTO address = cardViewListItem.getAddressDTO();
                        String bairro = address.getNeighborhood() != null && !address.getNeighborhood().isEmpty() ? ", " + address.getNeighborhood() : "";
                        String logradouro = address.getStreetName() != null && !address.getStreetName().isEmpty() ? "" + address.getStreetName() : "";
                        String numero = address.getNumber() != null && !address.getNumber().isEmpty() ? ", " + address.getNumber() : "";
                        // For example, an establishment value "Shop" with street "Rua A", number
                        // "10" and neighborhood "Centro" gives "Shop - Rua A, 10, Centro".
                        String totalAddress = cardViewListItem.getEstablishment() + " - " + logradouro + numero + bairro;
                        cardViewListViewHolder.txtDetail.setText(totalAddress);
                    }
                }
                // The code button is made visible on each bind. The holder layout is shared, so
                // this adapter sets its state explicitly every time.
                cardViewListViewHolder.btnCode.setVisibility(View.VISIBLE);
                cardViewListViewHolder.btnCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PurchaseActivity receives the security code, the establishment value
                        // under "ADDRESS", the product name and the raw validate value under
                        // "VAL".
                        Intent intent = new Intent(context, PurchaseActivity.class);
                        intent.putExtra("CODE", cardViewListItem.getCodeSecurity());
                        intent.putExtra("ADDRESS", cardViewListItem.getEstablishment());
                        intent.putExtra("NAME", cardViewListItem.getProduct());
                        intent.putExtra("VAL", cardViewListItem.getValidate());
                        context.startActivity(intent);
                    }
                });

                cardViewListViewHolder.btnDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OfferDetailActivity.class);
                        // The details screen is keyed by the sale ID, not by this item's own
                        // identifier.
                        intent.putExtra("ID", cardViewListItem.getSaleID());
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e){
                e.getMessage();
                Log.e("ERROR", e.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 if the list is null.
        return cardViewListItems != null ? cardViewListItems.size() : 0;
    }
}
