/*
 * Shows the comments of one feed item passed in the FEED extra, lets the user post new ones, and
 * handles removal requests. getComments turns the existing comments into CommentsItem entries with
 * positional ids "0", "1", and so on. The adapter shares the commentsItems list, so each change to
 * that list is followed by notifyDataSetChanged. makeAComment adds a new comment right away in a
 * loading state, and doRequestComment then either confirms it or removes it. Removals come in
 * through removeComments, part of the CommentsInterface that the adapter receives as this, and are
 * sent by doRequest(feedID, commentID). After each confirmed add or removal, the comment count on
 * the shared CardViewItem is updated.
 */
package br.com.lorbelor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import br.com.lorbelor.activities.ActivitiesFeedModel;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.comments.CommentsAdapter;
import br.com.lorbelor.comments.CommentsInterface;
import br.com.lorbelor.comments.CommentsItem;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.rides.CardViewItem;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class CommentsActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants, CommentsInterface {
    private CommentsAdapter adapter;
    private CardViewItem cardViewItem;
    private EditText commentInput;
    private List<CommentsItem> commentsItems;
    private ListView commentsList;
    private RelativeLayout errorContainer;
    private RelativeLayout progressBarContainer;
    private ImageButton sendButton;
    private SessionManager session;
    private String TAG = "JRF";

    /**
     * getComments runs last because it fills the list and adapter that startProperties creates;
     * running it earlier would reach null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        setLayout();
        startProperties();
        defineListeners();
        getComments();
    }

    public void setLayout() {
        this.errorContainer = (RelativeLayout) findViewById(R.id.error_message);
        this.progressBarContainer = (RelativeLayout) findViewById(R.id.progress_bar_container);
        this.commentsList = (ListView) findViewById(R.id.comments_list);
        this.commentInput = (EditText) findViewById(R.id.comment_input);
        this.sendButton = (ImageButton) findViewById(R.id.send_button);
        // The session is created here, during layout binding, so it already exists when
        // makeAComment reads USER.
        this.session = new SessionManager(this);
    }

    public void startProperties() {
        // The adapter holds this same list instance, so every add or remove on commentsItems is
        // what the list view displays.
        this.commentsItems = new ArrayList<>();
        this.adapter = new CommentsAdapter(this, this.commentsItems, this);
        this.commentsList.setAdapter(this.adapter);
    }

    private void getComments() {
        // Without the FEED extra nothing is loaded, cardViewItem stays null and the error view is
        // left as it is.
        if (getIntent().hasExtra("FEED")) {
            int i = 0;
            this.cardViewItem = (CardViewItem) getIntent().getSerializableExtra("FEED");
            if (!(this.cardViewItem == null || this.cardViewItem.getData() == null || this.cardViewItem.getData().getFeedComments() == null)) {
                for (ActivitiesFeedModel.FeedComment feed : this.cardViewItem.getData().getFeedComments()) {
                    this.errorContainer.setVisibility(View.GONE);
                    // Each comment takes its loop index as its id, so the third comment gets "2".
                    // These are the ids that removal requests pass back and match against.
                    // Comments loaded here are never marked as loading.
                    CommentsItem comment = new CommentsItem(String.valueOf(feed.getPersonId()), feed.getPersonName(), feed.getText(), DateUtil.convertUnixTimestampNormal(feed.getCreatedAt()), false, String.valueOf(i), this.cardViewItem.getData().getId());
                    this.commentsItems.add(comment);
                    this.adapter.notifyDataSetChanged();
                    i++;
                }
                // The loop hides the error view only when it runs at least once, so a feed with an
                // empty comment list shows the error view instead.
                if (this.commentsItems.isEmpty()) {
                    this.errorContainer.setVisibility(View.VISIBLE);
                }
            } else {
                this.errorContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public void defineListeners() {
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation push = AnimationUtils.loadAnimation(CommentsActivity.this, R.anim.abc_fade_in);
                CommentsActivity.this.sendButton.startAnimation(push);
                // The input is trimmed, so text made only of spaces is not posted. The field is
                // cleared either way.
                String body = CommentsActivity.this.commentInput.getText().toString().trim();
                if (!body.isEmpty()) {
                    CommentsActivity.this.makeAComment(body);
                }
                CommentsActivity.this.commentInput.getText().clear();
            }
        });
    }

    public void doRequest() {
    }

    /**
     * params[0] is the feed id and params[1] the comment id, in the order removeComments passes
     * them. Fewer than two values throws ArrayIndexOutOfBoundsException before any request is
     * made.
     */
    public void doRequest(final String... params) {
        SessionManager session = new SessionManager(this);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<SimplePojoModel> call = this.apiService.commentRemove(params[0], params[1], session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<SimplePojoModel>() {
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofitInstance) {
                try {
                    if (response.isSuccess()) {
                        // Only the first item whose id equals the removed comment id is taken out,
                        // and its index is then passed to the adapter's moveUpIdsFrom.
                        for (int i = 0; i < CommentsActivity.this.commentsItems.size(); i++) {
                            if (((CommentsItem) CommentsActivity.this.commentsItems.get(i)).getCommentid().equals(params[1])) {
                                CommentsActivity.this.commentsItems.remove(i);
                                CommentsActivity.this.adapter.moveUpIdsFrom(i);
                                break;
                            }
                        }
                        if (CommentsActivity.this.commentsItems.isEmpty()) {
                            CommentsActivity.this.errorContainer.setVisibility(View.VISIBLE);
                        }
                        CommentsActivity.this.adapter.notifyDataSetChanged();
                        // The feed item's count follows the list size, which also includes any
                        // comments still waiting for confirmation.
                        CommentsActivity.this.cardViewItem.setQuantComments(CommentsActivity.this.commentsItems.size());
                        return;
                    }
                    switch (response.code()) {
                        case 401:
                            ExpiredConnection.expired(response.errorBody().string(), CommentsActivity.this);
                            break;
                        default:
                            Snackbar.make(CommentsActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                            break;
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(CommentsActivity.this, CommentsActivity.this.getString(R.string.connection_fail));
                }
            }

            // Unlike the other callbacks, a network failure here is only logged: the comment stays
            // in the list and no message is shown.
            public void onFailure(Throwable t) {
                Log.e("Erro", t.getMessage());
            }
        });
    }

    /**
     * The comment is listed at once with the local time formatted as day/month/year hours:minutes,
     * marked as loading and with an empty id. Without a connection no request is sent, so it stays
     * listed in the loading state.
     */
    @SuppressLint({"SimpleDateFormat"})
    public void makeAComment(String body) {
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
        AuthenticationModel authenticationModel = (AuthenticationModel) this.session.getObject("USER", AuthenticationModel.class);
        CommentsItem comment = new CommentsItem(String.valueOf(authenticationModel.getData().getId()), authenticationModel.getData().getName(), body, date, true, "", this.cardViewItem.getData().getId());
        this.commentsItems.add(comment);
        this.adapter.notifyDataSetChanged();
        this.errorContainer.setVisibility(View.GONE);
        if (ConnectionChecker.checkConnection(this)) {
            doRequestComment(this.cardViewItem.getData().getId(), body, comment);
        }
        try {
            // "input_method" is the system service name for InputMethodManager. The keyboard is
            // hidden only when some view has focus, because a focused view's window token is
            // needed.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * comment is final so that every callback works on the same object that makeAComment added to
     * the list.
     */
    public void doRequestComment(String feedID, String message, final CommentsItem comment) {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        if (this.session == null) {
            this.session = new SessionManager(getApplicationContext());
        }
        Call<SimplePojoModel> call = this.apiService.doComment(feedID, message, this.session.getString("TOKEN"));
        call.enqueue(new retrofit.Callback<SimplePojoModel>() {
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofitInstance) {
                try {
                    if (response.isSuccess()) {
                        // On success the placeholder is taken out and re-added at the end, no
                        // longer loading. Its id becomes one past the highest id listed at that
                        // moment: with ids "0", "1" and "2" listed, the id is "3".
                        CommentsActivity.this.adapter.remove(comment);
                        CommentsActivity.this.adapter.notifyDataSetChanged();
                        comment.setLoading(false);
                        comment.setCommentid(CommentsActivity.this.adapter.nextCommentId());
                        CommentsActivity.this.commentsItems.add(comment);
                        CommentsActivity.this.cardViewItem.setQuantComments(CommentsActivity.this.commentsItems.size());
                        CommentsActivity.this.adapter.notifyDataSetChanged();
                        return;
                    }
                    // On an HTTP error the comment is removed through the adapter and its loading
                    // flag is cleared before the status is examined. Even if reading the error
                    // body throws afterwards, the comment is already gone.
                    CommentsActivity.this.adapter.remove(comment);
                    CommentsActivity.this.adapter.notifyDataSetChanged();
                    comment.setLoading(false);
                    switch (response.code()) {
                        case 401:
                            ExpiredConnection.expired(response.errorBody().string(), CommentsActivity.this);
                            break;
                        default:
                            Snackbar.make(CommentsActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                            break;
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }

            // A network failure drops the optimistic comment from the list and tells the user.
            public void onFailure(Throwable t) {
                CommentsActivity.this.adapter.remove(comment);
                CommentsActivity.this.adapter.notifyDataSetChanged();
                comment.setLoading(false);
                Log.e("Erro", t.getMessage());
                Snackbar.make(CommentsActivity.this, CommentsActivity.this.getString(R.string.connection_fail));
            }
        });
    }

    /**
     * super.onBackPressed runs first and finishes this screen. MainActivity is then started with a
     * boolean FEED extra set to true.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("FEED", true);
        // the MainActivity below is replaced, not stacked twice
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The arguments are swapped on the way in, because doRequest expects the feed id first and the
     * comment id second.
     */
    public void removeComments(String commentID, String feedID) {
        if (ConnectionChecker.checkConnection(this)) {
            doRequest(feedID, commentID);
        }
    }
}
