/*
 * Shows feed cards in a RecyclerView and turns taps on them into screen launches, server calls and
 * broadcasts. onCreateViewHolder stores the parent's Context, and onBindViewHolder builds a
 * SessionManager from it, so the callbacks and request methods depend on a bind having happened
 * first. Feed type 0 fills the activity layout, with like, people and comment actions. Types 1 and
 * 2 fill the ride layout, whose invite button sends an ask or an offer to the server. When the
 * adapter is built with a non-zero chat type, tapping a ride card sends it as a broadcast and
 * closes the host screen instead.
 */
package br.com.lorbelor.rides;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorbelor.ChatRoomActivity;
import br.com.lorbelor.CommentsActivity;
import br.com.lorbelor.PeopleLikeActivity;
import br.com.lorbelor.ProfileActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.RideDetailActivity;
import br.com.lorbelor.activities.LikeModel;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityConstants;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Also implements RetrofitInterface, whose retrofit, apiService and error members are used by the
 * request methods below; the no-argument doRequest is part of that contract.
 */
public class CardViewRecyclerAdapter extends RecyclerView.Adapter<CardViewHolder>
        implements Constants, RetrofitInterface {
    /**
     * Each constructor copies the given items into this list with addAll, so later adds or removes
     * on the caller's list don't reach the adapter, though the item objects themselves are shared.
     */
    private List<CardViewItem> cardViewListItems = new ArrayList<>();
    /**
     * Taken from the parent ViewGroup in onCreateViewHolder; it is used for intents and Picasso,
     * and it is cast to Activity for the privacy snackbar and for finishing the screen in chat
     * mode.
     */
    private Context context;
    private Activity activity;
    /**
     * Created again on each bind of an item with data; the request methods read the token from it,
     * so they assume at least one such bind has run.
     */
    private SessionManager session;
    /**
     * Zero means normal feed mode. Any other value switches ride cards into chat-pick mode and is
     * sent as "TYPE" in the broadcast.
     */
    private int typeChat = 0;
    /**
     * Sent as "CID" in the chat-pick broadcast; it stays 0 unless the chat constructor sets it.
     */
    private int cid = 0;
    private boolean privacy = false;
    /**
     * Picks which ActivityConstants position field records the tapped card before comments open: 0
     * uses feed_position, anything else uses feed_positionMe.
     */
    private int current = 0;

    /**
     * Constructor for chat-pick mode: a non-zero type hides the ride buttons and makes a tap on
     * the card broadcast the item.
     */
    public CardViewRecyclerAdapter(int cid, int type, List<CardViewItem> cardViewListItems, Activity activity) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.activity = activity;
        typeChat = type;
        this.cid = cid;
        privacy = false;
    }

    /**
     * Plain feed constructor; typeChat and current keep their default of 0.
     */
    public CardViewRecyclerAdapter(List<CardViewItem> cardViewListItems, Activity activity) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.activity = activity;
        privacy = false;
    }

    /**
     * Feed constructor that also sets current, which decides the ActivityConstants field written
     * when comments are opened.
     */
    public CardViewRecyclerAdapter(List<CardViewItem> cardViewListItems, Activity activity, int current) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.activity = activity;
        privacy = false;
        this.current = current;
    }

    /**
     * Stores the boolean in privacy; no method shown here reads that field.
     */
    public CardViewRecyclerAdapter(boolean map, List<CardViewItem> cardViewListItems, Activity activity) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.activity = activity;
        privacy = map;
    }

    /**
     * Every card uses the same layout, which holds both the activity section and the ride section;
     * onBindViewHolder toggles between them.
     */
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_rides_listitem, viewGroup, false);
        // Saved here because onBindViewHolder and the click listeners have no other Context.
        // RecyclerView creates a holder before it binds one, which keeps this field set in time.
        context = viewGroup.getContext();
        return new CardViewHolder(itemView);
    }

    /**
     * The whole bind runs inside one try, so an exception part-way through is only logged, and
     * views set before the failure keep their values.
     */
    @Override
    public void onBindViewHolder(final CardViewHolder cardViewListViewHolder, int position) {
        try {
            // Looks the item up by the holder's adapter position rather than by the position
            // argument.
            final CardViewItem cardViewListItem = cardViewListItems.get(cardViewListViewHolder.getAdapterPosition());
            // Items with null data get nothing bound, and the holder keeps whatever a previous
            // bind left in it.
            if (cardViewListItem.getData() != null) {
                session = new SessionManager(context);
                // The signed-in user, read from the session under "USER"; the ride branch compares
                // its id with the card's person id.
                AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
                if (cardViewListItem.getData() != null) {
                    cardViewListViewHolder.imgProfile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A person id of -1 opens no profile.
                            if (cardViewListItem.getData().getPersonId() != -1) {
                                Intent intent = new Intent(context, ProfileActivity.class);
                                intent.putExtra("ID", cardViewListItem.getData().getPersonId());
                                context.startActivity(intent);
                            }
                        }
                    });

                    //Se o tipo for nulo, então o tipo é a de grupos
                    if (cardViewListItem.getData().getFeedType() == null) {
                        // Copies the group type into the feed type when the feed type is null. If
                        // both are null, the == 0 check below unboxes null and throws, and the
                        // outer catch logs it.
                        if (cardViewListItem.getData().getGroupType() != null) {
                            cardViewListItem.getData().setFeedType(cardViewListItem.getData().getGroupType());
                        }
                    }

                    // Type 0 shows the activity section. Types 1 and 2 show the ride section. For
                    // any other type neither section's visibility changes here.
                    if (cardViewListItem.getData().getFeedType() == 0) {
                        cardViewListViewHolder.layoutActivity.setVisibility(View.VISIBLE);
                        cardViewListViewHolder.layoutRide.setVisibility(View.GONE);

                        // Load the badge photo
                        Picasso.with(context)
                                .load(cardViewListItem.getData().getPhoto())
                                .error(R.drawable.ic_photo_standart)
                                .transform(new CircleTransform())
                                .into(cardViewListViewHolder.imgBadge);

                        // Show the second badge photo, if any
                        if (cardViewListItem.getData().getSecondPhoto() != null) {
                            cardViewListViewHolder.imgBadge2.setVisibility(View.VISIBLE);
                            Picasso.with(context)
                                    .load(cardViewListItem.getData().getSecondPhoto())
                                    .error(R.drawable.ic_photo_standart)
                                    .into(cardViewListViewHolder.imgBadge2);
                        } else {
                            cardViewListViewHolder.imgBadge2.setVisibility(View.GONE);
                        }

                        try {
                            // Set the title of feed
                            cardViewListViewHolder.txtTitle.setText(cardViewListItem.getData().getTitle());

                            // Set Hour of feed
                            cardViewListViewHolder.txtHour.setText(DateUtil.convertUnixTimestampNormal(String.valueOf(cardViewListItem.getData().getCreatedAt())));
                            cardViewListViewHolder.txtDescription.setText(cardViewListItem.getData().getMessage());

                            // Show number of likes and comments
                            cardViewListViewHolder.txtLikeDesc.setText("(" + cardViewListItem.getData().getLikeCount() + ") Curtir");
                            // The like count comes from the data object, while the comment count
                            // comes from the item itself.
                            cardViewListViewHolder.txtChatDesc.setText("(" + cardViewListItem.getQuantComments() + ") Comentar");
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        // Kept in its own try so that a failure here, such as a null hasLike being
                        // unboxed, doesn't skip the listeners below.
                        try {
                            // Verify If has like and set an image
                            if (cardViewListItem.getData().getHasLike()) {
                                cardViewListViewHolder.imgLike_.setImageResource(R.drawable.ic_like);
                            } else {
                                cardViewListViewHolder.imgLike_.setImageResource(R.drawable.ic_like_gray);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        // The like request sends the opposite of the current hasLike, so each tap
                        // toggles the like; the server's reply sets the icon and the count.
                        cardViewListViewHolder.layoutLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    doRequestLike(cardViewListItem.getData().getId(), cardViewListItem, cardViewListViewHolder.imgLike_, cardViewListViewHolder.txtLikeDesc);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        });

                        // Opens the list of people who liked this feed, passing the feed id as
                        // "ID".
                        cardViewListViewHolder.layoutPeople.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(context, PeopleLikeActivity.class);
                                    intent.putExtra("ID", cardViewListItem.getData().getId());
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    Log.e("TEXTE", e.getMessage());
                                    e.getMessage();
                                }
                            }
                        });

                        cardViewListViewHolder.layoutMessage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(context, CommentsActivity.class);
                                    // Records the page and the adapter position in static fields
                                    // before CommentsActivity starts, so that code elsewhere can
                                    // find the card again.
                                    ActivityConstants.feed_page = current;
                                    if (current == 0) {
                                        ActivityConstants.feed_position = cardViewListViewHolder.getAdapterPosition();
                                    } else {
                                        ActivityConstants.feed_positionMe = cardViewListViewHolder.getAdapterPosition();
                                    }
                                    // Passes the whole item as the "FEED" extra, read again by
                                    // adapter position so that it matches the recorded position.
                                    intent.putExtra("FEED", cardViewListItems.get(cardViewListViewHolder.getAdapterPosition()));
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        });

                    } else if ((cardViewListItem.getData().getFeedType() == 2) || (cardViewListItem.getData().getFeedType() == 1)) {
                        // Ride cards: type 2 is a ride offered by a driver, and the viewer asks to
                        // join it; type 1 is a desired ride, and the viewer offers to drive. The
                        // ride button, the request and the detail extras all branch on this.
                        cardViewListViewHolder.layoutActivity.setVisibility(View.GONE);
                        cardViewListViewHolder.layoutRide.setVisibility(View.VISIBLE);

                        // Load the profile photo
                        Picasso.with(context)
                                .load(cardViewListItem.getData().getPhoto())
                                .error(R.drawable.ic_photo_standart)
                                .transform(new CircleTransform())
                                .into(cardViewListViewHolder.imgProfile);

                        // A null or false onlyWomen hides the female icon, and only true shows it.
                        if (cardViewListItem.getData().getOnlyWomen() != null) {
                            if (cardViewListItem.getData().getOnlyWomen()) {
                                cardViewListViewHolder.imgFemale.setVisibility(View.VISIBLE);
                            } else {
                                cardViewListViewHolder.imgFemale.setVisibility(View.GONE);
                            }
                        } else {
                            cardViewListViewHolder.imgFemale.setVisibility(View.GONE);
                        }

                        // The title shows in the first name slot. The second name and the arrow
                        // are always hidden for feed rides.
                        cardViewListViewHolder.txtNameOne.setText(cardViewListItem.getData().getTitle());
                        cardViewListViewHolder.txtNameTwo.setVisibility(View.GONE);
                        cardViewListViewHolder.imageArrow.setVisibility(View.GONE);

                        // The message holds "<ride type>;<ride detail>"
                        String[] parts = cardViewListItem.getData().getMessage().split(";");
                        // Splits the message on ';'. For example "Ida;Centro" shows "Ida" as the
                        // type and "Centro" as the detail. With no ';' the detail is empty, and
                        // any parts after the second are dropped.
                        String typeRide = parts[0];
                        String detailRide = parts.length > 1 ? parts[1] : "";

                        cardViewListViewHolder.txtTypeRide.setText(typeRide);
                        cardViewListViewHolder.txtDetailRide.setText(detailRide);

                        String vagas = "";

                        // The privacy icon shows whenever the privacy value is non-null, including
                        // 0.
                        if (cardViewListItem.getData().getPrivacy() != null) {
                            cardViewListViewHolder.imgPrivacy.setVisibility(View.VISIBLE);
                        } else
                            cardViewListViewHolder.imgPrivacy.setVisibility(View.GONE);

                        // Set Button Label
                        if (cardViewListItem.getData().getFeedType() == 2) {
                            // Only type 2 adds a places line, and it takes the ask label; type 1
                            // takes the offer label. These labels live on the item, so a "waiting"
                            // label set by a click survives a rebind.
                            vagas = "\nVagas: " + cardViewListItem.getData().getPlaces();
                            cardViewListViewHolder.btnRide.setText(cardViewListItem.getBtnLabelAsk());
                        } else cardViewListViewHolder.btnRide.setText(cardViewListItem.getBtnLabelOffer());

                        // Stays empty when there is no day of week or when parsing fails. A value
                        // outside 1..7 yields just a newline, because getRepeatDays returns "".
                        String dias = "";
                        try {
                            if (cardViewListItem.getData().getDayOfWeek() != null) {
                                dias = "\n" + getRepeatDays(Integer.valueOf(cardViewListItem.getData().getDayOfWeek()));
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        // Example: a start time, 3 places and day 1 give "Saindo: <formatted
                        // time>\nVagas: 3\nDomingo".
                        String detalheAjuste = "Saindo: " + DateUtil.convertUnixTimestampNormal(cardViewListItem.getData().getStartTime()) + vagas + dias;
                        cardViewListViewHolder.txtDetail.setText(detalheAjuste);

                        // Se for eu mesmo, esconder o botão para convidar na carona
                        if (cardViewListItem.getData().getPersonId().equals(authenticationModel.getData().getId())) {
                            cardViewListViewHolder.imgChat.setVisibility(View.GONE);
                            cardViewListViewHolder.btnRide.setVisibility(View.GONE);
                        } else {
                            cardViewListViewHolder.imgChat.setVisibility(View.VISIBLE);
                            cardViewListViewHolder.btnRide.setVisibility(View.VISIBLE);
                        }

                        cardViewListViewHolder.imgFemale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Snackbar.make(activity, "Apenas Mulheres");
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        });

                        // Opens a chat with the card's author, passing id, name and photo.
                        cardViewListViewHolder.imgChat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(context, ChatRoomActivity.class);
                                    intent.putExtra("ID", cardViewListItem.getData().getPersonId());
                                    intent.putExtra("NAME", cardViewListItem.getData().getTitle());
                                    intent.putExtra("PHOTO", cardViewListItem.getData().getPhoto());
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        });

                        // Click to invite for ride
                        cardViewListViewHolder.btnRide.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // With no connection nothing happens: the label stays and no
                                    // request is sent.
                                    if (ConnectionChecker.checkConnection(activity)) {
                                        Snackbar.make(activity, "Enviando convite");
                                        // The button text and color change right away, before the
                                        // server answers. The matching label is stored on the item
                                        // so a rebind shows the same text.
                                        cardViewListViewHolder.btnRide.setText("Aguardando resposta");
                                        cardViewListViewHolder.btnRide.setTextColor(ContextCompat.getColor(context, R.color.orange));
                                        // Type 2 asks for a seat using the ride id, and type 1
                                        // offers to drive using the desired ride id.
                                        if (cardViewListItem.getData().getFeedType() == 2) {
                                            cardViewListItem.setBtnLabelAsk("Aguardando resposta");
                                            doRequest(String.valueOf(cardViewListItem.getData().getRideId()));
                                        } else {
                                            cardViewListItem.setBtnLabelOffer("Aguardando resposta");
                                            doRequestDriver(cardViewListItem.getData().getDesiredRideId());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        });

                        // Click to open ride details
                        cardViewListViewHolder.btnDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // RIDEDETAIL holds the ride id for type 2 and the desired ride
                                    // id for type 1, always as a String. ISDRIVER is true only for
                                    // type 2.
                                    Intent intent = new Intent(context, RideDetailActivity.class);
                                    if (cardViewListItem.getData().getFeedType() == 2) {
                                        intent.putExtra("RIDEDETAIL", String.valueOf(cardViewListItem.getData().getRideId()));
                                        intent.putExtra("ISDRIVER", true);
                                    } else {
                                        intent.putExtra("RIDEDETAIL", String.valueOf(cardViewListItem.getData().getDesiredRideId()));
                                        intent.putExtra("ISDRIVER", false);
                                    }
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        });
                        // Chat-pick mode hides both ride buttons. Because this block runs on every
                        // bind of a ride card while typeChat is non-zero, each such card gets the
                        // tap listener.
                        if (typeChat != 0) {
                            // When picking a ride for a chat, tapping the card sends it back and closes the screen
                            cardViewListViewHolder.btnDetails.setVisibility(View.GONE);
                            cardViewListViewHolder.btnRide.setVisibility(View.GONE);

                            cardViewListViewHolder.layoutRide.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Broadcasts the item with typeChat and cid, then finishes the
                                    // host activity. This requires the context to be an Activity.
                                    updateMyActivity(context, cardViewListItem, typeChat, cid);
                                    Activity hostActivity = ((Activity) context);
                                    hostActivity.finish();
                                }
                            });
                        }

                        cardViewListViewHolder.imgPrivacy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // A null privacy counts as 0. Values 0 to 4 each get their own
                                    // text, and any other value shows the same text as 3.
                                    int p = 0;
                                    if (cardViewListItem.getData().getPrivacy() != null)
                                        p = cardViewListItem.getData().getPrivacy();

                                    switch (p) {
                                        case 0:
                                            Snackbar.make((Activity) context, "Privacidade: Privada");
                                            break;
                                        case 1:
                                            Snackbar.make((Activity) context, "Privacidade: Somente Amigos");
                                            break;
                                        case 2:
                                            Snackbar.make((Activity) context, "Privacidade: Amigos de amigos");
                                            break;
                                        case 3:
                                            Snackbar.make((Activity) context, "Privacidade: Pública");
                                            break;
                                        case 4:
                                            Snackbar.make((Activity) context, "Privacidade: Grupos");
                                            break;
                                        default:
                                            Snackbar.make((Activity) context, "Privacidade: Pública");
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        });
                    }
                } else {
                    cardViewListViewHolder.layoutActivity.setVisibility(View.GONE);
                    cardViewListViewHolder.layoutRide.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.getMessage();
            Log.e("ERROR", e.getMessage() + "<");
        }

    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it change what is shown
     * once a notify call runs.
     */
    public List<CardViewItem> getCardViewListItems() {
        return cardViewListItems;
    }

    /**
     * Swaps in the given list as it is, without copying. Nothing here calls notifyDataSetChanged,
     * so the view updates only when a notify method is called.
     */
    public void setCardViewListItems(List<CardViewItem> cardViewListItems) {
        this.cardViewListItems = cardViewListItems;
    }

    /**
     * Counts every item, including those with null data, which bind to an untouched holder.
     */
    @Override
    public int getItemCount() {
        return cardViewListItems.size();
    }

    /**
     * Part of the RetrofitInterface contract; it has no body.
     */
    @Override
    public void doRequest() {

    }

    /**
     * Maps 1 to 7 onto Sunday through Saturday, starting with Domingo at 1. For example 4 gives
     * "Quarta-feira". Any other number gives "".
     */
    private String getRepeatDays(int n) {
        String s = "";
        switch (n) {
            case 1:
                s = "Domingo";
                break;
            case 2:
                s = "Segunda-feira";
                break;
            case 3:
                s = "Terça-feira";
                break;
            case 4:
                s = "Quarta-feira";
                break;
            case 5:
                s = "Quinta-feira";
                break;
            case 6:
                s = "Sexta-feira";
                break;
            case 7:
                s = "Sábado";
                break;
        }
        return s;
    }

    /**
     * Asks to join a driver's ride. params[0] is the ride id as a String, and session must already
     * hold "TOKEN".
     */
    @Override
    public void doRequest(String... params) {
        // Attaches a LoggingInterceptor to the shared Retrofit client before the call is made.
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // enqueue runs the call asynchronously; Retrofit delivers the callbacks on Android's main
        // thread, so they can show snackbars directly.
        Call<SimplePojoModel> call = apiService.askRideFeed(params[0], session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        Snackbar.make(activity, "Convite de carona enviado com sucesso!");
                    } else {
                        // A 401 passes the error body to ExpiredConnection; any other error code
                        // shows the server's message parsed by the interface's error helper.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), activity);
                                break;
                            default:
                                Snackbar.make(activity, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage());
                Snackbar.make(activity, R.string.connection_fail);
            }
        });
    }

    /**
     * Offers to drive for a desired ride, identified by des. Its response handling matches
     * doRequest.
     */
    public void doRequestDriver(final int des) {
        Log.e("Click", "3");
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Unlike the ask request, the id is passed as an int.
        Call<SimplePojoModel> call = apiService.offerRideFeed(des, session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        Snackbar.make(activity, "Convite de carona enviado com sucesso!");
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), activity);
                                break;
                            default:
                                Snackbar.make(activity, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage());
                Snackbar.make(activity, R.string.connection_fail);
            }
        });
    }

    /**
     * Sends the toggled like state for feedId. On success it writes the server's hasLike and count
     * back into the item and updates the given icon and text.
     */
    public void doRequestLike(String feedId, final CardViewItem ciTem, final ImageView img, final TextView txt) {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The flag sent is the opposite of the item's current hasLike. For example, an unliked
        // card (false) sends true.
        Call<LikeModel> call = apiService.doLikeFeed(feedId, !ciTem.getData().getHasLike(), session.getString("TOKEN"));
        call.enqueue(new Callback<LikeModel>() {
            @Override
            public void onResponse(Response<LikeModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        // The icon follows the server's returned state, not the value that was
                        // sent, so it matches whatever the server decided.
                        if (response.body().getData().getHasLike()) {
                            img.setImageResource(R.drawable.ic_like);
                        } else {
                            img.setImageResource(R.drawable.ic_like_gray);
                        }
                        ciTem.getData().setHasLike(response.body().getData().getHasLike());
                        ciTem.getData().setLikeCount(response.body().getData().getLikeCount());
                        // Rebinds all visible cards from the updated item. The text is then set
                        // directly as well, on the view captured when the listener was made.
                        notifyDataSetChanged();
                        txt.setText("(" + response.body().getData().getLikeCount() + ") Curtir");
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), activity);
                                break;
                            default:
                                Snackbar.make(activity, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(activity, R.string.connection_fail);
            }
        });
    }

    /**
     * Packs the picked card, its type and the chat id into an intent with action "chatg" and sends
     * it as a broadcast to any receiver registered for that action.
     */
    static void updateMyActivity(Context context, CardViewItem message, int t, int ID) {
        Intent intent = new Intent("chatg");
        // Putting the item in as an extra compiles only because CardViewItem is Serializable or
        // Parcelable, so the receiver gets its own copy.
        intent.putExtra("OBJECT", message);
        intent.putExtra("TYPE", t);
        intent.putExtra("CID", ID);
        //send broadcast
        context.sendBroadcast(intent);
    }
}
