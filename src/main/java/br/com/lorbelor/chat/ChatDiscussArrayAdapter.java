/*
 * Feeds a RecyclerView with ChatComment items, inflating chat_room_item into a CardViewHolder for
 * each row and filling it in onBindViewHolder. Binding makes two independent choices. typeChat
 * picks what the extras panel shows: a static map, or a photo, description and info button that
 * opens a profile, group or ride screen. type picks the bubble placement, background, colours and
 * which avatar shows. The Context saved when views are created is shared by every bind and click
 * handler, and only deleteLast and deleteObject notify the view of list changes.
 */
package br.com.lorbelor.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.lorbelor.GroupDetailActivity;
import br.com.lorbelor.ProfileActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.RideDetailActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ChatDiscussArrayAdapter extends RecyclerView.Adapter<CardViewHolder> implements Constants {

    /**
     * A private list filled from the constructor argument, so later changes to the caller's list
     * are not seen here.
     */
    private List<ChatComment> comments = new ArrayList<>();
    /**
     * Set in onCreateViewHolder, and RecyclerView creates a holder before binding it, so
     * onBindViewHolder and the click handlers rely on it being set.
     */
    private Context context;
    /**
     * Avatar URL for type 1 rows whose comment is not a particular photo; null or empty falls back
     * to ic_photo_standart.
     */
    private String friendPhoto = "";

    public ChatDiscussArrayAdapter(List<ChatComment> palettes, String friendPhoto) {
        this.comments.addAll(palettes);
        this.friendPhoto = friendPhoto;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_room_item, viewGroup, false);
        context = viewGroup.getContext();
        return new CardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CardViewHolder cardViewListViewHolder, int position) {
        // Reads the holder's current adapter position instead of the position argument.
        final ChatComment cardViewListItem = comments.get(cardViewListViewHolder.getAdapterPosition());

        Log.e("Teste", cardViewListItem.toString());
        if (cardViewListItem != null) {

            // typeChat 1 shows a map, 2 a profile, 3 a group and 4 a ride; any other value hides
            // layoutExtras, map and btnInfo.
            switch (cardViewListItem.getTypeChat()) {
                case 1:
                    // Each case sets all three visibilities because holders are recycled and would
                    // otherwise keep the previous item's panel.
                    cardViewListViewHolder.layoutExtras.setVisibility(View.VISIBLE);
                    cardViewListViewHolder.map.setVisibility(View.VISIBLE);
                    cardViewListViewHolder.btnInfo.setVisibility(View.GONE);
                    if (cardViewListItem.getExtras() != null) {

                        // Static map image centred on the extras coordinates with one marker at
                        // the same point; for latitude -23.5 and longitude -46.6, both center and
                        // markers get "-23.5,-46.6".
                        String url = "https://maps.googleapis.com/maps/api/staticmap?center="
                                + cardViewListItem.getExtras().getLatitude() + "," + cardViewListItem.getExtras().getLongitude() + "&scale=2&zoom=18&size=900x250&markers=color:blue%7Clabel:Z%7C"
                                + cardViewListItem.getExtras().getLatitude() + "," + cardViewListItem.getExtras().getLongitude() + "&key=YOUR_GOOGLE_MAPS_API_KEY";
                        Picasso.with(context).load(url).into(cardViewListViewHolder.map);

                        cardViewListViewHolder.map.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A geo: URI limited to the Google Maps package; resolveActivity
                                // returns null when that app is not installed, so startActivity is
                                // skipped instead of throwing ActivityNotFoundException.
                                Uri gmmIntentUri = Uri.parse("geo:" + cardViewListItem.getExtras().getLatitude() + "," + cardViewListItem.getExtras().getLongitude());
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                mapIntent.setPackage("com.google.android.apps.maps");
                                if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(mapIntent);
                                }
                            }
                        });
                    }
                    break;
                case 2:
                    cardViewListViewHolder.layoutExtras.setVisibility(View.VISIBLE);
                    cardViewListViewHolder.map.setVisibility(View.GONE);
                    cardViewListViewHolder.btnInfo.setVisibility(View.VISIBLE);
                    if (cardViewListItem.getExtras() != null) {
                        // A null or empty photo URL shows the ic_photo_standart drawable in its
                        // place, cropped to a circle like a loaded photo.
                        if (cardViewListItem.getExtras().getPhoto() != null && !cardViewListItem.getExtras().getPhoto().isEmpty()) {
                            Picasso.with(context).load(cardViewListItem.getExtras().getPhoto()).transform(new CircleTransform()).into(cardViewListViewHolder.imgPhoto);
                        } else {
                            Picasso.with(context).load(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(cardViewListViewHolder.imgPhoto);
                        }

                        cardViewListViewHolder.txtDesc.setText(cardViewListItem.getExtras().getDescription());

                        cardViewListViewHolder.btnInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, ProfileActivity.class);
                                // The extras id goes to ProfileActivity through Integer.valueOf
                                // under the "ID" key.
                                intent.putExtra("ID", Integer.valueOf(cardViewListItem.getExtras().getId()));
                                context.startActivity(intent);
                            }
                        });
                    }
                    break;
                case 3:
                    cardViewListViewHolder.layoutExtras.setVisibility(View.VISIBLE);
                    cardViewListViewHolder.map.setVisibility(View.GONE);
                    cardViewListViewHolder.btnInfo.setVisibility(View.VISIBLE);
                    if (cardViewListItem.getExtras() != null) {
                        if (cardViewListItem.getExtras().getPhoto() != null && !cardViewListItem.getExtras().getPhoto().isEmpty()) {
                            Picasso.with(context).load(cardViewListItem.getExtras().getPhoto()).transform(new CircleTransform()).into(cardViewListViewHolder.imgPhoto);
                        } else {
                            Picasso.with(context).load(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(cardViewListViewHolder.imgPhoto);
                        }

                        cardViewListViewHolder.txtDesc.setText(cardViewListItem.getExtras().getDescription());

                        cardViewListViewHolder.btnInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, GroupDetailActivity.class);
                                // Same "ID" extra as the profile case, but it opens
                                // GroupDetailActivity.
                                intent.putExtra("ID", Integer.valueOf(cardViewListItem.getExtras().getId()));
                                context.startActivity(intent);
                            }
                        });
                    }
                    break;

                case 4:
                    cardViewListViewHolder.layoutExtras.setVisibility(View.VISIBLE);
                    cardViewListViewHolder.map.setVisibility(View.GONE);
                    cardViewListViewHolder.btnInfo.setVisibility(View.VISIBLE);
                    if (cardViewListItem.getExtras() != null) {
                        if (cardViewListItem.getExtras().getPhoto() != null && !cardViewListItem.getExtras().getPhoto().isEmpty()) {
                            Picasso.with(context).load(cardViewListItem.getExtras().getPhoto()).transform(new CircleTransform()).into(cardViewListViewHolder.imgPhoto);
                        } else {
                            Picasso.with(context).load(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(cardViewListViewHolder.imgPhoto);
                        }

                        cardViewListViewHolder.txtDesc.setText(cardViewListItem.getExtras().getDescription());

                        cardViewListViewHolder.btnInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Ride clicks do nothing when the id is null; otherwise the id is
                                // passed as it is, with the driver flag, under RIDEDETAIL and
                                // ISDRIVER.
                                if (cardViewListItem.getExtras().getId() != null) {
                                    Intent intent = new Intent(context, RideDetailActivity.class);
                                    intent.putExtra("RIDEDETAIL", cardViewListItem.getExtras().getId());
                                    intent.putExtra("ISDRIVER", cardViewListItem.getExtras().isDriver());
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                    break;
                default:
                    cardViewListViewHolder.layoutExtras.setVisibility(View.GONE);
                    cardViewListViewHolder.map.setVisibility(View.GONE);
                    cardViewListViewHolder.btnInfo.setVisibility(View.GONE);
                    break;
            }

            // Made visible again because type 3 hides the date, and this holder may last have
            // shown such an item.
            cardViewListViewHolder.dateComment.setVisibility(View.VISIBLE);

            //Load comment, time, name and photo
            cardViewListViewHolder.message.setText(cardViewListItem.getComment());
            cardViewListViewHolder.dateComment.setText(cardViewListItem.getDateComment());
            // Gray is the starting text colour; type 1 keeps it, while types 2 and 3 replace it
            // below.
            cardViewListViewHolder.message.setTextColor(ContextCompat.getColor(context, R.color.darker_gray));

            // type decides the bubble: 1 is left-aligned in white with the other person's avatar,
            // 2 is right-aligned in dark blue with the logged-in user's photo, and 3 is centred
            // with no avatars or date.
            if (cardViewListItem.getType() == 1) {

                cardViewListViewHolder.wrapperBubble.setBackgroundResource(R.drawable.rounded_register_button_white);
                cardViewListViewHolder.wrapper.setGravity(Gravity.LEFT);
                cardViewListViewHolder.imgProfilePhoto.setVisibility(View.VISIBLE);
                cardViewListViewHolder.imgProfilePhoto2.setVisibility(View.GONE);
                cardViewListViewHolder.dateComment.setTextColor(ContextCompat.getColor(context, R.color.darker_gray));

                // Particular conversation
                if (cardViewListItem.isParticularPhoto()) {
                    if (cardViewListItem.getFriendPhoto() == null || cardViewListItem.getFriendPhoto().isEmpty()) {
                        Picasso.with(context).load(R.drawable.ic_photo_standart).error(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(cardViewListViewHolder.imgProfilePhoto);
                    } else {
                        Picasso.with(context).load(cardViewListItem.getFriendPhoto()).error(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(cardViewListViewHolder.imgProfilePhoto);
                    }

                    cardViewListViewHolder.name.setVisibility(View.VISIBLE);
                    cardViewListViewHolder.name.setText(cardViewListItem.getFriendName());

                } else { // Group conversation
                    if (friendPhoto == null || friendPhoto.isEmpty()) {
                        Picasso.with(context).load(R.drawable.ic_photo_standart).error(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(cardViewListViewHolder.imgProfilePhoto);
                    } else {
                        Picasso.with(context).load(friendPhoto).error(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(cardViewListViewHolder.imgProfilePhoto);
                    }
                    cardViewListViewHolder.name.setVisibility(View.GONE);
                }

            } else if (cardViewListItem.getType() == 2) {
                cardViewListViewHolder.name.setVisibility(View.GONE);
                cardViewListViewHolder.wrapperBubble.setBackgroundResource(R.drawable.rounded_register_button_darkblue);
                cardViewListViewHolder.wrapper.setGravity(Gravity.RIGHT);
                cardViewListViewHolder.imgProfilePhoto2.setVisibility(View.VISIBLE);
                cardViewListViewHolder.imgProfilePhoto.setVisibility(View.GONE);

                // The user's photo is read from the session object stored under "USER", and this
                // happens again on every bind of a type 2 row.
                SessionManager session = new SessionManager(context);
                AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
                Picasso.with(context).load(authenticationModel.getData().getPhoto()).error(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(cardViewListViewHolder.imgProfilePhoto2);

                // typeSend 1 gives blue_light text with a gray date; any other value, for example
                // 0, gives white_background text with a white date.
                if (cardViewListItem.getTypeSend() == 1) {
                    cardViewListViewHolder.message.setTextColor(ContextCompat.getColor(context, R.color.blue_light));
                    cardViewListViewHolder.dateComment.setTextColor(ContextCompat.getColor(context, R.color.darker_gray));
                } else {
                    cardViewListViewHolder.message.setTextColor(ContextCompat.getColor(context, R.color.white_background));
                    cardViewListViewHolder.dateComment.setTextColor(ContextCompat.getColor(context, R.color.white));
                }

            } else if (cardViewListItem.getType() == 3) {
                cardViewListViewHolder.name.setVisibility(View.GONE);
                cardViewListViewHolder.wrapperBubble.setBackgroundResource(R.drawable.rounded_register_button_darkblue);
                cardViewListViewHolder.wrapper.setGravity(Gravity.CENTER);
                cardViewListViewHolder.message.setTextColor(ContextCompat.getColor(context, R.color.white_background));
                cardViewListViewHolder.dateComment.setVisibility(View.GONE);
                cardViewListViewHolder.imgProfilePhoto.setVisibility(View.GONE);
                cardViewListViewHolder.imgProfilePhoto2.setVisibility(View.GONE);
            } else {
                // For types other than 1, 2 and 3, only the date visibility is set, so gravity,
                // background and avatars stay as this holder last had them.
                cardViewListViewHolder.dateComment.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Appends without notifying the adapter, so the caller must call a notify method before the
     * new row appears.
     */
    public void add(ChatComment object) {
        comments.add(object);
    }

    /**
     * Removes the last comment and redraws the whole list; on an empty list, size() - 1 is -1 and
     * remove throws IndexOutOfBoundsException.
     */
    public void deleteLast() {
        comments.remove(comments.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to o, and since ChatComment does not override equals this
     * means the same instance; an absent object leaves the list unchanged before the redraw.
     */
    public void deleteObject(ChatComment o) {
        try {
            comments.remove(o);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to getItemCount() - 1.
     */
    public ChatComment getItem(int index) {
        return comments.get(index);
    }

    /**
     * Decodes the whole array into a Bitmap; BitmapFactory returns null for data it cannot decode,
     * and a null array fails when its length is read.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }
}
