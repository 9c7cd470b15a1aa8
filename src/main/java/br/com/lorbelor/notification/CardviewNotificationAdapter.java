/*
 * Binds a list of notification items to card rows in a RecyclerView and turns taps on those cards
 * into new screens and server calls. Each bind picks a layout from the item's notification type
 * and sub-type, then attaches listeners that open a screen, open the sender's profile, or accept,
 * reject or delete the notification. Accepting and rejecting change the item's flags and the row
 * at once and then send a request through the Retrofit service inherited from the implemented
 * interfaces. Deleting waits for a successful reply before it removes the row. The context every
 * listener uses comes from onCreateViewHolder, which the RecyclerView calls before it binds any
 * row.
 */
package br.com.lorbelor.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.lorbelor.EvaluateUserRideActivity;
import br.com.lorbelor.FeedDetailActivity;
import br.com.lorbelor.NotificationFriendInviteActivity;
import br.com.lorbelor.NotificationRideDetailActivity;
import br.com.lorbelor.NotificationSimpleActivity;
import br.com.lorbelor.NotificationTestimonyActivity;
import br.com.lorbelor.ProfileActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;
import br.com.lorbelor.welcome.NotificationGroupInviteActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The retrofit client, apiService and error helper used by the request methods are not declared
 * here and come from the implemented interfaces. doRequest() and doRequest(String...) override
 * interface methods, while doRequestDelete and the two-argument doRequest belong to this class
 * alone.
 */
public class CardviewNotificationAdapter extends RecyclerView.Adapter<CardNotificationViewHolder> implements RetrofitInterface,Constants {
    /**
     * The adapter's own list, filled by the constructor with the caller's items. Removing a row
     * changes only this list, but the Datum objects are shared, so confirm and cancel flags set
     * here are also seen through the caller's list.
     */
    private List<CardViewNotificationItem.Datum> cardViewListItems = new ArrayList<>();
    /**
     * The host screen, used for session data, connection checks, snackbars, the content-view
     * lookup and being finished after some card taps.
     */
    private Activity activity;
    /**
     * Taken from the parent in onCreateViewHolder and used by every listener to start activities,
     * so it stays null until the first row is created.
     */
    private Context context;
    /**
     * Items must not be null, because addAll throws NullPointerException on a null collection.
     */
    public CardviewNotificationAdapter(List<CardViewNotificationItem.Datum> items,Activity activity) {
        this.cardViewListItems.addAll(items);
        this.activity = activity;
    }
    @Override
    public CardNotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so the RecyclerView adds the row itself, while passing the parent
        // still lets the row's layout parameters apply.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.cardview_notification_listitem, viewGroup, false);
        context = viewGroup.getContext();
        return new CardNotificationViewHolder(itemView);
    }
    /**
     * Every bind sets the visibility of the texts, the photo and both answer buttons on each path,
     * and it replaces all listeners. A recycled holder therefore never keeps the layout or the
     * actions of the row it showed before.
     */
    @Override
    public void onBindViewHolder(CardNotificationViewHolder cardViewListViewHolder, int i) {
        // Any exception while binding is swallowed here, which leaves the row partly bound with no
        // message.
        try{
                // The item is read by the holder's adapter position, not the index passed in. A
                // null entry leaves the row unbound, and an out-of-range position throws into the
                // outer catch.
                if(cardViewListItems.get(cardViewListViewHolder.getAdapterPosition()) != null){
                    //Pegando o model
                    final CardViewNotificationItem.Datum cardViewListItem=cardViewListItems.get(cardViewListViewHolder.getAdapterPosition());
                    //setando valores no texto
                    cardViewListViewHolder.txtNameOne.setText(cardViewListItem.getTitle());
                    cardViewListViewHolder.txtDetail.setText(cardViewListItem.getMessage());
                    //Atualizar data
                    try{
                            // A null or empty timestamp leaves txtHour with whatever text it had,
                            // and a failed conversion is ignored in the same way.
                            if(cardViewListItem.getCreatedAt()!=null) {
                                if (!cardViewListItem.getCreatedAt().isEmpty())
                                    cardViewListViewHolder.txtHour.setText(DateUtil.convertUnixTimestampNormal(cardViewListItem.getCreatedAt()));
                            }
                    }catch (Exception convertDate){convertDate.getMessage();}
                    //Para mudar o layout depndendo do requerimento
                    switch (cardViewListItem.getNotificationType()){
                        // Case 1 has no break, so type 1 items run the same layout code as type 2
                        // and both show the photo and the answer buttons.
                        case 1:

                        case 2:
                            //Seta otodos como visible
                            cardViewListViewHolder.txtNameOne.setVisibility(View.VISIBLE);
                            cardViewListViewHolder.txtDetail.setVisibility(View.VISIBLE);
                            cardViewListViewHolder.txtHour.setVisibility(View.VISIBLE);
                            cardViewListViewHolder.imgPhoto.setVisibility(View.VISIBLE);
                            //Checa se recusado ou aceito
                            if(!cardViewListItem.isCancel() && !cardViewListItem.isConfirm()){
                                cardViewListViewHolder.imgConfirm.setVisibility(View.VISIBLE);
                                cardViewListViewHolder.imgCancel.setVisibility(View.VISIBLE);
                            }
                            //Setar propriedades
                            //Caso seja cancelado
                            if(cardViewListItem.isCancel()){
                                // Cancelado replaces the date. If both flags were set, the
                                // confirmed block below runs second, so Aceito is what the row
                                // shows.
                                cardViewListViewHolder.txtHour.setText("Cancelado");
                                cardViewListViewHolder.imgConfirm.setVisibility(View.GONE);
                                cardViewListViewHolder.imgCancel.setVisibility(View.GONE);
                            }
                            //Caso seja aceito
                            if(cardViewListItem.isConfirm()){
                                cardViewListViewHolder.txtHour.setText("Aceito");
                                cardViewListViewHolder.imgConfirm.setVisibility(View.GONE);
                                cardViewListViewHolder.imgCancel.setVisibility(View.GONE);
                            }
                            //Pegar foto
                            if(cardViewListItem.getPhoto()!=null) {
                                // Picasso runs only when a photo URL is present. A failed load
                                // shows ic_photo_standart, and the image is cropped to a circle.
                                // With no URL, imgPhoto keeps whatever image it held before.
                                Picasso.with(context)
                                        .load(cardViewListItem.getPhoto())
                                        .error(R.drawable.ic_photo_standart)
                                        .transform(new CircleTransform())
                                        .into(cardViewListViewHolder.imgPhoto);
                            }
                            //Mudando de tipo de notification
                            try{
                                // A null sub-type skips this switch, so the buttons keep the
                                // visibility set above.
                                if(cardViewListItem.getNotificationSubType()!=null)
                                switch (Integer.valueOf(cardViewListItem.getNotificationSubType())){
                                    // These sub-types take no answer. Confirm becomes INVISIBLE
                                    // and still holds its space, while cancel becomes GONE and
                                    // leaves the layout. For example, a type 2 item with sub-type
                                    // 16, which opens the rating screen when tapped, shows neither
                                    // button.
                                    case 5:
                                    case 12:
                                    case 13:
                                    case 15:
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 20:
                                    case 25:
                                    case 26:
                                    case 27:
                                        cardViewListViewHolder.imgConfirm.setVisibility(View.INVISIBLE);
                                        cardViewListViewHolder.imgCancel.setVisibility(View.GONE);
                                        break;
                                    // Listed sub-types hide the buttons even while pending, and
                                    // every other sub-type shows them only while neither flag is
                                    // set.
                                    default:
                                        // An accepted or cancelled item keeps its buttons hidden.
                                        if(!cardViewListItem.isCancel() && !cardViewListItem.isConfirm()) {
                                            cardViewListViewHolder.imgConfirm.setVisibility(View.VISIBLE);
                                            cardViewListViewHolder.imgCancel.setVisibility(View.VISIBLE);
                                        }
                                    break;
                                }
                           }catch (Exception subType){
                                subType.getMessage();
                            }
                        break;
                        // Every type except 1 and 2 shows only the three texts, with the photo and
                        // both answer buttons removed from the layout.
                        default://Caso seja as notifications comuns
                            //Seta otodos como visible
                            cardViewListViewHolder.txtNameOne.setVisibility(View.VISIBLE);
                            cardViewListViewHolder.txtDetail.setVisibility(View.VISIBLE);
                            cardViewListViewHolder.txtHour.setVisibility(View.VISIBLE);
                            cardViewListViewHolder.imgPhoto.setVisibility(View.GONE);
                            cardViewListViewHolder.imgConfirm.setVisibility(View.GONE);
                            cardViewListViewHolder.imgCancel.setVisibility(View.GONE);
                        break;
                    }//fim de switch case
                    // The card listener routes first by type and then by sub-type. Each branch
                    // builds an Intent carrying the extras its screen reads, and any exception
                    // during the tap is swallowed by the catch at the end.
                    cardViewListViewHolder.layoutCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // A null sub-type counts as 0, which no case names, so it
                                // opens the default screen of its type.
                                int notificationSubType = cardViewListItem.getNotificationSubType() != null ? cardViewListItem.getNotificationSubType() : 0;
                                switch (cardViewListItem.getNotificationType()) {
                                    // Within type 1, sub-type 1 opens
                                    // NotificationFriendInviteActivity, 21 and 24 open
                                    // NotificationGroupInviteActivity, 25 and 26 open
                                    // FeedDetailActivity, 27 opens NotificationTestimonyActivity,
                                    // and any other value opens NotificationSimpleActivity.
                                    case 1:
                                        switch (notificationSubType) {
                                            case 1:
                                                Intent intent = new Intent(context, NotificationFriendInviteActivity.class);
                                                intent.putExtra("ID", cardViewListItem.getId());//ID da notificao
                                                // USERID gets the sender as a String here.
                                                // ProfileActivity's ID extra below gets getSender()
                                                // as it is returned.
                                                intent.putExtra("USERID", String.valueOf(cardViewListItem.getSender())); //Id to user
                                                intent.putExtra("MSG", cardViewListItem.getMessage());//Mensagem
                                                context.startActivity(intent);
                                                break;
                                            case 21:
                                            case 24:
                                                Intent intentGroupNotification = new Intent(context, NotificationGroupInviteActivity.class);
                                                intentGroupNotification.putExtra("ID", cardViewListItem.getId());//ID da notificao
                                                intentGroupNotification.putExtra("TITLE",cardViewListItem.getTitle());//Titulo
                                                intentGroupNotification.putExtra("USERID", String.valueOf(cardViewListItem.getSender())); //Id to user
                                                intentGroupNotification.putExtra("MSG", cardViewListItem.getMessage());//Mensagem
                                                // YES carries the item's yesAnswer route, the same
                                                // value the confirm button passes to doRequest.
                                                intentGroupNotification.putExtra("YES", cardViewListItem.getYesAnswer());//link de aceite
                                                context.startActivity(intentGroupNotification);
                                                break;
                                            case 25:
                                            case 26:
                                                Intent intentFeed = new Intent(context, FeedDetailActivity.class);
                                                intentFeed.putExtra("ID", cardViewListItem.getId());
                                                context.startActivity(intentFeed);
                                                break;
                                            case 27:
                                                Intent profile = new Intent(context, NotificationTestimonyActivity.class);
                                                profile.putExtra("YES", cardViewListItem.getYesAnswer());
                                                // After the new screen starts, the context is cast
                                                // to Activity and finished. If that context were not
                                                // an Activity, the ClassCastException would be
                                                // swallowed by the catch after the testimony screen
                                                // had already started.
                                                context.startActivity(profile);
                                                ((Activity) context).finish();
                                                break;
                                            default:/*Para as default notifications*/
                                                Intent intentNORMAL = new Intent(context, NotificationSimpleActivity.class);
                                                intentNORMAL.putExtra("TITLE", cardViewListItem.getTitle());//Titulo
                                                intentNORMAL.putExtra("MSG", cardViewListItem.getMessage());//Mensagem
                                                context.startActivity(intentNORMAL);
                                                break;
                                        }//fim switch do tipo 1
                                        break;
                                    // In type 2, sub-type 16 opens EvaluateUserRideActivity and
                                    // every other sub-type opens NotificationRideDetailActivity.
                                    // Both branches finish the host activity after starting the
                                    // new screen, so Back does not return to this list.
                                    case 2:
                                        switch (notificationSubType) {
                                            case 16://Gerenciar página de rating
                                                Intent intent = new Intent(context, EvaluateUserRideActivity.class);
                                                intent.putExtra("ID", cardViewListItem.getId());//ID da notificao
                                                context.startActivity(intent);
                                                activity.finish();
                                                break;
                                            default://todos ir para detalhes de ride
                                                Intent intentDetail = new Intent(context, NotificationRideDetailActivity.class);
                                                intentDetail.putExtra("ID", cardViewListItem.getId());//ID da notificao
                                                context.startActivity(intentDetail);
                                                activity.finish();
                                                break;
                                        }
                                        break;
                                    // Types other than 1 and 2 ignore the sub-type entirely and
                                    // open the simple title-and-message screen.
                                    default:/*Para as default notifications*/
                                        Intent intentNORMAL = new Intent(context, NotificationSimpleActivity.class);
                                        intentNORMAL.putExtra("TITLE", cardViewListItem.getTitle());//Titulo
                                        intentNORMAL.putExtra("MSG", cardViewListItem.getMessage());//Mensagem
                                        context.startActivity(intentNORMAL);
                                        break;
                                }
                            }catch (Exception jmp){jmp.getMessage();}
                        }
                    });
                    //Clique de Imagem para ir ao perfil
                    cardViewListViewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The profile opens only for an item with a non-empty yesAnswer and a
                            // sender other than -1, so taps on any other photo do nothing.
                            if(cardViewListItem.getYesAnswer() !=null) {
                                if (!cardViewListItem.getYesAnswer().isEmpty()) {
                                    if (cardViewListItem.getSender() != -1) {
                                        Intent intent = new Intent(context, ProfileActivity.class);
                                        intent.putExtra("ID", cardViewListItem.getSender());//Id do usuario
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                    //Clique de Evento de aceitar
                    cardViewListViewHolder.imgConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The route check comes before the connection check. An item with no
                            // accept route shows the connection-failure message, while a missing
                            // connection changes nothing here.
                            if (cardViewListItem.getYesAnswer() != null && !cardViewListItem.getYesAnswer().isEmpty()) {
                                if (ConnectionChecker.checkConnection(activity)) {
                                    // The flag and the row change before the server answers. A
                                    // request that never reaches it puts them back.
                                    cardViewListItem.setConfirm(true);
                                    cardViewListViewHolder.imgConfirm.setVisibility(View.GONE);
                                    cardViewListViewHolder.imgCancel.setVisibility(View.GONE);
                                    cardViewListViewHolder.txtHour.setText("Aceito");
                                    // Two String arguments resolve to the varargs doRequest, so
                                    // params[0] is the route and params[1] is the notification id.
                                    doRequest(cardViewListItem.getYesAnswer(),cardViewListItem.getId());
                                }
                            } else {
                                    Snackbar.make(activity, activity.getString(R.string.connection_fail));
                            }
                        }
                    });
                    //Clique de Evento de cancelar
                    cardViewListViewHolder.imgCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rejecting asks first. Only the snackbar's Sim action does the work,
                            // and letting the snackbar time out leaves the item as it was. The
                            // content-view lookup needs the host to have its layout set.
                            if (ConnectionChecker.checkConnection(activity))
                                if (activity.findViewById(android.R.id.content) != null){
                                    android.support.design.widget.Snackbar conditionMessage = android.support.design.widget.Snackbar
                                            .make(v, "Tem certeza que deseja excluir esse convite?", android.support.design.widget.Snackbar.LENGTH_LONG)
                                            .setAction("Sim", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // As with accepting, the flag and the row change
                                                    // before doRequest(id, true) sends anything.
                                                    cardViewListItem.setCancel(true);
                                                    cardViewListViewHolder.imgConfirm.setVisibility(View.GONE);
                                                    cardViewListViewHolder.imgCancel.setVisibility(View.GONE);
                                                    cardViewListViewHolder.txtHour.setText("Cancelado");
                                                    doRequest(cardViewListItem.getId(), true);
                                                }
                                            });
                                    conditionMessage.show();
                                }
                        }
                    });
                    //Clique de Evento de excluir
                    cardViewListViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleting also asks for confirmation through a long snackbar before
                            // any request is made.
                            if (ConnectionChecker.checkConnection(activity))
                                if (activity.findViewById(android.R.id.content) != null){
                                    android.support.design.widget.Snackbar conditionMessage = android.support.design.widget.Snackbar
                                            .make(v, "Tem certeza que deseja excluir essa notifica\u00e7\u00e3o?", android.support.design.widget.Snackbar.LENGTH_LONG)
                                            .setAction("Sim", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The position is read when Sim is tapped, not when
                                                    // the row was bound, and doRequestDelete removes
                                                    // that index only after the server agrees.
                                                    doRequestDelete(cardViewListItem.getId(), cardViewListViewHolder.getAdapterPosition());
                                                }
                                            });
                                    conditionMessage.show();
                                }
                        }
                    });
                }
        }catch (Exception e){e.getMessage();}
    }

    @Override
    public int getItemCount() {
        // The count follows removeItem, so each successful delete lowers it by one.
        return (cardViewListItems!= null) ? cardViewListItems.size() : 0;
    }

    @Override
    public void doRequest() {

    }

    /**
     * Asks the server to delete notification id using the session's TOKEN. The row at position is
     * removed only after a successful reply, and nothing changes locally before that.
     */
    public void doRequestDelete(String id,final int position) {
        //Pegando o Token para utilizar caso o mesmo seja valido
        SessionManager session = new SessionManager(activity);
        //Adiciona o log das requisicoes
        retrofit.client().interceptors().add(new LoggingInterceptor());
        //Call statement to API
        Call<SimplePojoModel> call = apiService.deleteNotificationList(id, session.getString("TOKEN"));
        //Efetua a chamada
        call.enqueue(new Callback<SimplePojoModel>() {
            //Resposnse
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {//Caso seja valido
                        removeItem(position);
                        } else {
                            switch (response.code()){
                                //Caso haja algum erro no server como de 401
                                case 401:
                                    // A 401 hands the error body to ExpiredConnection together
                                    // with the host activity.
                                    ExpiredConnection.expired(response.errorBody().string(),activity);
                                    break;
                                default:
                                    // Any other error code shows the message that
                                    // error.errorMessage produces from the response body.
                                    Snackbar.make(activity, error.errorMessage(response.errorBody().string()));
                                    break;
                            }
                        }
                } catch (Exception e) {
                    //Erro ao efetuar o parseJson
                    Log.e("ERROR", e.getMessage());
                    // Reading the error body or removing the row can throw. Either case logs the
                    // message and shows the connection-failure text instead.
                    Snackbar.make(activity, activity.getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }

        });
    }

    /**
     * Removes from the adapter's list, then notifies the RecyclerView of that single position, so
     * later rows shift up with an animation instead of a full rebind. A position outside the list
     * throws IndexOutOfBoundsException, which the caller's catch turns into the connection-failure
     * text.
     */
    public void removeItem(int position) {
        cardViewListItems.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Sends deleteNotification for a rejected invite and reports "O convite foi rejeitado!" on
     * success. The error handling matches doRequestDelete, except that a network error also shows
     * the connection-failure text and puts the row back.
     */
    public void doRequest(String id, final boolean delete) {
        //Pegando o Token para utilizar caso o mesmo seja valido
        SessionManager session = new SessionManager(activity);
        //Adiciona o log das requisicoes
        retrofit.client().interceptors().add(new LoggingInterceptor());
        //Call statement to API
        Call<SimplePojoModel> call = apiService.deleteNotification(id, session.getString("TOKEN"));
        //Efetua a chamada
        call.enqueue(new Callback<SimplePojoModel>() {
            //Resposnse
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {//Caso seja valido
                        // Only a message appears on success, because the cancel flag and the row
                        // text were already set before the call.
                        Snackbar.make(activity,"O convite foi rejeitado!");
                    } else {
                        switch (response.code()){
                            //Caso haja algum erro no server como de 401
                            case 401:
                                // Same 401 and error-body handling as in doRequestDelete.
                                ExpiredConnection.expired(response.errorBody().string(),activity);
                                break;
                            default:
                                Snackbar.make(activity, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    //Erro ao efetuar o parseJson
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(activity, activity.getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The invite was not rejected, so its row offers both buttons again.
                for (CardViewNotificationItem.Datum item : cardViewListItems)
                    if (item.getId().equals(id)) item.setCancel(false);
                // Rebinding all rows runs onBindViewHolder again, which shows both buttons and the
                // date now that the cancel flag is false.
                notifyDataSetChanged();
                Snackbar.make(activity, R.string.connection_fail);
            }

        });
    }

    /**
     * Accepts an invite by splitting its route into an endpoint and a query map and sending both
     * to doYesAnswer with the session token.
     */
    @Override
    public void doRequest(String... params) {
        //Pegando o Token para utilizar caso o mesmo seja valido
        SessionManager session = new SessionManager(activity);
        // Any parsing error below, such as a route without '?' or a pair without '=', reaches the
        // outer catch and shows the connection-failure text, and no request is sent then.
        try{
            //quebra a rota
            Map<String,String> hashmap = new HashMap<>();
            // For example, the route "/group/answer?groupId=7&answer=1" with id "42" gives parts
            // ["/group/answer", "groupId=7&answer=1"] and sufix "group/answer". The map then
            // becomes groupId=7, answer=1, notificationId=42.
            String[] parts = params[0].split("\\?");
            //Pegar o end point sem a '/'
            String sufix = parts[0].substring(1);
            //Agora pega os paramentros
            if(!parts[1].contains("&")){
                // With no '&', the query holds one pair, split at '=' into key and value.
                hashmap.put(parts[1].split("=")[0],parts[1].split("=")[1]);//Apenas um parametro
            } else {
                // With '&' present, only the first two pairs are read, and any further pairs are
                // not sent.
                String[] params_parts = parts[1].split("&");
                hashmap.put(params_parts[0].split("=")[0],params_parts[0].split("=")[1]);
                hashmap.put(params_parts[1].split("=")[0],params_parts[1].split("=")[1]);
            }
            // notificationId is put last, so it replaces a pair of the same name taken from the
            // route.
            hashmap.put("notificationId",params[1]);
            //Adiciona o log das requisicoes
            retrofit.client().interceptors().add(new LoggingInterceptor());
            //Call statement to API
            Call<SimplePojoModel> call = apiService.doYesAnswer(sufix, hashmap, session.getString("TOKEN"));
            //Efetua a chamada
            call.enqueue(new Callback<SimplePojoModel>() {
                //Resposnse
                @Override
                public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                    try {
                        if (response.isSuccess()) {//Caso seja valido
                            // On success only a message appears, because the confirm flag and
                            // Aceito were set when the button was tapped.
                            Snackbar.make(activity,"Convite aceito com sucesso!");
                        } else {
                            switch (response.code()){
                                //Caso haja algum erro no server como de 401
                                case 401:
                                    // Same 401 and error-body handling as in the other request
                                    // methods.
                                    ExpiredConnection.expired(response.errorBody().string(),activity);
                                    break;
                                default:
                                    Snackbar.make(activity, error.errorMessage(response.errorBody().string()));
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        //Erro ao efetuar o parseJson
                        Log.e("ERROR", e.getMessage());
                        Snackbar.make(activity, activity.getString(R.string.connection_fail));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // The invite was not accepted, so its row offers both buttons again.
                    for (CardViewNotificationItem.Datum item : cardViewListItems)
                        if (item.getId().equals(params[1])) item.setConfirm(false);
                    // Rebinding shows the accept and cancel buttons again, because the matching
                    // item's confirm flag is now false.
                    notifyDataSetChanged();
                    Snackbar.make(activity, R.string.connection_fail);
                }
            });
        }catch (Exception jump){jump.getMessage();Snackbar.make(activity, activity.getString(R.string.connection_fail));}
    }
}
