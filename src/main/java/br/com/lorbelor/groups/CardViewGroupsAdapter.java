/*
 * Binds a list of group items to cards in a RecyclerView and adds a first-letter header on each
 * row, fast-scroll section letters, a text filter and per-row actions. Each constructor copies its
 * list argument into two lists: cardViewListItems holds the rows on screen, and filter rebuilds it
 * from searchableItems. The context is taken from the parent in onCreateViewHolder, and the click
 * handlers and doRequestEnter later cast it to Activity. A card tap either opens a detail or chat
 * screen, or, when typeChat is non-zero, broadcasts the item and finishes the host activity.
 * Tapping the enter text sends a join or membership request through Retrofit.
 */
package br.com.lorbelor.groups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import br.com.lorbelor.ChatRoomGroupActivity;
import br.com.lorbelor.GroupDetailActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.squareup.picasso.Picasso;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CardViewGroupsAdapter extends RecyclerView.Adapter<CardGroupViewHolder> implements FastScrollRecyclerView.SectionedAdapter ,Constants,RetrofitInterface{
    /**
     * Set from the parent view in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    private Context context;
    /**
     * Row mode for the enter text and checkbox. 0 hides both, 1 shows the enter text to
     * non-members, and 2 shows the checkbox. Any other value acts like 0.
     */
    private int type = 0;
    private boolean isChat = false;
    /**
     * When non-zero, a card tap broadcasts the item with this value and cid instead of opening a
     * screen.
     */
    private int typeChat = 0;
    private int cid = 0;

    /**
     * Rows currently shown. filter clears and refills this list in place.
     */
    private List<GroupsModel.Datum> cardViewListItems = new ArrayList<>();
    /**
     * Full set that filter searches. It is copied at construction, and no shown code changes it
     * afterwards.
     */
    private List<GroupsModel.Datum> searchableItems = new ArrayList<>();

    /**
     * Each overload copies the given list into both lists. Overloads without id and typeAdapter
     * leave typeChat and cid at 0, and overloads without an int type leave type at 0.
     */
    public CardViewGroupsAdapter(int id,int typeAdapter,List<GroupsModel.Datum> cardViewListItems,int type) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.searchableItems.addAll(cardViewListItems);
        this.type = type;
        this.isChat = false;
        this.typeChat = typeAdapter;
        this.cid = id;

    }
    public CardViewGroupsAdapter(int id,int typeAdapter,List<GroupsModel.Datum> cardViewListItems,boolean isChat) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.searchableItems.addAll(cardViewListItems);
        this.isChat = isChat;
        this.typeChat = typeAdapter;
        this.cid = id;

    }
    public CardViewGroupsAdapter(int id,int typeAdapter,List<GroupsModel.Datum> cardViewListItems) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.searchableItems.addAll(cardViewListItems);
        this.isChat = false;
        this.typeChat = typeAdapter;
        this.cid = id;

    }

    public CardViewGroupsAdapter(List<GroupsModel.Datum> cardViewListItems,int type) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.searchableItems.addAll(cardViewListItems);
        this.type = type;
        this.isChat = false;
    }
    public CardViewGroupsAdapter(List<GroupsModel.Datum> cardViewListItems,boolean isChat) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.searchableItems.addAll(cardViewListItems);
        this.isChat = isChat;
    }
    public CardViewGroupsAdapter(List<GroupsModel.Datum> cardViewListItems) {
        this.cardViewListItems.addAll(cardViewListItems);
        this.searchableItems.addAll(cardViewListItems);
        this.isChat = false;
    }

    @Override
    public CardGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_list_groups_item, viewGroup, false);
        // Captured here because none of the constructors takes a context.
        context = viewGroup.getContext();
        return new CardGroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CardGroupViewHolder cardViewListViewHolder, int i) {
        try{
            // Uses the holder's adapter position rather than i. Any exception, including one from
            // an out-of-range position, is caught and stops binding of that row.
            if (cardViewListItems.get(cardViewListViewHolder.getAdapterPosition()) != null) {
                final GroupsModel.Datum cardViewListItem = cardViewListItems.get(cardViewListViewHolder.getAdapterPosition());

                Log.e("TESTE", cardViewListItem.toString());
                try {
                    if (cardViewListItem.getName() != null && !cardViewListItem.getName().isEmpty()) {
                        // Only the first row in the list with a given initial gets a letter, however
                        // often or in whatever order rows are bound. Later rows with the same
                        // initial, and rows with no name, keep their header blank.
                        if(startsSection(cardViewListViewHolder.getAdapterPosition())) {
                            cardViewListViewHolder.txtLetter.setText(cardViewListItem.getName().substring(0,1).toUpperCase());
                        }else{
                            cardViewListViewHolder.txtLetter.setText("");
                        }
                    }else{
                        cardViewListViewHolder.txtLetter.setText("");
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                cardViewListViewHolder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("ENVIO","1------------------------------------");
                        // With typeChat 0, isChat picks the screen: a group detail keyed by ID, or
                        // a chat room given GROUP and NAME.
                        if(typeChat == 0) {
                            if (!isChat) {
                                Intent i = new Intent(context, GroupDetailActivity.class);
                                i.putExtra("ID", cardViewListItem.getId());
                                context.startActivity(i);
                            } else {
                                Intent i = new Intent(context, ChatRoomGroupActivity.class);
                                i.putExtra("GROUP", cardViewListItem.getId());
                                i.putExtra("NAME", cardViewListItem.getName());
                                context.startActivity(i);
                            }
                        }else{
                            Log.e("ENVIO","0------------------------------------");
                            // Sends the item, typeChat and cid as a broadcast and then closes the
                            // hosting activity. The context must be an Activity for the cast
                            // below.
                            updateMyActivity(context, cardViewListItem,typeChat,cid);
                            Activity a = (Activity)context;
                            a.finish();
                        }
                    }
                });


                switch (type) {
                    case 0:
                        cardViewListViewHolder.txtEnter.setVisibility(View.INVISIBLE);
                        cardViewListViewHolder.checkEnter.setVisibility(View.GONE);
                        break;
                    case 1:
                        // A null isMember counts as not a member, so the enter text is shown.
                        if(cardViewListItem.isMember() != null) {
                            if (!cardViewListItem.isMember()) {
                                cardViewListViewHolder.txtEnter.setVisibility(View.VISIBLE);
                                cardViewListViewHolder.checkEnter.setVisibility(View.GONE);
                            } else {
                                cardViewListViewHolder.txtEnter.setVisibility(View.INVISIBLE);
                                cardViewListViewHolder.checkEnter.setVisibility(View.GONE);
                            }
                        }else{
                            cardViewListViewHolder.txtEnter.setVisibility(View.VISIBLE);
                            cardViewListViewHolder.checkEnter.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        cardViewListViewHolder.txtEnter.setVisibility(View.GONE);
                        cardViewListViewHolder.checkEnter.setVisibility(View.VISIBLE);
                        break;
                    default:
                        cardViewListViewHolder.txtEnter.setVisibility(View.INVISIBLE);
                        cardViewListViewHolder.checkEnter.setVisibility(View.GONE);
                        break;
                }
                // The checkbox shows the item's own state. The old listener goes first, so a
                // recycled holder doesn't write it into the previous row's item.
                cardViewListViewHolder.checkEnter.setOnCheckedChangeListener(null);
                cardViewListViewHolder.checkEnter.setChecked(cardViewListItem.isChecked());
                cardViewListViewHolder.checkEnter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        cardViewListItem.setChecked(b);
                    }
                });
                cardViewListViewHolder.txtEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A null privacy and privacy 0 both only show a message. Any other value
                        // sends a request, but only while ConnectionChecker reports a connection.
                        if (cardViewListItem.getGroupPrivacy() != null) {
                            // privacy 0: invite-only group
                            if (cardViewListItem.getGroupPrivacy().intValue() != 0) {
                                if (ConnectionChecker.checkConnection((Activity) context)) {
                                    // The item is marked a member and the text is hidden before
                                    // the request goes out. The row shows as joined at once, and
                                    // the response handler leaves the item unchanged.
                                    cardViewListItem.setMember(true);
                                    cardViewListViewHolder.txtEnter.setText("Entrou");
                                    cardViewListViewHolder.txtEnter.setVisibility(View.INVISIBLE);
                                    doRequestEnter(cardViewListItem.getGroupPrivacy(), String.valueOf(cardViewListItem.getId()));
                                }
                            } else {
                                Snackbar.make((Activity) context, "Este grupo é privado, você só pode entrar se for convidado.");
                            }
                        } else {
                            Snackbar.make((Activity) context, "Este grupo é privado,você já é membro ou está esperando aprovação :)");
                        }
                    }
                });

                cardViewListViewHolder.txtName.setText(cardViewListItem.getName());

                if (cardViewListItem.getMemberCount() != null) {
                    // A count of exactly 1 gives "1 membro". Any other count, for example 0 or 3,
                    // gives "0 membros" or "3 membros". A null count leaves the text untouched.
                    String agos = cardViewListItem.getMemberCount() == 1 ? cardViewListItem.getMemberCount() + " membro" : cardViewListItem.getMemberCount() + " membros";
                    cardViewListViewHolder.txtMembers.setText(agos);
                }

                try {
                    // Loads the photo URL with the group icon as the error image, or loads the
                    // icon itself when there is no URL. Both pass through CircleTransform.
                    if (cardViewListItem.getPhoto() != null && !cardViewListItem.getPhoto().isEmpty()) {
                        Picasso.with(context).load(cardViewListItem.getPhoto()).error(R.drawable.icons_group).transform(new CircleTransform()).into(cardViewListViewHolder.imgPhoto);

                    } else {
                        Picasso.with(context).load(R.drawable.icons_group).transform(new CircleTransform()).into(cardViewListViewHolder.imgPhoto);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // setCardViewListItems can store null, which counts as an empty list.
        return (null != cardViewListItems ? cardViewListItems.size() : 0);
    }



    /**
     * Returns the live list, so a later filter call changes what the caller holds.
     */
    public List<GroupsModel.Datum> getCardViewListItems() {
        return cardViewListItems;
    }
    /**
     * Replaces the shown list by reference. It neither touches searchableItems nor notifies the
     * view. The next filter call clears this list and refills it from searchableItems.
     */
    public void setCardViewListItems(List<GroupsModel.Datum> cardViewListItems) {
        this.cardViewListItems = cardViewListItems;
    }

    /** Whether no earlier row's name starts with this row's initial, in either case. */
    private boolean startsSection(int position) {
        // Callers pass only rows with a non-empty name, and earlier rows with a null name are
        // skipped. Example: names Ana, bruno, Beto give A, then B, then blank, because "BRUNO"
        // already starts with B.
        String initial = cardViewListItems.get(position).getName().substring(0, 1).toUpperCase();
        for (int p = 0; p < position; p++) {
            String previous = cardViewListItems.get(p).getName();
            if (previous != null && previous.toUpperCase().startsWith(initial)) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // A null item or null name gives an empty section. Example: "Ágape" decomposes into A plus
        // a combining accent, the accent is stripped, and the section is "A", while the row header
        // from onBindViewHolder shows "Á".
        String name = "";
        if (cardViewListItems.get(position) != null && cardViewListItems.get(position).getName() != null) {
            name = Normalizer.normalize(cardViewListItems.get(position).getName(), Normalizer.Form.NFD)
                    .replaceAll("[^\\p{ASCII}]", "");
            // A name with nothing left once its non-ASCII characters go gets no section.
            name = name.isEmpty() ? name : name.substring(0, 1).toUpperCase();
        }
        return name;
    }



    /**
     * Matching is a case-insensitive substring test in the default locale. Example: query "AMI"
     * becomes "ami" and keeps "Amigos" and "Samira". Items with a null name never match a
     * non-empty query, and an empty query restores all items in their original order.
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        cardViewListItems.clear();
        if (query.length() == 0) {
            cardViewListItems.addAll(searchableItems);
        } else {

            for (GroupsModel.Datum ao : searchableItems) {
                if (ao.getName() != null && ao.getName().toLowerCase(Locale.getDefault()).contains(query)) {
                    cardViewListItems.add(ao);
                }
            }

        }
        // A full refresh is needed because rows can be removed from or added back at any position.
        notifyDataSetChanged();
    }

    /**
     * Sends a broadcast with the action "chatg" that carries the item under OBJECT, the type under
     * TYPE and cid under CID. Exceptions are logged and not rethrown.
     */
    static void updateMyActivity(Context context, GroupsModel.Datum message,int type,int cid) {

        try {
            Log.e("ENVIO","3------------------------------------"+message.toString()+" - "+type+" - "+cid);
            Intent intent = new Intent("chatg");
            intent.putExtra("OBJECT", message);
            intent.putExtra("TYPE",type);
            intent.putExtra("CID",cid);
            //send broadcast
            context.sendBroadcast(intent);
            Log.e("ENVIO","4------------------------------------"+message.toString()+" - "+type+" - "+cid);
        }catch(Exception e){
            Log.e("ENVIO"," --- "+e.getMessage());
            e.getMessage();
        }
    }


    /**
     * Both doRequest overloads do nothing in this adapter. Joining goes through doRequestEnter.
     */
    @Override
    public void doRequest() {

    }
    @Override
    public void doRequest(String... params) {


    }

    /**
     * Privacy 1 calls groupRequest. Privacy 2 calls groupEnter with the stored user's email.
     * Privacy 3 and any other value call groupEnter with a null email. Every call carries the
     * session TOKEN.
     */
    public void doRequestEnter(int privacy, String gid) {

        SessionManager sessionManager = new SessionManager(context);
        final Call<SimplePojoModel> call;

        retrofit.client().interceptors().add(new LoggingInterceptor());

        switch (privacy) {
            case 3:
                call = apiService.groupEnter(gid, null, sessionManager.getString("TOKEN"));

                break;
            case 2:

                // Needs a stored USER object with data. Without one, this throws before any
                // request is sent.
                AuthenticationModel authenticationModel = (AuthenticationModel) sessionManager.getObject("USER", AuthenticationModel.class);
                call = apiService.groupEnter(gid, authenticationModel.getData().getEmail(), sessionManager.getString("TOKEN"));
                break;
            case 1:

                call = apiService.groupRequest(gid,sessionManager.getString("TOKEN"));


                break;
            default:
                call = apiService.groupEnter(gid, null, sessionManager.getString("TOKEN"));
                break;
        }

        //asynchronous call
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    // Successful responses need no handling because the row was already updated at
                    // tap time. A 401 passes the error body to ExpiredConnection, and other codes
                    // show the message parsed from the body.
                    if (!response.isSuccess()) {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), (Activity) context);
                                break;

                            default:
                                Snackbar.make((Activity) context, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }

                    }

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }


            @Override
            public void onFailure(Throwable t) {
                // Network or conversion failures log the message and show the connection_fail
                // string on the host activity.
                Log.e("ERROR", t.getMessage());
                Snackbar.make((Activity) context, context.getString(R.string.connection_fail));
            }

        });
    }
}
