/*
 * A fragment that shows one testimony — text, author name, circular photo and positive and
 * negative reaction counts — and lets the user like it, dislike it or clear a reaction.
 * testimony() must be called before the view is created, because startProperties either fills the
 * views from it or, when it is null, hides both reaction controls and disables the photo. The
 * reaction flag is shared by populate, the two click listeners and the request callback: it
 * records whether a reaction is currently set and decides whether a tap sends 1, -1 or 0.
 * doRequest(int) sends the chosen value and, on success, takes the new counts from the server and
 * repaints both icons.
 */
package br.com.lorbelor.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.lorbelor.R;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.squareup.picasso.Picasso;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ProfileAboutTestimony
        extends Fragment
        implements ActivityStartProperties, RetrofitInterface, Constants {


    private View view;

    private TextView txtTestimony;
    private TextView txtNumberPos;
    private TextView txtNumberNeg;
    private TextView txtName;
    private ImageView imgProfilePhoto;
    /**
     * Set through testimony() before onCreateView; when it stays null, the reaction controls are
     * hidden and never clickable.
     */
    private ProfileModel.Testimony testimony;
    private ImageView imgLike;
    private ImageView imgDislike;
    private SessionManager session;
    /**
     * True while the user has a like or dislike recorded; while it is true, either tap sends 0 to
     * clear it.
     */
    private boolean reaction = false;
    private LinearLayout layoutDoLike;
    private LinearLayout layoutDoDislike;



    /**
     * Only stores the value; called after the view exists, it does not refresh what is already
     * shown.
     */
    public void testimony(ProfileModel.Testimony testimony){
        this.testimony = testimony;
    }

    private void populate(ProfileModel.Testimony testimony) {
        txtTestimony.setText(testimony.getText());
        txtNumberPos.setText(String.valueOf(testimony.getPositiveReactionCount()));
        txtNumberNeg.setText(String.valueOf(testimony.getNegativeReactionCount()));
        txtName.setText(testimony.getPersonName());

        // Loaded asynchronously with a circular crop, falling back to the standard photo drawable
        // if loading fails.
        Picasso
                .with(getActivity())
                .load(testimony.getPhoto())
                .error(R.drawable.ic_photo_standart)
                .transform(new CircleTransform())
                .into(imgProfilePhoto);

        // positiveReacted has three states. true marks the like icon, false marks the dislike
        // icon, and null leaves both as the layout defines them. A like or dislike already given
        // sets reaction, so the next tap clears it.
        reaction = testimony.getPositiveReacted() != null;
        if(testimony.getPositiveReacted() != null && testimony.getPositiveReacted()){
            Picasso
                    .with(getActivity())
                    .load(R.drawable.ic_like)
                    .error(R.drawable.ic_like_gray)
                    .into(imgLike);

        }else if(testimony.getPositiveReacted() != null && !testimony.getPositiveReacted()){
            Picasso
                    .with(getActivity())
                    .load(R.drawable.ic_dont_like)
                    .error(R.drawable.ic_dont_like_gray)
                    .into(imgDislike);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_profile_about_testimony, container, false);
        } catch (InflateException e) {
            e.getMessage();
        }


        setLayout();
        startProperties();
        defineListeners();

        return view;
    }

    @Override
    public void setLayout() {
        txtTestimony = (TextView) view.findViewById(R.id.txt_testimony);
        txtNumberPos = (TextView) view.findViewById(R.id.txt_number_pos);
        txtNumberNeg = (TextView) view.findViewById(R.id.txt_number_neg);
        txtName = (TextView) view.findViewById(R.id.txt_name);
        imgProfilePhoto = (ImageView) view.findViewById(R.id.img_profile_photo);
        layoutDoLike = (LinearLayout) view.findViewById(R.id.layout_do_like);
        layoutDoDislike = (LinearLayout) view.findViewById(R.id.layout_do_dislike);
        imgLike = (ImageView) view.findViewById(R.id.img_like_);
        imgDislike = (ImageView) view.findViewById(R.id.img_dislike_);
    }

    @Override
    public void startProperties() {
        session = new SessionManager(getActivity());

        // With no testimony, the text views keep their layout defaults and only the reaction
        // controls and photo are changed.
        if(testimony != null){
            populate(testimony);

        }else{
            layoutDoLike.setVisibility(View.GONE);
            layoutDoDislike.setVisibility(View.GONE);
            imgProfilePhoto.setEnabled(false);
        }
    }

    @Override
    public void defineListeners() {
        layoutDoLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle ignores which reaction is set: after a like, tapping dislike sends 0
                // and clears it rather than switching to -1, and a second tap is needed to
                // dislike.
                if(reaction){
                    doRequest(0);
                }else{
                    doRequest(1);
                }
            }
        });

        layoutDoDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(reaction){
                    doRequest(0);
                }else{
                    doRequest(-1);

                }
            }
        });
    }

    @Override
    public void doRequest() {

    }

    /**
     * like is 1 for like, -1 for dislike and 0 for clear. It uses testimony.getId(), which is safe
     * to call here only because the controls that call this are hidden when testimony is null.
     */
    public void doRequest(final int like) {
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<ProfileTestimonyLikeModel> call = this.apiService.doLikeTestimony(testimony.getId(),
                like, session.getString("TOKEN"));
        call.enqueue(new Callback<ProfileTestimonyLikeModel>() {
            @Override
            public void onResponse(Response<ProfileTestimonyLikeModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        // The flag follows the last value the server accepted, not the icon
                        // previously shown.
                        if(like != 0){
                            reaction = true;
                        }else{
                            reaction = false;
                        }
                        // Counts come from the response data rather than being adjusted locally,
                        // so they reflect other users' reactions too.
                        txtNumberPos.setText(String.valueOf(response.body().getData().getPositiveReactionCount()));
                        txtNumberNeg.setText(String.valueOf(response.body().getData().getNegativeReactionCount()));

                        // 0 grays both icons; 1 colors like and grays dislike; any other value,
                        // meaning -1 here, colors dislike and grays like.
                        if(like == 0){
                            Picasso
                                    .with(getActivity())
                                    .load(R.drawable.ic_like_gray)
                                    .into(imgLike);
                            Picasso
                                    .with(getActivity())
                                    .load(R.drawable.ic_dont_like_gray)
                                    .into(imgDislike);

                        }else if(like ==  1){
                            Picasso.with(getActivity())
                                    .load(R.drawable.ic_like)
                                    .error(R.drawable.ic_like)
                                    .into(imgLike);
                            Picasso
                                    .with(getActivity())
                                    .load(R.drawable.ic_dont_like_gray)
                                    .into(imgDislike);
                        }else{
                            Picasso.with(getActivity())
                                    .load(R.drawable.ic_dont_like)
                                    .error(R.drawable.ic_dont_like)
                                    .into(imgDislike);
                            Picasso
                                    .with(getActivity())
                                    .load(R.drawable.ic_like_gray)
                                    .into(imgLike);

                        }

                    } else {
                        // Same error handling as the rides list: 401 goes to ExpiredConnection,
                        // and other codes show the server's message.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), getActivity());
                                break;
                            default:
                                Snackbar.make(getActivity(), RetrofitInterface.error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null body or data, is
                    // logged and shown as a connection failure.
                    Log.e("ERROR", e.getMessage());

                    Snackbar.make(getActivity(), R.string.connection_fail);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On a transport failure the flag, counts and icons stay as they were, so the same
                // tap can simply be retried.
                Snackbar.make(getActivity(), R.string.connection_fail);
            }
        });

    }


    /**
     * Empty overload required by the interface; reactions go through doRequest(int).
     */
    @Override
    public void doRequest(String... optional) {

    }
}
