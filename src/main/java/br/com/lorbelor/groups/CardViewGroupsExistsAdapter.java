/*
 * Lists groups as cards in a RecyclerView, with a fast-scroll section letter, a name search, and a
 * button on each card that joins or leaves the group. The constructor copies the given groups into
 * two lists: cardViewListItems is what the adapter shows, and searchableItems keeps the full set,
 * so filter can rebuild the shown list from it on every call. Binding a row wires two things: a
 * card tap opens GroupDetailActivity with the group id, and the button runs doRequest, or runs
 * doRequestOut after a Snackbar confirmation. Both requests are enqueued through Retrofit, and
 * their callbacks change only the tapped button's text, enabled state or visibility.
 */
package br.com.lorbelor.groups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CardViewGroupsExistsAdapter extends RecyclerView.Adapter<CardGroupViewHolder> implements FastScrollRecyclerView.SectionedAdapter, RetrofitInterface, Constants {
    private int type = 0;
    /**
     * Set from the parent in onCreateViewHolder. The card click listener and Picasso both use it,
     * so it stays null until the first view holder is created.
     */
    private Context context;
    /**
     * Rows currently shown; filter empties and refills it, and every position-based method reads
     * it.
     */
    private List<GroupNewModel.Datum> cardViewListItems = new ArrayList<>();
    private List<GroupNewModel.Datum> searchableItems = new ArrayList<>();
    private Activity activity;

    /**
     * Both lists receive the same elements but are separate ArrayLists. Clearing the shown list in
     * filter therefore leaves searchableItems whole, and later changes to palettes are not seen
     * here.
     */
    public CardViewGroupsExistsAdapter(@NonNull List<GroupNewModel.Datum> palettes, Activity activity) {
        this.cardViewListItems.addAll(palettes);
        this.searchableItems.addAll(palettes);
        this.activity = activity;
    }

    @Override
    public CardGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_list_groups_exists_item, viewGroup, false);
        context = viewGroup.getContext();
        return new CardGroupViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final CardGroupViewHolder cardViewListViewHolder, int i) {
        try {
            // The position comes from getAdapterPosition rather than i. If that position is -1,
            // get throws, and the outer catch leaves the row as it was.
            if (cardViewListItems.get(cardViewListViewHolder.getAdapterPosition()) != null) {
                final GroupNewModel.Datum cardViewListItem = cardViewListItems.get(cardViewListViewHolder.getAdapterPosition());
                // A new SessionManager is made on each bind; both click listeners capture it to
                // read "TOKEN" and "USER".
                final SessionManager session = new SessionManager(activity);
                // Only the first row in the list with a given initial shows the letter. The
                // comparison is case-sensitive.
                // For "Amigos" then "Alpha", only "Amigos" gets "A"; "alpha" would get its own
                // "a".
                if (cardViewListItem.getName() != null && !cardViewListItem.getName().isEmpty() && startsSection(cardViewListViewHolder.getAdapterPosition())) {
                    cardViewListViewHolder.txtLetter.setText(cardViewListItem.getName().substring(0, 1));
                } else {
                    // Recycled holders may still show an earlier row's letter, so the letter is
                    // cleared here.
                    cardViewListViewHolder.txtLetter.setText("");
                }
                cardViewListViewHolder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent(context, GroupDetailActivity.class);
                        // GroupDetailActivity receives the group id under the key "ID".
                        intent.putExtra("ID", cardViewListItem.getId());
                        context.startActivity(intent);

                    }
                });

                // When isMember is null, the button keeps whatever text and background its
                // recycled view last had.
                if (cardViewListItem.getIsMember() != null) {

                    if (!cardViewListItem.getIsMember()) {
                        cardViewListViewHolder.txtEnter.setBackgroundResource(R.drawable.rounded_register_button_selector_yellow);
                        cardViewListViewHolder.txtEnter.setText("Entrar no grupo");
                    } else {
                        cardViewListViewHolder.txtEnter.setBackgroundResource(R.drawable.rounded_register_button_selector_gray);
                        cardViewListViewHolder.txtEnter.setText("Sair do grupo");

                    }

                }

                // Each bind makes the button visible and enabled again, undoing what an earlier
                // doRequestOut or doRequest did to this recycled holder.
                cardViewListViewHolder.txtEnter.setVisibility(View.VISIBLE);
                cardViewListViewHolder.txtEnter.setEnabled(true);
                cardViewListViewHolder.txtEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // isMember is read at tap time, not at bind time.
                        if (cardViewListItem.getIsMember() != null) {

                            if (!cardViewListItem.getIsMember()) {
                                if (cardViewListItem.getGroupPrivacy() != null) {
                                    // The request sends the group id as a String. With a null
                                    // privacy nothing is sent, and only a log line is written.
                                    doRequest(String.valueOf(cardViewListItem.getId()), cardViewListItem.getGroupPrivacy(), session, cardViewListViewHolder.txtEnter);
                                } else {
                                    Log.e("Privacy", "Privacidade do grupo nula");
                                }
                            } else {

                                // Leaving is offered only when there is a connection and the
                                // activity has its content view; otherwise the tap does nothing.
                                if (ConnectionChecker.checkConnection(activity) && activity.findViewById(android.R.id.content) != null) {
                                    Snackbar snackbar = Snackbar.make(v, "Tem certeza que deseja sair deste grupo?", Snackbar.LENGTH_LONG)
                                            .setAction("Sim", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    final AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
                                                    // The user object stored under "USER" must be
                                                    // present; its id is sent as the person leaving.
                                                    doRequestOut(cardViewListItem.getId(), authenticationModel.getData().getId(), session, cardViewListViewHolder.txtEnter);
                                                }
                                            });
                                    snackbar.show();
                                }

                            }

                        }
                    }
                });

                cardViewListViewHolder.txtName.setText(cardViewListItem.getName());
                cardViewListViewHolder.txtMembers.setVisibility(View.GONE);

                try {
                    // A null or empty photo URL loads the local group icon instead. A URL that
                    // fails to load falls back to the same icon through error().
                    if (cardViewListItem.getPhoto() != null && !cardViewListItem.getPhoto().isEmpty()) {
                        Picasso.with(context)
                                .load(cardViewListItem.getPhoto())
                                .error(R.drawable.icons_group)
                                .transform(new CircleTransform())
                                .into(cardViewListViewHolder.imgPhoto);
                    } else {
                        Picasso.with(context)
                                .load(R.drawable.icons_group)
                                .transform(new CircleTransform())
                                .into(cardViewListViewHolder.imgPhoto);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }


    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, so the RecyclerView shows nothing.
        return cardViewListItems != null ? cardViewListItems.size() : 0;
    }


    @NonNull
    @Override
    public String getSectionName(int position) {
        // The section name is the first character of the name, or "" for an empty name. Unlike
        // onBindViewHolder, this method does not check for a null name.
        return (!cardViewListItems.get(position).getName().isEmpty() ? cardViewListItems.get(position).getName().substring(0, 1) : "");
    }

    public void filter(String charText) {
        // The query and each name are lower-cased with the same default locale, so the match is a
        // case-insensitive substring test. For example, "MIG" becomes "mig" and matches "Amigos".
        // An empty query restores the full list.
        charText = charText.toLowerCase(Locale.getDefault());
        cardViewListItems.clear();
        if (charText.length() == 0) {
            cardViewListItems.addAll(searchableItems);
        } else {
            for (GroupNewModel.Datum wp : searchableItems) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    cardViewListItems.add(wp);
                }
            }
        }
        // Every row is redrawn, so section letters are recomputed against the new order.
        notifyDataSetChanged();
    }

    /**
     * Both no-argument and varargs doRequest bodies are empty because they only satisfy
     * RetrofitInterface. The adapter's real requests use the typed overloads below.
     */
    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... param) {

    }

    /**
     * Returns true only when no earlier row's name starts with the same first character. The scan
     * covers every earlier row, so binding the whole list costs quadratic time. For "Amigos",
     * "Alpha", "Bola", position 2 checks two names and returns true. The caller has already
     * ensured the name is non-empty.
     */
    private boolean startsSection(int position) {
        String initial = cardViewListItems.get(position).getName().substring(0, 1);
        for (int p = 0; p < position; p++) {
            String previous = cardViewListItems.get(p).getName();
            if (previous != null && previous.startsWith(initial)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Chooses the call from privacy. 1 sends groupRequest; 2 sends groupEnter with the logged-in
     * user's email, which needs "USER" in the session; 3 and any other value send groupEnter with
     * a null email. Every case sends the session's "TOKEN".
     */
    public void doRequest(String groupID, final int privacy, final SessionManager session, final TextView txt) {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call;
        switch (privacy) {
            case 1:
                call = apiService.groupRequest(groupID, session.getString("TOKEN"));
                break;
            case 2:
                final AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
                call = apiService.groupEnter(groupID, authenticationModel.getData().getEmail(), session.getString("TOKEN"));
                break;
            case 3:
                call = apiService.groupEnter(groupID, null, session.getString("TOKEN"));
                break;
            default:
                call = apiService.groupEnter(groupID, null, session.getString("TOKEN"));
                break;
        }
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {

                        // Privacy 1 sent a request and shows "Aguardando aprovação"; every other
                        // value entered the group and shows "Participando" (as GroupDetailActivity).
                        // Every success disables the button so the call is not sent again.
                        switch (privacy) {
                            case 1:
                                txt.setText("Aguardando aprovação");
                                txt.setEnabled(false);
                                break;
                            case 3:
                                txt.setText("Participando");
                                txt.setEnabled(false);
                                break;
                            default:
                                txt.setText("Participando");
                                txt.setEnabled(false);
                                break;

                        }

                    } else {
                        // A 401 response passes its error body to ExpiredConnection. Any other
                        // error code shows the message that error.errorMessage extracts from the
                        // body.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), activity);
                                break;
                            default:
                                br.com.lorbelor.util.Snackbar.make(activity, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {
                    // Exceptions in the callback are logged only, and the button keeps its state.
                    Log.e("ERROR", e.getMessage());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                br.com.lorbelor.util.Snackbar.make(activity, activity.getString(R.string.connection_fail));
            }
        });
    }


    /**
     * Removes personID from the group. On success the button becomes INVISIBLE, which keeps its
     * space in the card, until the row is bound again.
     */
    public void doRequestOut(int groupID, int personID, final SessionManager session, final TextView txt) {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = apiService.outGroup(groupID, personID, session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        txt.setVisibility(View.INVISIBLE);

                    } else {
                        switch (response.code()) {

                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), activity);
                                break;
                            default:
                                br.com.lorbelor.util.Snackbar.make(activity, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    // Unlike doRequest, an exception here also shows the connection-failure
                    // message.
                    br.com.lorbelor.util.Snackbar.make(activity, activity.getString(R.string.connection_fail));
                }

            }

            @Override
            public void onFailure(Throwable t) {
                br.com.lorbelor.util.Snackbar.make(activity, activity.getString(R.string.connection_fail));
            }
        });
    }
}
