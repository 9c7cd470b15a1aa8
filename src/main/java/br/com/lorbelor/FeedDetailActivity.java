/*
 * Shows one feed entry with its comments and likes, loaded in two steps. The intent's "ID" extra
 * is fetched as a notification, its yes-answer minus the first character becomes the feed path,
 * and the returned card fills both the comment list and the card header. onCreate needs setLayout
 * before startProperties, because startProperties uses the found views and sets context before
 * startPropertiesFeed fires the first request. commentsItems, cardViewItem and session are shared
 * by every Retrofit callback. New comments appear at once in a loading state and are settled when
 * the server replies, while deletions and likes change the screen only after the server confirms
 * them.
 */
package br.com.lorbelor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorbelor.activities.ActivitiesFeedModel;
import br.com.lorbelor.activities.LikeModel;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.comments.CommentsAdapter;
import br.com.lorbelor.comments.CommentsInterface;
import br.com.lorbelor.comments.CommentsItem;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.notification.NotificationModel;
import br.com.lorbelor.rides.CardViewItem;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Implementing CommentsInterface lets the adapter call removeComments back on this activity. The
 * retrofit, apiService and error members used below come from the implemented interfaces, so by
 * Java rules they are static constants shared with every other implementer.
 */
public class FeedDetailActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface,
        Constants, CommentsInterface {

    public CommentsAdapter adapter;
    public ListView commentsList;
    /**
     * Loaded comments get their list position as commentid ("0", "1", ...), while a comment typed
     * here starts with an empty id until the server accepts it. The delete handler matches on
     * these ids.
     */
    public List<CommentsItem> commentsItems;
    public RelativeLayout layoutActivity;
    public ImageView imgBadge, imgBadge2, imgChat_, imgLike_, imgPrivacy;
    public TextView txtTitle, txtHour, txtDescription, txtLikeDesc, txtChatDesc;
    /**
     * Stays null until a feed response with non-null data arrives. makeAComment and the people
     * listener check for null, while doRequest and doRequestLike assume it is already set.
     */
    public CardViewItem cardViewItem;
    public LinearLayout layoutLike, layoutMessage;
    private Context context;
    public String TAG = "JRF";

    private LinearLayout layoutPeople;
    private ProgressBar progress;
    private Toolbar toolbar;
    public EditText commentInput;
    public ImageButton sendButton;
    public RelativeLayout errorContainer;
    public RelativeLayout progressBarContainer;
    private ImageView imgProfile;
    /**
     * Created with the activity in setLayout, then replaced with one on the application context
     * when doRequestNotification runs. doRequestFeed and doRequestComment only create one if it is
     * still null.
     */
    public SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);

        setLayout();
        startProperties();
        defineListeners();
    }

    public void startPropertiesFeed() {
        if (ConnectionChecker.checkConnection(this)) {
            // No request is made offline, so the progress bar never shows and the card stays
            // empty; the toolbar is still set up below.
            doRequestNotification(getIntent().getStringExtra("ID"));
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Feed");

        // Uses context, which startProperties assigns just before calling this method.
        new SessionManager(context).putBoolean("NOTIF", false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void doRequestNotification(String... params) {
        progress.setVisibility(View.VISIBLE);
        // Each request adds one more LoggingInterceptor to the client of the interface-level
        // retrofit instance.
        retrofit.client().interceptors().add(new LoggingInterceptor());

        session = new SessionManager(FeedDetailActivity.this.getApplicationContext());
        Call<NotificationModel> call = apiService.getNotification(params[0], session.getString("TOKEN"));

        call.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Response<NotificationModel> response, Retrofit retrofitInstance) {

                try {
                    if (response.isSuccess()) {
                        NotificationModel notificationModel = response.body();

                        if (notificationModel != null) {
                            progress.setVisibility(View.VISIBLE);
                            // Progress stays visible here, because the feed callback is what hides
                            // it. substring(1) drops the first character, so an empty yes-answer
                            // or null data throws, and the catch below reports it.
                            doRequestFeed((notificationModel.getData().getYesAnswer()).substring(1));
                        }
                    } else {
                        // A 401 hands the error body to ExpiredConnection; any other failing code
                        // shows the server's message. Neither branch hides the progress bar.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), FeedDetailActivity.this);
                                break;

                            default:
                                Snackbar.make(FeedDetailActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    progress.setVisibility(View.GONE);
                    Snackbar.make(FeedDetailActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(FeedDetailActivity.this, getString(R.string.connection_fail));
                progress.setVisibility(View.GONE);
            }
        });
    }

    public void doRequestFeed(String url) {

        retrofit.client().interceptors().add(new LoggingInterceptor());
        if (session == null) {
            session = new SessionManager(FeedDetailActivity.this.getApplicationContext());
        }
        // Called only from the notification callback, with the path it derived.
        Call<CardViewItem> call = apiService.getFeed(url, session.getString("TOKEN"));

        call.enqueue(new Callback<CardViewItem>() {

            @Override
            public void onResponse(Response<CardViewItem> response, Retrofit retrofitInstance) {

                try {
                    // Comments and card are filled only when the body and its data are present.
                    // Exceptions from either are logged and reported, and progress is hidden in every case.
                    if (response.body() != null) {
                        if (response.body().getData() != null) {
                            cardViewItem = response.body();
                            // getComments runs before feed, so the list is filled even if feed
                            // later throws inside this try.
                            getComments(cardViewItem);
                            feed(cardViewItem);
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(FeedDetailActivity.this, getString(R.string.connection_fail));
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures only hide the spinner; no message is shown, unlike the
                // notification request.
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Appends one CommentsItem per server comment to commentsItems without clearing it first. Each
     * gets its loop index as id, so three comments get "0", "1" and "2", and all start out not
     * loading.
     */
    public void getComments(CardViewItem card) {
        int i = 0;
        cardViewItem = card;

        if (cardViewItem.getData().getFeedComments() != null) {
            for (ActivitiesFeedModel.FeedComment feed : cardViewItem.getData().getFeedComments()) {
                // Hidden once per comment; the empty message reappears below only if the list is
                // still empty.
                errorContainer.setVisibility(View.GONE);

                CommentsItem comment = new CommentsItem(String.valueOf(feed.getPersonId()),
                        feed.getPersonName(),
                        feed.getText(),
                        DateUtil.convertUnixTimestampNormal(feed.getCreatedAt()), false, String.valueOf(i),
                        cardViewItem.getData().getId());
                commentsItems.add(comment);
                adapter.notifyDataSetChanged();
                i++;
            }

            // With a non-null but empty comment list, the loop never runs and this shows the empty
            // message, as does the null branch.
            if (commentsItems.isEmpty()) {
                errorContainer.setVisibility(View.VISIBLE);
            }
        } else {
            errorContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLayout() {
        this.errorContainer = (RelativeLayout) this.findViewById(R.id.error_message);
        this.progressBarContainer = (RelativeLayout) this.findViewById(R.id.progress_bar_container);
        commentsList = (ListView) this.findViewById(R.id.comments_list);
        commentInput = (EditText) this.findViewById(R.id.comment_input);
        sendButton = (ImageButton) this.findViewById(R.id.send_button);
        session = new SessionManager(this);
        layoutActivity = (RelativeLayout) this.findViewById(R.id.layout_activity);
        imgBadge = (ImageView) this.findViewById(R.id.img_badge);
        imgBadge2 = (ImageView) this.findViewById(R.id.img_badge_2);
        txtTitle = (TextView) this.findViewById(R.id.txt_title);

        txtHour = (TextView) this.findViewById(R.id.txt_hour);
        txtDescription = (TextView) this.findViewById(R.id.txt_description);
        layoutLike = (LinearLayout) this.findViewById(R.id.layout_like);
        layoutMessage = (LinearLayout) this.findViewById(R.id.layout_message);
        layoutPeople = (LinearLayout) this.findViewById(R.id.layout_people);
        imgLike_ = (ImageView) this.findViewById(R.id.img_like_);
        txtLikeDesc = (TextView) this.findViewById(R.id.txt_like_desc);
        imgChat_ = (ImageView) this.findViewById(R.id.img_chat_);
        txtChatDesc = (TextView) this.findViewById(R.id.txt_chat_desc);
        progress = (ProgressBar) this.findViewById(R.id.progress);
        imgProfile = (ImageView) this.findViewById(R.id.img_profile_photo);
    }

    @Override
    public void startProperties() {
        // Assigned before startPropertiesFeed, whose SessionManager and later click handlers rely
        // on it.
        context = this;
        commentsItems = new ArrayList<>();
        // The third argument registers this activity as the CommentsInterface callback for delete
        // actions.
        adapter = new CommentsAdapter(this, commentsItems, this);
        commentsList.setAdapter(adapter);
        layoutMessage.setVisibility(LinearLayout.INVISIBLE);

        startPropertiesFeed();
    }

    @Override
    public void defineListeners() {

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays a fade-in on each press, whether or not a comment is sent.
                Animation push = AnimationUtils.loadAnimation(FeedDetailActivity.this, R.anim.abc_fade_in);
                sendButton.startAnimation(push);

                // Text that is only whitespace trims to empty and is discarded; the field is
                // cleared in both cases.
                String body = commentInput.getText().toString().trim();

                if (!body.isEmpty()) {
                    makeAComment(body);
                }
                commentInput.getText().clear();
            }
        });

        layoutPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Tapping before the feed has loaded does nothing.
                    if (cardViewItem != null) {
                        Intent intent = new Intent(context, PeopleLikeActivity.class);
                        intent.putExtra("ID", cardViewItem.getData().getId());

                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e("TEXTE", e.getMessage());
                    e.getMessage();
                }
            }
        });
    }

    @Override
    public void doRequest() {
    }

    /**
     * params[0] is the feed id and params[1] the comment id, the order removeComments passes them
     * in. The local list is changed only in the success branch, after the server confirms the
     * removal.
     */
    @Override
    public void doRequest(final String... params) {
        SessionManager sm = new SessionManager(this);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = apiService.commentRemove(params[0], params[1], sm.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        // Removes only the first item whose id matches, then asks the adapter to
                        // adjust the ids from that index on. A comment still waiting for its send
                        // reply has an empty id and cannot match.
                        for (int i = 0; i < commentsItems.size(); i++) {
                            if (commentsItems.get(i).getCommentid().equals(params[1])) {
                                commentsItems.remove(i);
                                adapter.moveUpIdsFrom(i);
                                break;
                            }
                        }

                        if (commentsItems.isEmpty()) {
                            errorContainer.setVisibility(View.VISIBLE);
                        }

                        adapter.notifyDataSetChanged();
                        // Keeps the card's comment count equal to the list length, e.g. 4 after
                        // deleting one of 5.
                        cardViewItem.setQuantComments(commentsItems.size());
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), FeedDetailActivity.this);
                                break;

                            default:
                                Snackbar.make(FeedDetailActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }

                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(FeedDetailActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures are only logged; the comment stays on screen.
                Log.e("Erro", t.getMessage());
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    public void makeAComment(String body) {
        // Without a loaded card there is no feed id to comment on, so nothing happens.
        if (cardViewItem == null) {
            return;
        }
        SimpleDateFormat newDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // The local device time stands in for the creation time the server would give.
        String date = newDateFormat.format(new Date());
        // Reads the logged-in user stored under "USER"; its id and name label the comment.
        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

        CommentsItem comment = new CommentsItem(String.valueOf(authenticationModel.getData().getId()),
                authenticationModel.getData().getName(), body,
                date, true, "", cardViewItem.getData().getId());
        commentsItems.add(comment);
        adapter.notifyDataSetChanged();

        errorContainer.setVisibility(View.GONE);

        if (ConnectionChecker.checkConnection(this)) {
            doRequestComment(cardViewItem.getData().getId(), body, comment);
        }

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            if (getCurrentFocus() != null) {
                // Hides the soft keyboard only when some view still has focus.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * On success the placeholder comment is taken out through the adapter and, with loading
     * cleared and its new id set, added back to commentsItems, so it ends up last. On a rejected
     * reply or a transport failure the placeholder is removed and the user is told why.
     */
    public void doRequestComment(String feedID, String message, final CommentsItem comment) {

        retrofit.client().interceptors().add(new LoggingInterceptor());
        if (session == null) {
            session = new SessionManager(FeedDetailActivity.this.getApplicationContext());
        }
        Call<SimplePojoModel> call = apiService.doComment(feedID, message, session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofitInstance) {
                try {
                    if (response.isSuccess()) {

                        adapter.remove(comment);
                        adapter.notifyDataSetChanged();
                        comment.setLoading(false);
                        // The id becomes the comment's position after the sent ones (as the server
                        // names it). This is the id the delete handler later matches on.
                        comment.setCommentid(adapter.nextCommentId());
                        commentsItems.add(comment);
                        adapter.notifyDataSetChanged();
                        // Updates the card's count only on success; a rejected comment leaves the
                        // count unchanged.
                        cardViewItem.setQuantComments(commentsItems.size());
                    } else {
                        adapter.remove(comment);
                        adapter.notifyDataSetChanged();
                        comment.setLoading(false);

                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), FeedDetailActivity.this);
                                break;

                            default:
                                Snackbar.make(FeedDetailActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions here are only logged, so the placeholder may stay if the failure
                    // happened before it was removed.
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                adapter.remove(comment);
                comment.setLoading(false);
                adapter.notifyDataSetChanged();
                Snackbar.make(FeedDetailActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void removeComments(String commentID, String feedID) {
        if (ConnectionChecker.checkConnection(this)) {
            doRequest(feedID, commentID);
        }
    }

    /**
     * Sets the profile tap for any card with data, but fills the header, likes and like listener
     * only when the feed type is 0. For other types the card fields and layoutActivity are left as
     * they were.
     */
    public void feed(final CardViewItem cardViewListItem) {
        final AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

        if (cardViewListItem.getData() != null) {
            imgProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A person id of -1 means there is no profile to open.
                    if (cardViewListItem.getData().getPersonId() != -1) {
                        Intent intent = new Intent(context, ProfileActivity.class);
                        intent.putExtra("ID", cardViewListItem.getData().getPersonId());

                        context.startActivity(intent);
                    }
                }
            });

            // Group type is used as the feed type when feed type is null. If both are null, the
            // comparison with 0 below unboxes null and throws, and the caller's catch logs it.
            if (cardViewListItem.getData().getFeedType() == null && cardViewListItem.getData().getGroupType() != null) {
                cardViewListItem.getData().setFeedType(cardViewListItem.getData().getGroupType());
            }

            if (cardViewListItem.getData().getFeedType() == 0) {
                layoutActivity.setVisibility(View.VISIBLE);

                Picasso.with(context)
                        .load(cardViewListItem.getData().getPhoto())
                        .error(R.drawable.ic_photo_standart)
                        .transform(new CircleTransform())
                        .into(imgBadge);

                if (cardViewListItem.getData().getSecondPhoto() != null) {
                    imgBadge2.setVisibility(View.VISIBLE);
                    Picasso.with(context)
                            .load(cardViewListItem.getData().getSecondPhoto())
                            .error(R.drawable.ic_photo_standart)
                            .into(imgBadge2);
                } else {
                    imgBadge2.setVisibility(View.GONE);
                }

                txtTitle.setText(cardViewListItem.getData().getTitle());
                txtHour.setText(DateUtil.convertUnixTimestampNormal(String.valueOf(cardViewListItem.getData().getCreatedAt())));
                txtDescription.setText(cardViewListItem.getData().getMessage());

                // hasLike is recomputed from the like list, not trusted from the response. For
                // example, likes from persons 7 and 12 with user 12 logged in give a count of 2,
                // hasLike true and the label "(2) Curtir".
                cardViewListItem.getData().setHasLike(false);
                int countLikes = 0;

                if (cardViewListItem.getData().getFeedLikes() != null) {
                    countLikes = cardViewListItem.getData().getFeedLikes().size();

                    for (int i = 0; i < cardViewListItem.getData().getFeedLikes().size(); i++) {
                        Log.e("IDS", cardViewListItem.getData().getFeedLikes().get(i).getPersonId() + " - " + authenticationModel.getData().getId());
                        // The ids are compared with equals, so matching depends on both ids having
                        // the same boxed type.
                        if (cardViewListItem.getData().getFeedLikes().get(i).getPersonId().equals(authenticationModel.getData().getId())) {

                            cardViewListItem.getData().setHasLike(true);
                        }
                    }
                }

                txtLikeDesc.setText("(" + countLikes + ") Curtir");

                try {
                    if (cardViewListItem.getData().getHasLike()) {
                        imgLike_.setImageResource(R.drawable.ic_like);
                    } else {
                        imgLike_.setImageResource(R.drawable.ic_like_gray);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                layoutLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Sends the opposite of the current hasLike. hasLike changes only when
                            // a reply succeeds, so two taps before the reply both send the same
                            // value.
                            doRequestLike(cardViewListItem.getData().getId(), !cardViewListItem.getData().getHasLike(),
                                    imgLike_, txtLikeDesc);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });
            }
        }
    }

    /**
     * The icon, hasLike and count label are all set from the server's reply, not from the
     * requested value, so the screen follows the server's state. It writes to the cardViewItem
     * field, which is the same card that feed received.
     */
    public void doRequestLike(String feedID, boolean like, final ImageView img, final TextView txt) {

        retrofit.client().interceptors().add(new LoggingInterceptor());
        final Call<LikeModel> call2 = apiService.doLikeFeed(feedID, like, session.getString("TOKEN"));

        call2.enqueue(new Callback<LikeModel>() {

            @Override
            public void onResponse(Response<LikeModel> response, Retrofit retrofitInstance) {

                try {
                    if (response.isSuccess()) {

                        if (response.body().getData().getHasLike()) {
                            img.setImageResource(R.drawable.ic_like);
                        } else {
                            img.setImageResource(R.drawable.ic_like_gray);
                        }

                        cardViewItem.getData().setHasLike(response.body().getData().getHasLike());
                        txt.setText("(" + response.body().getData().getLikeCount() + ") Curtir");
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), FeedDetailActivity.this);
                                break;

                            default:
                                Snackbar.make(FeedDetailActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Uses the resource-id overload of Snackbar.make, unlike the other callbacks,
                // which pass a resolved string.
                Snackbar.make(FeedDetailActivity.this, R.string.connection_fail);
            }
        });
    }
}
