/*
 * Shows a list of address cards in a RecyclerView and can delete them from the server. When built
 * with a callback, each card shows a delete control. Tapping it opens a confirmation dialog, and
 * on "Sim" it sends bookmarkRemove with the session token. When the response arrives, the item is
 * found again by id, removed locally and reported through AdapterCallback along with the current
 * list. The context and session are taken in onCreateViewHolder, so they exist before any bind or
 * click needs them.
 */
package br.com.lorbelor.welcome;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.lorbelor.R;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CardViewAdapter extends RecyclerView.Adapter<CardViewGoalsViewHolder> implements RetrofitInterface, Constants {

    /**
     * A private copy of the caller's list, filled by addAll; removals here do not change the list
     * that was passed in.
     */
    private List<CardViewItemWelcome> cardViewListItems = new ArrayList<>();
    private SessionManager session;
    private Context context;
    private int position_;
    private AdapterCallback mAdapterCallback;
    /**
     * Decides whether the delete control is visible; only the constructor that takes a callback
     * turns it on.
     */
    private boolean haveDelete;


    public interface AdapterCallback {
        /**
         * Receives a user-facing message and the adapter's own list after each delete attempt, on
         * success or on failure.
         */
        void onMethodCallback(String message, List<CardViewItemWelcome> mList);
    }

    /**
     * Without a callback the delete control stays hidden, so no code path reaches the null
     * callback.
     */
    public CardViewAdapter(List<CardViewItemWelcome> palettes) {
        this.cardViewListItems.addAll(palettes);
        haveDelete = false;
    }

    public CardViewAdapter(List<CardViewItemWelcome> palettes, AdapterCallback callback) {
        this.cardViewListItems.addAll(palettes);
        mAdapterCallback = callback;
        haveDelete = true;
    }


    @Override
    public CardViewGoalsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_list_standart_item, viewGroup, false);
        // Kept for the confirmation dialog and for string lookups in the network callbacks.
        context = viewGroup.getContext();
        session = new SessionManager(context);
        return new CardViewGoalsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CardViewGoalsViewHolder cardViewListViewHolder, int position) {
        // Records the position of the most recently bound row, not the row the user selected;
        // getPosition returns it.
        position_ = position;
        final CardViewItemWelcome cardViewListItem = cardViewListItems.get(position);
        if (cardViewListItem != null) {
            cardViewListViewHolder.textDescription.setText(cardViewListItem.getAddress());
            cardViewListViewHolder.cardBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Position", "" + cardViewListViewHolder.getAdapterPosition());
                }
            });


            cardViewListViewHolder.layoutDelete.setVisibility(haveDelete ? View.VISIBLE : View.GONE);
            cardViewListViewHolder.layoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TESTE", "ID - " + cardViewListItem.getId());
                    // getAdapterPosition is read at click time, so the position is current even if
                    // earlier rows were removed after this row was bound.
                    remove(cardViewListItem.getId(), cardViewListViewHolder.getAdapterPosition());
                }
            });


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
    public void doRequest(String... params) {

    }

    /**
     * The position argument is not used. The row is located by id when the response arrives,
     * because the list may have shifted while the request was pending.
     */
    private void removeItem(final int iD, final int position) {
        Log.e("Ecluir", "excluido");
        // Each delete adds one more LoggingInterceptor to the shared client's interceptor list.
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = apiService.bookmarkRemove(iD, session.getString(TOKEN));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {

                try {

                    if (response.isSuccess()) {
                        // For example, with ids [4, 9, 12] and iD 9, index is 1. If the item is
                        // already gone, index is -1 and nothing is removed, but the success
                        // message is still sent.
                        int index = indexOfId(iD);
                        if (index >= 0) {
                            removeItem(index);
                        }
                        mAdapterCallback.onMethodCallback("Endereço deletado com sucesso!", cardViewListItems);
                    } else {
                        // A non-2xx response counts as failure, and the list is left unchanged.
                        mAdapterCallback.onMethodCallback(context.getString(R.string.connection_fail), cardViewListItems);
                    }

                } catch (Exception e) {
                    mAdapterCallback.onMethodCallback(context.getString(R.string.connection_fail), cardViewListItems);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mAdapterCallback.onMethodCallback(context.getString(R.string.connection_fail), cardViewListItems);
            }
        });
    }


    /**
     * Only the positive button sends the request; "Não" just closes the dialog.
     */
    private void remove(final int iD, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Excluir endereço");
        builder.setMessage("Deseja realmente excluir essa endereço? ");

        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                removeItem(iD, position);
            }
        });

        builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alerta = builder.create();
        alerta.show();

    }

    public int getPosition() {
        return position_;
    }

    /**
     * Linear scan that skips null entries and returns the first match, or -1 when the id is
     * absent.
     */
    private int indexOfId(int iD) {
        for (int i = 0; i < cardViewListItems.size(); i++) {
            CardViewItemWelcome item = cardViewListItems.get(i);
            if (item != null && item.getId() == iD) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This public one-argument overload is separate from the private two-argument request method;
     * Java picks between them by the number of arguments. It throws IndexOutOfBoundsException for
     * a position outside the list.
     */
    public void removeItem(int position) {
        cardViewListItems.remove(position);
        notifyItemRemoved(position);
    }
}
