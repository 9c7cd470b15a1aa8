/*
 * Shows the rides screen as a tabbed pager of ride list, passenger list and map, and keeps four
 * ride filter flags in step with the server. onActivityCreated runs setLayout, startProperties and
 * defineListeners in that order: setLayout creates the SessionManager whose token getFilters
 * needs, and it finds the button that defineListeners wires. getFilters fills the flags
 * asynchronously at start. The filter dialog later rewrites the flags, and doRequestFilters posts
 * all four back, broadcasting "unique_filter" when the server accepts them. The options menu
 * starts other screens or opens that dialog.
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
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.lorbelor.EvaluateUserRideActivity;
import br.com.lorbelor.NewRidePlacesActivity;
import br.com.lorbelor.NotificationActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.SearchRideActivity;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.configurations.ConfigurationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.rides.PassengerAvailableFragment;
import br.com.lorbelor.rides.RidesAvailableFragment;
import br.com.lorbelor.rides.RidesMapsFragment;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.MenuUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.yarolegovich.lovelydialog.LovelyChoiceDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Fragment started when Ride button pressed.
 *
 * @see Fragment
 * @see ActivityStartProperties
 * @see br.com.lorbelor.MainActivity
 *
 */
public class RidesFragment extends android.support.v4.app.Fragment implements ActivityStartProperties, RetrofitInterface, Constants {
    //Fragment view
    private View view;

    //Object Button that starts Activity to create a new ride
    private Button floatFab;

    /**
     * Created in setLayout from the host activity; both requests read the "TOKEN" entry from it,
     * and setupViewPager reads the stored "USER" object.
     */
    private SessionManager session;

    /**
     * Kept from onCreateOptionsMenu so the notification item can be changed when it is tapped in
     * onOptionsItemSelected.
     */
    private Menu menu;

    /**
     * Ride filters kept in sync with the server
     * friends[0]
     * friendsOfFriends[1]
     * publicRide[2]
     * oldRide[3]
     */
    boolean[] filters = new boolean[4];

    /**
     * Detaches any view kept from an earlier creation from its old parent, then inflates a fresh
     * one with attachToRoot false, because the fragment manager adds the returned view to the
     * container itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws InflateException, the field keeps its earlier value and that value
        // is returned.
        try {
            view = inflater.inflate(R.layout.fragment_ride, container, false);
        } catch (InflateException e) {
            e.getMessage();// map is already there, just return view as it is
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        // Must run before startProperties and defineListeners, because it assigns session and
        // floatFab, which they use.
        setLayout();
        startProperties();
        defineListeners();
    }

    /**
     * Set fragment layout and all layout components.
     */
    @Override
    public void setLayout() {

        /**
         * Remember if it is null returns error.
         */
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Caronas");


        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        session = new SessionManager(getActivity());
        // setupViewPager reads the user from session, so session has to be assigned on the line
        // above first.
        setupViewPager(viewPager);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Builds one tab per adapter page, labelled through getPageTitle, so it has to follow
        // setAdapter in setupViewPager.
        tabLayout.setupWithViewPager(viewPager);

        //Connect Fab object with fragment layout fab component
        floatFab = (Button) view.findViewById(R.id.float_fab);
    }

    /**
     * Set all tabs.
     *
     * @param viewPager ViewPagerAdapter
     */
    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        AuthenticationModel authenticationModel;
        try {

            authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

            // Drivers see the passenger list first and everyone else sees the ride list first; if
            // reading the stored user or its settings throws, the catch skips both list pages.
            if (authenticationModel.getData().getSetting().getIsDriver()) {
                adapter.addFragment(new PassengerAvailableFragment(), "PASSAGEIROS DISPONÍVEIS");
                adapter.addFragment(new RidesAvailableFragment(), "CARONAS DISPONÍVEIS");
            } else {
                adapter.addFragment(new RidesAvailableFragment(), "CARONAS DISPONÍVEIS");
                adapter.addFragment(new PassengerAvailableFragment(), "PASSAGEIROS DISPONÍVEIS");
            }
        } catch (Exception e) {
            e.getMessage();
        }
            // Added after the try, so the map is always the last page: a driver gets PASSAGEIROS,
            // CARONAS, MAPA, and a failed user read gets only MAPA.
            adapter.addFragment(new RidesMapsFragment(), "MAPA");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void startProperties() {
        // The response arrives later, so the flags stay all false until the settings request
        // answers.
        getFilters();
    }

    /**
     * Set all listeners such a OnClickListener, and callback for code that can take time.
     */
    @Override
    public void defineListeners() {
        //Set if user click on floating context menu
        floatFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewRidePlacesActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... args) {

    }

    /**
     * When fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before it is stored, and the notification icon is refreshed each
        // time the menu is created.
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);

        this.menu = menu;
        //Update notification icon
        MenuUtil.updateNotification(menu, getActivity(), 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true after the switch, and any other item is passed to the
        // superclass.
        final int id = item.getItemId();

        switch (id) {
            case R.id.action_evaluation:
                startActivity(new Intent(getActivity(), EvaluateUserRideActivity.class));
                break;

            case R.id.search:
                Intent intentSearch = new Intent(getActivity(), SearchRideActivity.class);
                // The "SEARCH" extra set to true is sent to SearchRideActivity.
                intentSearch.putExtra("SEARCH", true);
                startActivity(intentSearch);
                break;

            case R.id.action_filter:
                showMultiChoiceDialog();

                break;

            case R.id.action_notification:
                //Disable notification and open notifications screen
                MenuUtil.disableNotification(menu, getActivity(), 2);

                Intent intentNotification = new Intent(getActivity(), NotificationActivity.class);
                startActivity(intentNotification);

                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    public void getFilters() {

        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The settings request is authenticated with the token stored under "TOKEN".
        Call<ConfigurationModel> call = apiService.getSettings(session.getString("TOKEN"));
        call.enqueue(new Callback<ConfigurationModel>() {
            @Override
            public void onResponse(Response<ConfigurationModel> response, Retrofit retrofit) {
                try {
                    // Only a successful response with data overwrites the flags. A failure, or an
                    // exception such as a missing ride filter object, leaves the previous values,
                    // and onFailure does nothing.
                    if (response.isSuccess() && response.body().getData() != null) {

                        // Index order here matches the field's documentation and the argument
                        // order in doRequestFilters.
                        filters[0] = response.body().getData().getRideFilter().getFriends();

                        filters[1] = response.body().getData().getRideFilter().getFriendsOfFriends();

                        filters[2] = response.body().getData().getRideFilter().getPublicRide();

                        filters[3] = response.body().getData().getRideFilter().getOldRide();
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    public void doRequestFilters() {

        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Sends the current flags in index order 0 to 3, followed by the token.
        Call<SimplePojoModel> call = apiService.updateFilters(filters[0], filters[1], filters[2], filters[3], session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        // On success the broadcast lets listeners refresh. On a server error the
                        // error body is parsed for the message. Any exception, including one from
                        // reading that body, shows the connection failure text.
                        updateMyActivity(getActivity(), "update");
                    } else {
                        Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                    }
                } catch (Exception e) {
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(getActivity(), getString(R.string.connection_fail));
            }
        });

    }

    /**
     * The checkbox states come straight from filters, so the order of the resource array must
     * match the flag indices.
     */
    private void showMultiChoiceDialog() {
// Loading values from resources at arrays.xml
        String[] items = getResources().getStringArray(R.array.filters);

        new LovelyChoiceDialog(getActivity(), R.style.CheckBoxTintTheme)
                .setTopColorRes(R.color.colorPrimary)
                .setTopTitle(R.string.filters)
                .setIcon(R.drawable.ic_filter)
                .setItemsMultiChoice(items, filters, new LovelyChoiceDialog.OnItemsSelectedListener<String>() {
                    @Override
                    public void onItemsSelected(List<Integer> position, List<String> selectedNames) {

                        // Clears every flag and then sets only the returned positions, so the
                        // dialog selection replaces the flags wholesale; for example, positions
                        // [0, 2] give {true, false, true, false}.
                        for (int i = 0; i < filters.length; i++) {
                            filters[i] = false;
                        }

                        for (Integer integer : position) {
                            filters[integer] = true;
                        }

                        // Posts the new flags to the server on every confirm, without comparing
                        // them to the old ones.
                        doRequestFilters();
                    }
                })

                .setConfirmButtonText(R.string.confirm)
                .show();
    }

    /**
     * Keeps the pages and their titles in two parallel lists; addFragment appends to both, so
     * index i in one list matches index i in the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance that was added rather than creating a new one.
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

    /**
     * Sends a broadcast with action "unique_filter" and the text in extra "MSG"; the method is
     * static, so the caller supplies the context, which is getActivity in this fragment.
     */
    static void updateMyActivity(Context context,String message){
        Intent intent = new Intent("unique_filter");
        Log.e("TESTE", "RIDE");
        intent.putExtra("MSG",message);
        context.sendBroadcast(intent);
    }


}
