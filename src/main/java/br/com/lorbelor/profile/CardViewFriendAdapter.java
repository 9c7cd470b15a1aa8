/*
 * Loads friend cards into a fast-scroll RecyclerView, each row showing a section letter, the name,
 * a round photo and an optional invite checkbox. Two lists are kept: cardViewListItems is what is
 * shown, and searchableItems is the full copy taken at construction, so filter can rebuild the
 * shown list from it. A card tap opens a profile or chat screen when type is 0. For any other type
 * it broadcasts the chosen item with type 2 and the cid, then finishes the hosting activity. The
 * context those taps use is set in onCreateViewHolder.
 */
package br.com.lorbelor.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import br.com.lorbelor.ChatRoomActivity;
import br.com.lorbelor.ProfileActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.Log;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CardViewFriendAdapter extends RecyclerView.Adapter<CardFriendViewHolder> implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * Null until the first onCreateViewHolder call; click handlers and image loading read it, and
     * the non-zero type branch casts it to Activity.
     */
    private Context context;
    /**
     * Shown list, which filter clears and refills in place. Constructors copy the caller's
     * elements into it, so later changes to the caller's list are not seen unless
     * setCardViewListItems replaces it.
     */
    private List<CardViewFriendItem> cardViewListItems = new ArrayList<>();
    /**
     * Full set for filter; filled only at construction, so lists passed later through
     * setCardViewListItems are not searched.
     */
    private List<CardViewFriendItem> searchableItems = new ArrayList<>();
    /**
     * When true, every row shows the invite checkbox.
     */
    private boolean isInvite = false;
    /**
     * 0 makes a tap open a profile or chat; any other value makes it broadcast the item and finish
     * the activity.
     */
    private int type = 0;
    /**
     * Passed through unchanged as the CID extra of that broadcast.
     */
    private int cid = 0;

    public CardViewFriendAdapter(List<CardViewFriendItem> cardViewListItems) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.searchableItems.addAll(cardViewListItems);
    }

    /**
     * A non-zero type switches card taps to the broadcast path.
     */
    public CardViewFriendAdapter(List<CardViewFriendItem> cardViewListItems, int type, int cid) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.searchableItems.addAll(cardViewListItems);
        this.type = type;
        this.cid = cid;
    }

    /**
     * Invite mode keeps type at 0, so taps still open profile or chat while the checkbox is shown.
     */
    public CardViewFriendAdapter(List<CardViewFriendItem> cardViewListItems, boolean isInvite) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.searchableItems.addAll(cardViewListItems);
        this.isInvite = isInvite;
    }

    /**
     * Inflates one card row without attaching it to the parent, and keeps the parent's context for
     * later clicks and image loads.
     */
    @Override
    public CardFriendViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.cardview_list_friends_item, viewGroup, false);
        this.context = viewGroup.getContext();
        return new CardFriendViewHolder(v);
    }

    /**
     * Reads the item at the holder's adapter position, not the passed index i. A null entry leaves
     * the recycled row with its previous content. Exceptions are swallowed, so a failing step
     * leaves the rest of the row unset.
     */
    @Override
    public void onBindViewHolder(final CardFriendViewHolder cardViewListViewHolder, int i) {

        if (cardViewListItems.get(cardViewListViewHolder.getAdapterPosition()) != null) {
            try {

                final CardViewFriendItem cardViewListItem = cardViewListItems.get(cardViewListViewHolder.getAdapterPosition());

                Log.e("TESTE", cardViewListItem.toString());

                try {

                    // the section letter is shown only for the first item with that initial
                    String letter = cardViewListItem.getName_simple();
                    // Blanks the letter if any earlier item has the same name_simple. Example:
                    // name_simple values A, B, B show A on row 0, B on row 1 and nothing on row 2.
                    // Each bind scans all earlier rows.
                    for (int p = 0; p < cardViewListViewHolder.getAdapterPosition(); p++) {
                        if (letter != null && letter.equals(cardViewListItems.get(p).getName_simple())) {
                            letter = "";
                            break;
                        }
                    }
                    cardViewListViewHolder.txtLetter.setText(letter);

                } catch (Exception e) {
                    e.getMessage();
                }

                // A new listener is installed on each bind and captures this row's item, so a
                // recycled holder acts on its current item.
                cardViewListViewHolder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (type == 0) {

                            // Chat items open the chat room with id, name and photo; other items
                            // open the profile with only the id.
                            if (!cardViewListItem.isChat()) {

                                Intent i = new Intent(context, ProfileActivity.class);
                                i.putExtra("ID", cardViewListItem.getId());
                                context.startActivity(i);

                            } else {

                                Intent intent = new Intent(context, ChatRoomActivity.class);
                                intent.putExtra("ID", cardViewListItem.getId());
                                intent.putExtra("NAME", cardViewListItem.getName());
                                intent.putExtra("PHOTO", cardViewListItem.getImg());
                                context.startActivity(intent);

                            }

                        } else {

                            // Sends the item back by broadcast with type 2, then closes the host.
                            // The cast requires the context from onCreateViewHolder to be an
                            // Activity.
                            updateMyActivity(context, cardViewListItem, 2, cid);
                            Activity act = (Activity) context;
                            act.finish();

                        }


                    }
                });


                // INVISIBLE keeps the checkbox's space in the layout, unlike GONE.
                if (isInvite) {
                    cardViewListViewHolder.checkInvite.setVisibility(View.VISIBLE);
                } else {
                    cardViewListViewHolder.checkInvite.setVisibility(View.INVISIBLE);
                }

                // The checkbox shows the item's own state. The old listener goes first, so a
                // recycled holder doesn't write it into the previous row's item.
                cardViewListViewHolder.checkInvite.setOnCheckedChangeListener(null);
                cardViewListViewHolder.checkInvite.setChecked(cardViewListItem.isChecked());

                cardViewListViewHolder.checkInvite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The checked state is stored on the item, so it survives scrolling and
                        // can be read from getCardViewListItems.
                        cardViewListItem.setChecked(isChecked);
                    }
                });

                cardViewListViewHolder.txtName.setText(cardViewListItem.getName());

                try {

                    // A null or empty image loads the default drawable.
                    if (cardViewListItem.getImg() != null && !cardViewListItem.getImg().isEmpty()) {

                        // The remote photo is cropped to a circle, and the default drawable is
                        // shown if it fails to load.
                        Picasso.with(context)
                                .load(cardViewListItem.getImg())
                                .error(R.drawable.ic_photo_standart)
                                .transform(new CircleTransform())
                                .into(cardViewListViewHolder.imgPhoto);

                    } else {

                        Picasso.with(context)
                                .load(R.drawable.ic_photo_standart)
                                .transform(new CircleTransform())
                                .into(cardViewListViewHolder.imgPhoto);

                    }

                } catch (Exception e) {
                    e.getMessage();
                }


            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public int getItemCount() {
        return cardViewListItems!=null?cardViewListItems.size():0;
    }

    /**
     * Returns the live shown list, not a copy; after filter it holds only the matches.
     */
    public List<CardViewFriendItem> getCardViewListItems() {
        return cardViewListItems;
    }

    /**
     * Replaces the shown list by reference without notifying the view or changing searchableItems.
     */
    public void setCardViewListItems(List<CardViewFriendItem> cardViewListItems) {
        this.cardViewListItems = cardViewListItems;
    }

    /**
     * Fast-scroll bubble text for a position; it is the same name_simple value used for the row
     * letter.
     */
    @NonNull
    @Override
    public String getSectionName(int position) {
        return cardViewListItems.get(position).getName_simple();
    }

    /**
     * Rebuilds the shown list from searchableItems by case-insensitive substring match on the full
     * name, in the default locale, keeping searchableItems order. An empty query restores
     * everything. For example, "an" keeps "Ana" and "Joana" and drops "Bruno".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        cardViewListItems.clear();
        if (charText.length() == 0) {
            cardViewListItems.addAll(searchableItems);
        }
        else
        {
            for (CardViewFriendItem cardViewListItem : searchableItems)
            {
                if (cardViewListItem.getName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    cardViewListItems.add(cardViewListItem);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Broadcasts the action chatg with the item, the type and the cid. putExtra with the item
     * requires its type to be Parcelable or Serializable.
     */
    static  void updateMyActivity(Context context, CardViewFriendItem message, int type, int cid) {

        Intent intent = new Intent("chatg");
        intent.putExtra("OBJECT",message);
        intent.putExtra("TYPE",type);
        intent.putExtra("CID",cid);
        //send broadcast
        context.sendBroadcast(intent);
    }


}
