/*
 * Shows the logged-in user's profile header above four tabs. The header is first filled from the
 * cached session user (photo and name); then, if a connection exists, doRequest fetches the full
 * profile with the user id and the stored "TOKEN". A successful response fills location, ride
 * count, rating, level name and level image, keeps the model for getProfile, and broadcasts it
 * inside the app's own package. A 401 is passed to ExpiredConnection and other errors show a
 * snackbar. The options menu opens notifications, profile editing or people search.
 */
package br.com.lorbelor.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.EditProfileActivity;
import br.com.lorbelor.LevelActivity;
import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.PeopleSearchActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.profile.AboutFragment;
import br.com.lorbelor.profile.FriendsFragment;
import br.com.lorbelor.profile.ImpactFragment;
import br.com.lorbelor.profile.MyRidesFragment;
import br.com.lorbelor.profile.ProfileModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.MenuUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ProfileFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants {

    private View view;
    private SessionManager session;
    /**
     * Set in startProperties; setupViewPager and doRequest each read their own local copy from the
     * session instead.
     */
    private AuthenticationModel authenticationModel;
    /**
     * Null until the first successful response, so getProfile returns null before then.
     */
    private ProfileModel profile;
    private LinearLayout layoutlevel;

    private Menu menu;

    private ProgressBar progress;

    private ImageView imgProfilePhoto;
    private TextView txtName;
    private TextView txtDescription;
    private TextView txtEval;

    private TextView txtNick;
    private ImageView imgProfileAvatar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        // setLayout must come before startProperties, because startProperties and doRequest write
        // into views looked up here.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Perfil");

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager_profile);
        // The adapter must be attached before tabLayout.setupWithViewPager below, since the tabs
        // take their titles from it.
        setupViewPager(viewPager);

        progress = (ProgressBar) view.findViewById(R.id.progress);
        imgProfilePhoto = (ImageView) view.findViewById(R.id.img_profile_photo);
        txtName = (TextView) view.findViewById(R.id.txt_name);
        txtDescription = (TextView) view.findViewById(R.id.txt_description);

        txtNick = (TextView) view.findViewById(R.id.txt_nick);
        imgProfileAvatar = (ImageView) view.findViewById(R.id.img_profile_avatar);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs_profile);
        txtEval = (TextView) view.findViewById(R.id.txt_eval);
        layoutlevel = (LinearLayout) view.findViewById(R.id.layout_level);
        tabLayout.setupWithViewPager(viewPager);

    }

    private void setupViewPager(ViewPager viewPager) {
        // Child fragment manager because the tab fragments are nested inside this fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        session = new SessionManager(getActivity());
        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

        ImpactFragment impact = new ImpactFragment();
        Bundle bundle = new Bundle();
        // Only the impact tab receives the user id, under "ID"; the other three tabs are created
        // without arguments.
        bundle.putInt("ID", authenticationModel.getData().getId());
        impact.setArguments(bundle);

        // Insertion order fixes tab positions: 0 SOBRE, 1 CARONAS, 2 IMPACTO, 3 AMIGOS.
        adapter.addFragment(new AboutFragment(), "SOBRE");
        adapter.addFragment(new MyRidesFragment(), "CARONAS");
        adapter.addFragment(impact, "IMPACTO");
        adapter.addFragment(new FriendsFragment(), "AMIGOS");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void defineListeners() {
        layoutlevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LevelActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void startProperties() {
        session = new SessionManager(getActivity());
        authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

        // If the photo fails to load, ic_photo_standart is shown instead.
        Picasso.with(getActivity())
                .load(authenticationModel.getData().getPhoto())
                .error(R.drawable.ic_photo_standart)
                .transform(new CircleTransform())
                .into(imgProfilePhoto);

        txtName.setText(authenticationModel.getData().getName());

        // Offline, only the photo and name are filled; description, rating, level and avatar stay
        // as the layout sets them.
        if (ConnectionChecker.checkConnection(getActivity())) {
            doRequest();
        }
    }

    @Override
    public void doRequest() {
        // Shown here and hidden at the start of onResponse and in onFailure.
        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
        // The token is read as a separate session string under "TOKEN", not from the "USER"
        // object.
        Call<ProfileModel> call = apiService.getUser(authenticationModel.getData().getId(), session.getString("TOKEN"));

        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Response<ProfileModel> response, Retrofit retrofit) {
                try {
                    // Hidden before any parsing, so it is gone even if the code below throws into
                    // the catch.
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {

                        // Example: city "Recife - PE" and 12 rides give "Recife - PE | 12 caronas
                        // | ", trailing separator included.
                        String val = response.body().getData().getCityAndState() + " | " + response.body().getData().getRideCount() + " caronas" + " | ";

                        // Pattern "0.00" always gives two decimals: 4.5 becomes "4.50", 4.567
                        // becomes "4.57".
                        DecimalFormat df = new DecimalFormat("0.00");
                        txtEval.setText(df.format(response.body().getData().getReviewResume().getAverage()));

                        // Stored before broadcasting, so getProfile already returns it when
                        // receivers react.
                        profile = response.body();
                        updateMyActivity(getActivity(), profile);

                        txtNick.setText(response.body().getData().getInventory().getLevelClass().getName());
                        txtDescription.setText(val);

                        Picasso.with(getActivity())
                                .load(response.body().getData().getInventory().getLevelClass().getMap())
                                .error(R.drawable.ic_photo_standart)
                                .transform(new CircleTransform())
                                .into(imgProfileAvatar);
                    } else {
                        // A 401 hands the raw error body to ExpiredConnection; any other code
                        // shows the message parsed by the error helper from the implemented
                        // interfaces.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), getActivity());
                                break;
                            default:
                                Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    if (getActivity() != null) {
                        Snackbar.make(getActivity(), "Erro ao carregar o perfil");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Network or conversion failure: progress is hidden and a generic message shown
                // only if still attached.
                progress.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Snackbar.make(getActivity(), "Erro ao carregar o perfil");
                }
            }
        });



    }

    @Override
    public void doRequest(String... params) {

    }

    /**
     * setPackage limits delivery of the "unique_name" broadcast to receivers in this app; putExtra
     * with a ProfileModel compiles only if it is Serializable or Parcelable.
     */
    static void updateMyActivity(Context context, ProfileModel message) {

        Intent intent = new Intent("unique_name");
        intent.setPackage(context.getPackageName());
        intent.putExtra("OBJECT", message);
        //send broadcast
        context.sendBroadcast(intent);
    }

    /**
     * Latest profile from a successful request, or null.
     */
    public ProfileModel getProfile() {
        return profile;
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index i
     * gives the tab's fragment and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Throws on an index outside the list; ViewPager only asks for positions below
            // getCount.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is stored so onOptionsItemSelected can clear the notification indicator on this
        // same Menu.
        inflater.inflate(R.menu.menu_my_profile, menu);

        super.onCreateOptionsMenu(menu, inflater);

        this.menu = menu;

        // Uses 2, the same value passed to disableNotification below.
        MenuUtil.updateNotification(menu, getActivity(), 2);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_notification:
                MenuUtil.disableNotification(menu, getActivity(), 2);

                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                startActivity(intent);
                return true;

            // Edit and search only start their activities; no result is awaited and the header is
            // not refreshed here.
            case R.id.action_edit:
                Intent intentEdit = new Intent(getActivity(), EditProfileActivity.class);
                startActivity(intentEdit);
                return true;
            case R.id.action_search:
                Intent intentS = new Intent(getActivity(), PeopleSearchActivity.class);
                startActivity(intentS);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
