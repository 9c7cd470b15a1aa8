/*
 * Feeds a RecyclerView a flat list that mixes medal entries and section headers, with every row
 * inflated from the same cardview_medal_item layout. Each bind shows either the section block or
 * the item block and hides the other one. The item block gets the medal icon through Picasso, plus
 * the name, level title, condition text and z$ amount. The Context taken from the parent when a
 * holder is created is reused by later binds for Picasso and for color lookup. Both doRequest
 * methods have empty bodies.
 */
package br.com.lorbelor.medal;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.lorbelor.MedalActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MedalAdapter extends RecyclerView.Adapter<CardViewMedalHolder>
        implements Constants,
        RetrofitInterface {

    private Context context;
    /**
     * The constructor adds the given elements to this list instead of keeping the caller's list.
     */
    private List<MedalActivity.MedalItemSection> cardViewListItems = new ArrayList<>();

    public MedalAdapter(List<MedalActivity.MedalItemSection> palettes) {
        // Throws NullPointerException if palettes is null.
        cardViewListItems.addAll(palettes);
    }

    @Override
    public CardViewMedalHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_medal_item, viewGroup, false);
        // Kept for onBindViewHolder; a holder is created before it is ever bound, so context is
        // set by then.
        context = viewGroup.getContext();
        return new CardViewMedalHolder(v);
    }

    @Override
    public void onBindViewHolder(CardViewMedalHolder cardViewListViewHolder, int i) {
        try {
            // Reads the holder's current adapter position rather than i. If that position is
            // RecyclerView.NO_POSITION (-1), get throws and the catch below logs it, leaving the
            // row unchanged.
            MedalActivity.MedalItemSection cardViewListItem = cardViewListItems.get(cardViewListViewHolder.getAdapterPosition());
            if (cardViewListItem != null) {
                if (!cardViewListItem.isSection()) {
                    // Both visibilities are set on every bind because a recycled holder may last
                    // have shown the other kind of row.
                    cardViewListViewHolder.layoutSection.setVisibility(View.GONE);
                    cardViewListViewHolder.layoutItem.setVisibility(View.VISIBLE);

                    Picasso.with(context).load(cardViewListItem.getItem().getIcon())
                            .error(R.drawable.ic_photo_standart).into(cardViewListViewHolder.imgProfile);

                    // Unearned medals get a black color filter, and earned ones clear it with
                    // null, since the holder may still carry the filter from an earlier unearned
                    // row.
                    if (!cardViewListItem.getItem().getEarned()) {
                        cardViewListViewHolder.imgProfile.setColorFilter(ContextCompat.getColor(context, R.color.black));
                    } else {
                        cardViewListViewHolder.imgProfile.setColorFilter(null);
                    }

                    cardViewListViewHolder.txtName.setText(cardViewListItem.getItem().getName());
                    cardViewListViewHolder.txtLevel.setText(cardViewListItem.getItem().getMedalLevel().getTitle());
                    cardViewListViewHolder.txtText.setText(cardViewListItem.getItem().getCondition());
                    // The amount is appended as it is, so 50 shows as z$50 and a null amount shows
                    // as z$null.
                    cardViewListViewHolder.txtMoney.setText("z$" + cardViewListItem.getItem().getEarnedZmoney());
                } else {
                    cardViewListViewHolder.layoutSection.setVisibility(View.VISIBLE);
                    cardViewListViewHolder.layoutItem.setVisibility(View.GONE);
                    cardViewListViewHolder.txtTitle.setText(cardViewListItem.getSection());
                }
            }
        } catch (Exception e) {
            // Any failure in this bind, such as a null item, a null medal level or a bad index, is
            // only logged.
            Log.e("ERROR", "E: " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return cardViewListItems.size();
    }

    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... values) {

    }

    public List<MedalActivity.MedalItemSection> getCardViewListItems() {
        // Returns the live list, not a copy.
        return cardViewListItems;
    }

    public void setCardViewListItems(List<MedalActivity.MedalItemSection> cardViewListItems) {
        // Replaces the list reference itself, unlike the constructor, so later changes to the
        // caller's list show through; getItemCount then follows the new list's size.
        this.cardViewListItems = cardViewListItems;
    }
}
