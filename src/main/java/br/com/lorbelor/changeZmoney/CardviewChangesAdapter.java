/*
 * Binds a list of offers to cards that show prices, description and an establishment address line.
 * The offers are copied into the adapter's own list when it is created. Each card's details button
 * opens OfferDetailActivity for that offer, using the Context saved when a holder is created.
 */
package br.com.lorbelor.changeZmoney;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.lorbelor.OfferDetailActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe Adapter contendo o ViewHolder da ListBig.
 */
public class CardviewChangesAdapter extends RecyclerView.Adapter<CardChangesViewHolder> {
    /**
     * The adapter's own list. It is filled by copying the constructor argument, so later changes
     * to the caller's list do not reach the adapter.
     */
    private List<CardViewChangesItem.Datum> cardViewListItems = new ArrayList<>();
    private Context context;

    public CardviewChangesAdapter(List<CardViewChangesItem.Datum> palettes) {
        this.cardViewListItems.addAll(palettes);
    }

    @Override
    public CardChangesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_changes_listitem, viewGroup, false);
        // The Context is saved here so the click listeners set in onBindViewHolder can start
        // activities.
        this.context = viewGroup.getContext();
        return new CardChangesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CardChangesViewHolder cardViewListViewHolder, int i) {
        // The item is read at getAdapterPosition() rather than at the index argument.
        if (cardViewListItems.get(cardViewListViewHolder.getAdapterPosition()) != null) {
            final CardViewChangesItem.Datum cardViewListItem = cardViewListItems.get(cardViewListViewHolder.getAdapterPosition());

            // Prices are formatted with three decimals, so "12.5" becomes "12.500" in the default
            // locale's symbols.
            DecimalFormat df = new DecimalFormat("#0.000");
            try {
                cardViewListViewHolder.btnCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                cardViewListViewHolder.btnDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OfferDetailActivity.class);
                        intent.putExtra("ID", cardViewListItem.getId());
                        context.startActivity(intent);
                    }
                });

                // Only the first establishment product supplies prices. A missing list, an empty
                // list or a null first entry shows "0,00" for both prices.
                if (cardViewListItem.getEstablishmentProducts() != null
                        && !cardViewListItem.getEstablishmentProducts().isEmpty()
                        && cardViewListItem.getEstablishmentProducts().get(0) != null) {
                    String discountValue = cardViewListItem.getEstablishmentProducts().get(0).getRealValueWithDiscount();
                    String value = cardViewListItem.getEstablishmentProducts().get(0).getRealValue();
                    try {
                        // A null or empty price string shows "0,00". A string that is not a number
                        // makes Double.valueOf throw, and the catch below sets both prices to
                        // "0,00".
                        cardViewListViewHolder.txtNewPrice.setText(discountValue != null && !discountValue.isEmpty() ? df.format(Double.valueOf(discountValue)) : "0,00");
                        cardViewListViewHolder.txtPrice.setText(value != null && !value.isEmpty() ? df.format(Double.valueOf(value)) : "0,00");
                    } catch (Exception e) {
                        e.getMessage();
                        cardViewListViewHolder.txtNewPrice.setText("0,00");
                        cardViewListViewHolder.txtPrice.setText("0,00");
                    }
                } else {
                    cardViewListViewHolder.txtNewPrice.setText("0,00");
                    cardViewListViewHolder.txtPrice.setText("0,00");
                }
                cardViewListViewHolder.txtNameOne.setText(cardViewListItem.getDescription());
                // The detail text is cleared first, so a recycled holder shows no old address when
                // this offer has no establishment or address.
                cardViewListViewHolder.txtDetail.setText("");

                if (cardViewListItem.getEstablishment() != null) {
                    if (cardViewListItem.getEstablishment().getAddressDTO() != null) {
                        CardViewChangesItem.AddressDTO address = cardViewListItem.getEstablishment().getAddressDTO();
                        String bairro = address.getNeighborhood() != null && !address.getNeighborhood().isEmpty() ? ", " + address.getNeighborhood() : "";
                        String logradouro = address.getStreetName() != null && !address.getStreetName().isEmpty() ? "" + address.getStreetName() : "";
                        String numero = address.getNumber() != null && !address.getNumber().isEmpty() ? ", " + address.getNumber() : "";
                        // Builds the line as name, " - ", street, then ", number" and ",
                        // neighborhood" when present. For example, a shop named "Shop" on "Rua A"
                        // at number "10" with no neighborhood gives "Shop - Rua A, 10".
                        String totalAddress = cardViewListItem.getEstablishment().getName() + " - " + logradouro + numero + bairro;
                        cardViewListViewHolder.txtDetail.setText(totalAddress);
                    }
                }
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
