/*
 * Shows ride matches as cards with a photo, a name, a distance in metres and a select toggle. The
 * item list is copied in at construction and read by position when binding. The Context comes from
 * the parent in onCreateViewHolder and is reused by binding and the click handlers, so binding
 * relies on a holder being created first. Tapping a card opens the ride detail screen, and tapping
 * the button flips the item's invite flag, which callers can collect through getCardViewListItems.
 */
package br.com.lorbelor.rides.match;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.lorbelor.R;
import br.com.lorbelor.RideDetailActivity;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RideMatchAdapter extends RecyclerView.Adapter<CardViewMatchHolder> implements Constants, RetrofitInterface {

    /**
     * The constructor copies entries into this list, so later additions to the caller's list do
     * not appear here unless setCardViewListItems is called.
     */
    private List<RideMatchItem> cardViewListItems = new ArrayList<>();

    private SessionManager session;
    private Context context;

    public RideMatchAdapter(List<RideMatchItem> palettes) {
        this.cardViewListItems.addAll(palettes);
    }

    @Override
    public CardViewMatchHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.cardview_list_match_item, viewGroup, false);
        // Kept in a field because onBindViewHolder and its listeners need it for Picasso,
        // drawables, colours and startActivity.
        context = viewGroup.getContext();

        return new CardViewMatchHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CardViewMatchHolder cardViewListViewHolder, int position) {


        try {
            final RideMatchItem cardViewListItem = cardViewListItems.get(position);
            if (cardViewListItem != null) {
                // Picasso loads the photo URL asynchronously, shows the default drawable on error
                // and applies CircleTransform before setting the image.
                Picasso.with(context).load(cardViewListItem.getRideMatchModel().getPhoto())
                        .error(R.drawable.ic_photo_standart)
                        .transform(new CircleTransform())
                        .into(cardViewListViewHolder.imgProfile);

                cardViewListViewHolder.txtName.setText(cardViewListItem.getRideMatchModel().getName());
                try {
                    double myNum = cardViewListItem.getRideMatchModel().getOriginDistance();
                    // "#.##" keeps at most two decimals, drops trailing zeros and uses no
                    // grouping, so 1234.5 shows as "1234.5m" and 3.0 as "3m".
                    DecimalFormat df = new DecimalFormat("#.##");
                    String twoDigitNum = df.format(myNum);

                    cardViewListViewHolder.txtDistance.setText(twoDigitNum + "m");
                } catch (Exception e) {
                    e.getMessage();
                }
                // Styling is chosen from the stored flag on every bind, so a recycled holder shows
                // the state of its current item, not the previous one.
                if (cardViewListItem.isInvite()) {
                    cardViewListViewHolder.btnInvite.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_register_button_selector));
                    cardViewListViewHolder.btnInvite.setText("Selecionado");
                    cardViewListViewHolder.btnInvite.setTextColor(ContextCompat.getColor(context, R.color.white_background));
                } else {
                    cardViewListViewHolder.btnInvite.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_register_button_selector_gray));
                    cardViewListViewHolder.btnInvite.setText("Selecionar");
                    cardViewListViewHolder.btnInvite.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                }

                cardViewListViewHolder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, RideDetailActivity.class);
                        // The flags are inverted: when the current user is not the driver,
                        // ISDRIVER is true and the ride id is sent; otherwise ISDRIVER is false
                        // and the desired ride id is sent, both as strings.
                        if (cardViewListItem.isDriver() == false) {
                            intent.putExtra("ISDRIVER", true);
                            intent.putExtra("RIDEDETAIL", String.valueOf(cardViewListItem.getRideMatchModel().getRideId()));
                        } else {
                            intent.putExtra("ISDRIVER", false);
                            intent.putExtra("RIDEDETAIL", String.valueOf(cardViewListItem.getRideMatchModel().getDesiredRideId()));
                        }

                        context.startActivity(intent);
                    }
                });

                // Updates the item first and then restyles this holder directly, so the list keeps
                // the selection without notifying the adapter.
                cardViewListViewHolder.btnInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cardViewListItem.isInvite()) {
                            cardViewListItem.setInvite(false);
                            cardViewListViewHolder.btnInvite.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_register_button_selector_gray));
                            cardViewListViewHolder.btnInvite.setText("Selecionar");
                            cardViewListViewHolder.btnInvite.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                        } else {
                            cardViewListItem.setInvite(true);
                            cardViewListViewHolder.btnInvite.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_register_button_selector));
                            cardViewListViewHolder.btnInvite.setText("Selecionado");
                            cardViewListViewHolder.btnInvite.setTextColor(ContextCompat.getColor(context, R.color.white_background));
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e("ERROR", "E: " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return cardViewListItems.size();
    }

    /**
     * Returns the live list, so callers see the invite flags set by taps.
     */
    public List<RideMatchItem> getCardViewListItems() {
        return cardViewListItems;
    }

    /**
     * Replaces the reference without notifying the RecyclerView, so the caller has to trigger a
     * refresh for the new items to appear.
     */
    public void setCardViewListItems(List<RideMatchItem> cardViewListItems) {
        this.cardViewListItems = cardViewListItems;
    }


    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... params) {

    }

}
