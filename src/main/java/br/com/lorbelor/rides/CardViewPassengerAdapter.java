/*
 * Shows the people in a ride as cards with a letter header, a photo and an optional delete button,
 * and supports name search and fast-scroll section labels. Two lists are kept: searchableItems
 * holds every entry, and cardViewListItems holds what is shown, which filter rebuilds from
 * searchableItems. Context and session are taken in onCreateViewHolder, so they are set before any
 * bound row can be tapped. Deleting goes through a confirmation dialog and then an asynchronous
 * request, and the outcome reaches the owner through AdapterCallback.
 */
package br.com.lorbelor.rides;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorbelor.ChatRoomActivity;
import br.com.lorbelor.ProfileActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.profile.CardViewFriendItem;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.Constants;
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

public class CardViewPassengerAdapter
		extends RecyclerView.Adapter<CardViewPassengerAdapter.CardPassengerViewHolder>
		implements FastScrollRecyclerView.SectionedAdapter, RetrofitInterface, Constants {
	/**
	 * Null until the first holder is created.
	 */
	private Context context;
	private SessionManager session;
	private boolean isDelete = false;
	private List<CardViewFriendItem> cardViewListItems = new ArrayList<>();
	/**
	 * Every entry, shrunk only by a successful removal; filter copies from it, so a search never
	 * loses rows.
	 */
	private List<CardViewFriendItem> searchableItems = new ArrayList<>();
	private AdapterCallback mAdapterCallback;
	private int rideID;

	/**
	 * Receives a message to show and the displayed list after a removal attempt, on success and on
	 * failure alike.
	 */
	public interface AdapterCallback{
		void onMethodCallback(String msg, List<CardViewFriendItem> data);
	}

	public class CardPassengerViewHolder extends RecyclerView.ViewHolder {
		public TextView txtLetter;
		public TextView txtName;
		public ImageView imgPhoto;
		public CardView card;
		public ImageView btnDelete;

		public CardPassengerViewHolder(View view) {
			super(view);

			this.txtLetter = (TextView) view.findViewById(R.id.txt_letter);
			this.txtName = (TextView) view.findViewById(R.id.txt_name);
			this.imgPhoto = (ImageView) view.findViewById(R.id.img_photo);
			this.card = (CardView) view.findViewById(R.id.card);
			this.btnDelete = (ImageView) view.findViewById(R.id.btn_delete);
		}
	}

	/**
	 * Both lists copy the entries of palettes, so later changes to the caller's list do not reach
	 * the adapter, though the entry objects themselves are shared.
	 */
	public CardViewPassengerAdapter(List<CardViewFriendItem> palettes, boolean isDelete,
									int rideID, AdapterCallback callback) {
		this.cardViewListItems.addAll(palettes);
		this.searchableItems.addAll(palettes);
		this.isDelete = isDelete;
		this.mAdapterCallback = callback;
		this.rideID = rideID;
	}

	@Override
	public CardPassengerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.
				from(viewGroup.getContext()).
				inflate(R.layout.cardview_list_passengers_item, viewGroup, false);
		context = viewGroup.getContext();
		session = new SessionManager(context);

		return new CardPassengerViewHolder(itemView);
	}
	@Override
	public void onBindViewHolder(final CardPassengerViewHolder cardViewListViewHolder, int i) {
		try {
			// The holder's current position is used instead of i. When the holder is detached, the
			// position is -1, get throws, and the outer catch leaves the row unbound.
			if (cardViewListItems.get(cardViewListViewHolder.getAdapterPosition()) != null) {
				final CardViewFriendItem cardViewListItem = cardViewListItems.get(cardViewListViewHolder.getAdapterPosition());
				Log.e("TESTE", cardViewListItem.toString());
				// The isEmpty check keeps substring(0, 1) from running on an empty name, where it
				// would throw.
				// Only the first item in the displayed list with a given initial shows the letter.
				if (!cardViewListItem.getName().isEmpty() && startsSection(cardViewListViewHolder.getAdapterPosition())) {
					cardViewListViewHolder.txtLetter.setText(cardViewListItem.getName().substring(0, 1));
				} else {
					cardViewListViewHolder.txtLetter.setText("");
				}
				cardViewListViewHolder.card.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Taps are ignored when the image is null; isChat chooses between a chat
						// room, which gets id, name and photo, and the profile, which gets only
						// the id.
						if (cardViewListItem.getImg() != null) {
							if (!cardViewListItem.isChat()) {
								Intent intent = new Intent(context, ProfileActivity.class);
								intent.putExtra("ID", cardViewListItem.getId());
								context.startActivity(intent);
							} else {
								Intent intent = new Intent(context, ChatRoomActivity.class);
								intent.putExtra("ID", cardViewListItem.getId());
								intent.putExtra("NAME", cardViewListItem.getName());
								intent.putExtra("PHOTO", cardViewListItem.getImg());
								context.startActivity(intent);
							}
						}
					}
				});
				// INVISIBLE still reserves the button's space, so rows keep the same layout
				// whether or not deleting is allowed.
				if(isDelete){
					cardViewListViewHolder.btnDelete.setVisibility(View.VISIBLE);
				} else {
					cardViewListViewHolder.btnDelete.setVisibility(View.INVISIBLE);
				}
				cardViewListViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read at tap time, so it reflects any moves since
						// binding.
						remove(cardViewListItem.getId(), cardViewListItem.getName(), cardViewListViewHolder.getAdapterPosition());
					}
				});
				cardViewListViewHolder.txtName.setText(cardViewListItem.getName());
				// A null image throws on isEmpty, and the catch falls back to the same default
				// drawable used for an empty one.
				try {
					if (!cardViewListItem.getImg().isEmpty()) {
						Picasso.with(context).load(cardViewListItem.getImg())
								.error(R.drawable.ic_photo_standart)
								.transform(new CircleTransform()).into(cardViewListViewHolder.imgPhoto);
					} else {
						Picasso.with(context).load(R.drawable.ic_photo_standart)
								.transform(new CircleTransform()).into(cardViewListViewHolder.imgPhoto);
					}
				} catch (Exception e){
					Log.e("TESTE", String.valueOf(e.getMessage()));
					Picasso.with(context).load(R.drawable.ic_photo_standart)
							.transform(new CircleTransform()).into(cardViewListViewHolder.imgPhoto);
				}
			}
		}catch(Exception e){
			e.getMessage();
		}
	}

	public int getItemCount() {
		return (cardViewListItems != null ? cardViewListItems.size(): 0);
	}

	public List<CardViewFriendItem> getCardViewListItems() {
		return cardViewListItems;
	}

	public void setCardViewListItems(List<CardViewFriendItem> cardViewListItems) {
		// Replaces only the displayed list and does not notify the view; searchableItems keeps the
		// old entries, so the next filter call rebuilds from those.
		this.cardViewListItems = cardViewListItems;
	}

	@NonNull
	@Override
	public String getSectionName(int position) {
		return cardViewListItems.get(position).getName_simple();
	}

	public void filter(String text){
		// Matching is case-insensitive in the default locale and checks for any substring of the
		// name: with "an", both "Ana" and "Juliana" stay. An empty text restores every entry.
		text = text.toLowerCase(Locale.getDefault());
		cardViewListItems.clear();
		if (text.length() == 0) {
			cardViewListItems.addAll(searchableItems);
		}
		else
		{
			for (CardViewFriendItem i : searchableItems)
			{
				if (i.getName().toLowerCase(Locale.getDefault()).contains(text))
				{
					cardViewListItems.add(i);
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Removes from the displayed list only; the caller must update searchableItems itself.
	 */
	public void removeItem(int position) {
		cardViewListItems.remove(position);
		notifyItemRemoved(position);
	}

	/**
	 * Returns true when no earlier displayed name starts with the same first character. For Ana,
	 * Bruno, Alice the rows show A, B and blank, because Alice finds Ana before it. The check is
	 * case-sensitive, and the name at position must not be empty.
	 */
	private boolean startsSection(int position) {
		String initial = cardViewListItems.get(position).getName().substring(0, 1);
		for (int p = 0; p < position; p++) {
			if (cardViewListItems.get(p).getName().startsWith(initial)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sends the removal of passenger id from rideID along with the session token. The retrofit,
	 * apiService and error members come from the implemented interfaces.
	 */
	private void removeItem(int id, final int position){
		retrofit.client().interceptors().add(new LoggingInterceptor());
		Call<SimplePojoModel> call = apiService.removePassenger(rideID, id,
				session.getString("TOKEN"));
		call.enqueue(new Callback<SimplePojoModel>() {
			@Override
			public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
				try {
					if(response.isSuccess()){
						// The entry is dropped from searchableItems before removeItem shifts the
						// displayed list; in the other order, get(position) would return the next
						// row.
						searchableItems.remove(cardViewListItems.get(position));
						removeItem(position);
						mAdapterCallback.onMethodCallback("Passageiro removido com sucesso!", cardViewListItems);
					} else {
						try {
							// A non-success reply becomes a message built from its error body; if
							// reading or parsing that body throws, the generic connection-failure
							// text is sent instead.
							mAdapterCallback.onMethodCallback(error.errorMessage(response.errorBody().string()), cardViewListItems);
						} catch (Exception e) {
							mAdapterCallback.onMethodCallback(context.getString(R.string.connection_fail), cardViewListItems);
						}
					}
				}catch(Exception e){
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
	 * Only "Sim" starts the request; "Não" just closes the dialog.
	 */
	private void remove(final int id, String name, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Remover passageiro");
		builder.setMessage("Tem certeza que deseja remover "+name+" dessa carona?");
		builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				removeItem(id, position);
			}
		});
		builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		AlertDialog alerta = builder.create();
		alerta.show();
	}
	@Override
	public void doRequest() {

	}
	@Override
	public void doRequest(String... params) {

	}
}
