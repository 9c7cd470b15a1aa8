/*
 * Shows the detail screen of one ride entry, either a driver's offer or a passenger's request.
 * From it the user can ask for or offer a seat, open a chat or the poster's profile, and, for
 * their own entry, edit, share or close it. onCreate binds the views, then fills the header and
 * tabs from one of three intent sources: a JSON card under "RIDE", a newly built
 * RideParametersModel under "DETAIL", or an id under "RIDEDETAIL" that onResume fetches from the
 * server. Each path sets the same shared fields (isDriver, isMyRide, travel_ID, rideID,
 * rideGroupID, privacy, complete_address, date_route), which the click listeners, options menu,
 * share text and close dialogs read later. Network calls are enqueued through apiService, and
 * their callbacks update the views and these fields.
 */
package br.com.lorbelor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.rides.CardViewItem;
import br.com.lorbelor.rides.DetailFragment;
import br.com.lorbelor.rides.PassengersFragment;
import br.com.lorbelor.rides.RideDetailDriverModel;
import br.com.lorbelor.rides.RideDetailModel;
import br.com.lorbelor.rides.RideParametersModel;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.MenuUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The gson, retrofit, apiService and error members used below are not declared in this class, so
 * they are inherited through the types it extends or implements.
 */
public class RideDetailActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Activity activity;
    private SessionManager session;
    /**
     * isDriver is true for a driver's offer (feed type 2, labelled " - Motorista") and selects the
     * button action, the delete endpoint, the share text and which close dialog opens. isMyRide is
     * true when the logged-in user posted the entry; it hides the ride button, enables the owner
     * menu and is passed to the passengers tab.
     */
    private boolean isDriver, isMyRide = false;
    private TextView txtName, txtDate, txtCompleteRoute;
    private ImageView imgProfilePhoto, imgChat, imgPublic;
    /**
     * travel_ID is the id sent to the ask, offer, edit, share and delete calls: the ride id for a
     * driver entry, the desired-ride id for a passenger entry. rideID and privacy start at -1;
     * rideID chooses which chat screen opens, and a privacy of -1 falls to the default label.
     */
    private int travel_ID, rideID = -1, privacy = -1;
    private ProgressBar progress;
    private Button btnRide;
    /**
     * Route text and start date reused in the share message; date_route is also passed as the
     * group chat name.
     */
    private String complete_address = "", date_route = "";
    /**
     * choice and choiceSingle hold the row picked in the two close dialogs, with -1 meaning none.
     * rideGroupID is set only when the user owns a driver entry, and it unlocks the two-option
     * close dialog. friendID is set only by the server detail requests and gates the profile tap
     * and the one-to-one chat.
     */
    private int choice = -1, choiceSingle = -1, rideGroupID = -1, friendID = -1;
    /**
     * Poster's name and photo from the detail requests, forwarded to the one-to-one chat screen.
     */
    private String name, photo;
    /**
     * Kept from onCreateOptionsMenu so the notification item can be updated when it is selected.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_detail);

        // setLayout must run first because startProperties and defineListeners use the views it
        // looks up.
        setLayout();
        startProperties();
        defineListeners();

    }

    @Override
    public void setLayout() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager_profile);
        txtCompleteRoute = (TextView) findViewById(R.id.txt_complete_route);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtDate = (TextView) findViewById(R.id.txt_date);
        imgProfilePhoto = (ImageView) findViewById(R.id.img_profile_photo);
        btnRide = (Button) findViewById(R.id.btn_ride);
        imgChat = (ImageView) findViewById(R.id.img_chat);
        imgPublic = (ImageView) findViewById(R.id.img_public);
        progress = (ProgressBar) findViewById(R.id.progress);

    }

    /**
     * Creates a new adapter on each call, so calling it again replaces the tabs instead of adding
     * to them. The details tab is always present, and a passengers tab is added only for feed type
     * 2. The passengers tab gets isMyRide as it is at this moment, so callers must set isMyRide
     * before calling.
     */
    private void setupViewPager(ViewPager viewPager, int feedType, int rideID) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        DetailFragment rideDetail = new DetailFragment();

        rideDetail.setRideID(rideID);
        rideDetail.setFeedType(feedType);

        adapter.addFragment(rideDetail, "DETALHES");

        if(feedType == 2) {

            PassengersFragment passenger = new PassengersFragment();
            passenger.setRideID(rideID);
            passenger.setMyRide(isMyRide);

            adapter.addFragment(passenger, "PASSAGEIROS");

        }

        viewPager.setAdapter(adapter);

    }

    @Override
    public void startProperties() {

        // Stores this instance for the network callbacks and for SessionManager.
        activity = this;

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Carona");

        }

        session = new SessionManager(activity);

        Intent intent = getIntent();

        // The session user is compared with the poster's id further down to decide ownership.
        AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

        // "RIDE" path: the entry arrives as a JSON CardViewItem, so no request is made and the
        // spinner is hidden at once.
        if(intent.hasExtra("RIDE")) {

            progress.setVisibility(View.GONE);

            try {

                String type;
                CardViewItem cardViewListItem = gson.fromJson(intent.getStringExtra("RIDE"), CardViewItem.class);

                // For the user's own entry the button is hidden and isMyRide is set before
                // setupViewPager reads it. The group id is also kept, so closing a driver entry
                // can offer deletion of the whole group.
                if (cardViewListItem.getData().getPersonId().equals(authenticationModel.getData().getId())) {

                    btnRide.setVisibility(View.GONE);
                    isMyRide = true;
                    rideGroupID = cardViewListItem.getData().getRideGroupId();

                }

                if(cardViewListItem.getData().getFeedType() == 2) {

                    type = " - Motorista";

                } else {

                    type = " - Passageiro";

                }

                // The card message holds origin and destination separated by ";". "Rua A;Rua B"
                // shows as "Rua A - Rua B", and complete_address keeps only "Rua B". With no ";"
                // the second part is empty.
                String[] parts = cardViewListItem.getData().getMessage().split(";");
                complete_address = parts.length > 1 ? parts[1] : "";
                String txt_route = parts[0] + " - " + complete_address;
                txtCompleteRoute.setText(txt_route);

                String name = cardViewListItem.getData().getTitle() + type;
                txtName.setText(name);

                // createdAt gives the "Postado" line and startTime becomes date_route; both are
                // passed to DateUtil as Unix timestamps converted to strings.
                String date = "Postado " + DateUtil.convertUnixTimestampNormal(String.valueOf(cardViewListItem.getData().getCreatedAt()));
                txtDate.setText(date);

                date_route = DateUtil.convertUnixTimestampNormal(String.valueOf(cardViewListItem.getData().getStartTime()));

                Picasso.with(getApplicationContext()).load(cardViewListItem.getData().getPhoto())
                        .error(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(imgProfilePhoto);

                // A driver entry uses getRideId for the pager, travel_ID and rideID, and its
                // button asks for a seat. A passenger entry uses getDesiredRideId and its button
                // offers a ride. For example, a passenger card with rideId null or 0 leaves rideID
                // at -1, so a tap on the chat icon opens the group chat screen.
                if(cardViewListItem.getData().getFeedType() == 2) {

                    setupViewPager(viewPager, cardViewListItem.getData().getFeedType(), cardViewListItem.getData().getRideId());
                    isDriver = true;
                    travel_ID = cardViewListItem.getData().getRideId();
                    btnRide.setText("Quero Carona");
                    rideID = cardViewListItem.getData().getRideId();

                } else {

                    setupViewPager(viewPager, cardViewListItem.getData().getFeedType(), cardViewListItem.getData().getDesiredRideId());
                    isDriver = false;
                    travel_ID = cardViewListItem.getData().getDesiredRideId();
                    btnRide.setText("Oferecer Carona");
                    rideID = (cardViewListItem.getData().getRideId() != null && cardViewListItem.getData().getRideId() != 0)?cardViewListItem.getData().getRideId():-1;

                }

                // A missing privacy becomes -1, which the privacy icon shows with the default
                // label.
                privacy = (cardViewListItem.getData().getPrivacy() != null)?cardViewListItem.getData().getPrivacy():-1;

                tabLayout = (TabLayout) findViewById(R.id.tabs_profile);

                // setupWithViewPager takes each tab title from ViewPagerAdapter.getPageTitle; it
                // is skipped when the tabs view is not found.
                if (tabLayout != null) {

                    tabLayout.setupWithViewPager(viewPager);

                }

            } catch (Exception e) {

                e.getMessage();
                // Any exception while parsing or filling the header is only logged, and the fields
                // keep whatever values were set before it.
                Log.e("TESTE", e.getMessage());
            }

        } else if(intent.hasExtra("DETAIL")) {

            // "DETAIL" path: the entry is always treated as the user's own, so the header shows
            // the user's name and photo. The id comes from "TRAVELID", or 0 if that extra is
            // absent.
            try {

                progress.setVisibility(View.GONE);
                String type;
                btnRide.setVisibility(View.GONE);

                int travelID = intent.getIntExtra("TRAVELID", 0);
                isMyRide = true;

                Log.e("TRAVEL6", travelID + "<<");

                travel_ID = travelID;

                RideParametersModel rideParametersModel = (RideParametersModel) intent.getSerializableExtra("DETAIL");

                // isDriver of the new ride picks the label here and, below, pager type 2 or 1,
                // matching the feed types of the "RIDE" path.
                if(rideParametersModel.getNewRide().isDriver()) {

                    type = " - Motorista";

                } else {

                    type = " - Passageiro";

                }

                // The route is shown as "leaving <-> going", and complete_address keeps this whole
                // text, whereas the "RIDE" path keeps only the destination.
                txtCompleteRoute.setText(rideParametersModel.getNewRide().getGeoFields_leaving().getAddress() + " <-> " + rideParametersModel.getNewRide().getGeoFields_going().getAddress());
                complete_address = rideParametersModel.getNewRide().getGeoFields_leaving().getAddress() + " <-> " + rideParametersModel.getNewRide().getGeoFields_going().getAddress();

                txtName.setText(authenticationModel.getData().getName() + type);

                String plannedStarts = null;

                try {

                    // convertFormat2 reformats the going date and the hour is appended. On
                    // ParseException plannedStarts stays null and date_route keeps its empty
                    // initial value.
                    plannedStarts = DateUtil.convertFormat2(rideParametersModel.getGoingDate()) + " " + rideParametersModel.getGoingHour();
                    date_route = plannedStarts;

                } catch (ParseException e) {

                    e.printStackTrace();

                }

                txtDate.setText("Saindo " + plannedStarts);

                Picasso.with(getApplicationContext()).load(authenticationModel.getData().getPhoto())
                        .error(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(imgProfilePhoto);

                if(rideParametersModel.getNewRide().isDriver()) {

                    setupViewPager(viewPager, 2, travelID);
                    isDriver = true;

                } else {

                    setupViewPager(viewPager, 1, travelID);
                    isDriver = false;

                }

                // Privacy is taken from the visibility chosen for the new ride.
                privacy = rideParametersModel.getVisibility();

                tabLayout = (TabLayout) findViewById(R.id.tabs_profile);

                // The chat icon is hidden on this own-entry path, as it is in the owner branches
                // of the detail requests.
                imgChat.setVisibility(View.INVISIBLE);

                if (tabLayout != null) {

                    tabLayout.setupWithViewPager(viewPager);

                }

            } catch (Exception e) {

                e.getMessage();
                Log.e("TESTE", e.getMessage());
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs on every return to the foreground, so for a "RIDEDETAIL" intent the detail
        // request, and the pager rebuild it triggers, repeat each time. A missing "ISDRIVER" extra
        // counts as true and fetches a driver ride.
        if(getIntent() != null) {

            if(getIntent().hasExtra("RIDEDETAIL")) {

                if(getIntent().getBooleanExtra("ISDRIVER", true)) {

                    doRequestDetailDriver(getIntent().getStringExtra("RIDEDETAIL"));

                } else {

                    doRequestDetailPassenger(getIntent().getStringExtra("RIDEDETAIL"));

                }

            }

        }

    }

    @Override
    public void defineListeners() {

        // The toolbar's up arrow behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The label changes at once, before the server answers. A driver entry sends a
                // seat request on travel_ID; a passenger entry sends a ride offer on travel_ID.
                btnRide.setText("Aguardando resposta");

                if(isDriver) {

                    doRequest(String.valueOf(travel_ID));

                } else {

                    doRequestDriver(travel_ID);

                }

            }
        });

        imgProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // friendID stays -1 on the "RIDE" and "DETAIL" paths, so on those paths a tap on
                // the photo does nothing.
                if(friendID != -1) {

                    Intent intent = new Intent(RideDetailActivity.this, ProfileActivity.class);
                    intent.putExtra("ID", friendID);
                    startActivity(intent);

                }

            }
        });

        imgChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With rideID at -1, the group chat screen opens with -1 as RIDE and date_route as
                // NAME. Otherwise a one-to-one chat with the poster needs friendID. For example, a
                // driver card opened through "RIDE" sets rideID but never friendID, so the tap
                // only shows an error snackbar.
                if(rideID == -1) {

                    Intent intent = new Intent(RideDetailActivity.this, ChatRoomGroupActivity.class);
                    intent.putExtra("RIDE", rideID);
                    intent.putExtra("NAME", date_route);
                    startActivity(intent);

                } else {

                    if (friendID != -1) {

                        Intent intent = new Intent(getApplicationContext(), ChatRoomActivity.class);
                        intent.putExtra("ID", friendID);
                        intent.putExtra("NAME", name);
                        intent.putExtra("PHOTO", photo);

                        startActivity(intent);
                    } else {
                        Snackbar.make(RideDetailActivity.this, "Ops, tivemos um problema.");
                    }

                }

            }
        });

        imgPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values 0 to 4 each get their own label; -1 and any other value show the same
                // label as 3.
                switch (privacy) {

                    case 0:

                        Snackbar.make(RideDetailActivity.this, "Privacidade: Privada");

                        break;

                    case 1:

                        Snackbar.make(RideDetailActivity.this, "Privacidade: Somente Amigos");

                        break;

                    case 2:

                        Snackbar.make(RideDetailActivity.this, "Privacidade: Amigos de amigos");

                        break;

                    case 3:

                        Snackbar.make(RideDetailActivity.this, "Privacidade: Pública");

                        break;

                    case 4:

                        Snackbar.make(RideDetailActivity.this, "Privacidade: Grupos");

                        break;

                    default:

                        Snackbar.make(RideDetailActivity.this, "Privacidade: Pública");

                        break;

                }

            }
        });

    }

    @Override
    public void doRequest() {
        //TODO metodo nao usado
    }

    /**
     * Reads only string[0], the driver's ride id, and sends it as a seat request with the session
     * token. Called with no arguments, it would throw ArrayIndexOutOfBoundsException before
     * anything is enqueued.
     */
    @Override
    public void doRequest(String... string) {

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.askRideFeed(string[0], session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {

            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {

                try {

                    if (response.isSuccess()) {

                        Snackbar.make(activity, "Convite de carona enviado com sucesso!");

                    } else {

                        // A 401 passes the error body to ExpiredConnection.expired, and any other
                        // code shows error.errorMessage of that body. Reading the body can throw
                        // IOException, which the catch below only logs.
                        switch (response.code()) {

                            case 401:

                                ExpiredConnection.expired(response.errorBody().string(), activity);

                                break;

                            default:

                                Snackbar.make(activity, error.errorMessage(response.errorBody().string()));

                                break;

                        }

                    }

                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage());

                }

            }

            @Override
            public void onFailure(Throwable t) {

                // onFailure handles calls that got no usable response and shows the generic
                // connection-failure message.
                Log.e("ERROR", t.getMessage());

                Snackbar.make(activity, R.string.connection_fail);

            }

        });


    }

    /**
     * Same flow as doRequest, but it offers the user's ride against the passenger's desired-ride
     * id through offerRideFeed, with the same messages and error handling.
     */
    public void doRequestDriver(int desiredID) {

        Log.e("Click", "3");

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.offerRideFeed(desiredID, session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {

            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {


                try {

                    if (response.isSuccess()) {

                        Snackbar.make(activity, "Convite de carona enviado com sucesso!");

                    } else {

                        switch (response.code()) {

                            case 401:

                                ExpiredConnection.expired(response.errorBody().string(), activity);

                                break;

                            default:

                                Snackbar.make(activity, error.errorMessage(response.errorBody().string()));

                                break;

                        }

                    }

                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage());

                }

            }

            @Override
            public void onFailure(Throwable t) {

                Log.e("ERROR", t.getMessage());

                Snackbar.make(activity, R.string.connection_fail);

            }

        });
    }

    /**
     * The plain-text message starts with "Ofereço" for drivers or "Procuro" for passengers. It
     * continues with complete_address, "Saindo:" plus date_route, and a link that ends with
     * travel_ID and uses a different path for drivers and passengers. createChooser lets the user
     * pick the target app.
     */
    private void share(){

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        if(isDriver) {

            intent.putExtra(Intent.EXTRA_TEXT, "Carona Lorbelor - Ofereço:\n"+ complete_address  +"\n" + "Saindo:"+ date_route +"\n#Lorbelor - http://app3.rides.example:8180/app/api/v3/rideGroups/share/" + travel_ID);

        } else {

            intent.putExtra(Intent.EXTRA_TEXT, "Carona Lorbelor - Procuro:\n"+ complete_address  +"\n" + "Saindo:"+ date_route +"\n#Lorbelor - http://app3.rides.example:8180/app/api/v3/desiredRides/share/" + travel_ID);

        }

        startActivity(Intent.createChooser(intent, "Compartilhar"));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Runs when the menu is first built and again after supportInvalidateOptionsMenu. Nothing
        // is inflated for non-owners, so only an owner gets the notification, edit, share and
        // close items.
        if (isMyRide){

            getMenuInflater().inflate(R.menu.menu_ride, menu);
            this.menu = menu;
            MenuUtil.updateNotification(menu, getApplicationContext(), 3);
            return true;

        }
        else
            return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ret_value;
        switch (item.getItemId()) {

            // Clears the notification mark on the saved menu before opening the notification list;
            // the item exists only in the inflated owner menu.
            case R.id.action_notification:
                MenuUtil.disableNotification(menu ,getApplicationContext(), 3);
                startActivity(new Intent(this, NotificationActivity.class));
                ret_value = true;
                break;

            case R.id.action_edit:

                // The edit screen gets the same id and role that the delete calls use.
                Intent intent = new Intent(RideDetailActivity.this, EditRideActivity.class);
                intent.putExtra("TRAVELID", travel_ID);
                intent.putExtra("DRIVER", isDriver);
                startActivity(intent);

                ret_value = true;
                break;

            case R.id.action_share:

                share();

                ret_value = true;
                break;

            case R.id.action_close:

                try {

                    // The two-option dialog opens only for a driver-owned entry with a known group
                    // id. That id is set only by the owner branches of the "RIDE" path and of the
                    // driver detail request, so the "DETAIL" path and passenger entries always get
                    // the single-option dialog.
                    if (isDriver && rideGroupID != -1) {

                        dialog();

                        ret_value = true;
                        break;
                    }
                    else {

                        dialogSingle();

                        ret_value = true;
                        break;

                    }

                } catch (Exception ex) {

                    Log.e("TESTE", ex.getMessage());
                    ex.getMessage();

                    ret_value = true;
                    break;

                }

            default:

                ret_value = super.onOptionsItemSelected(item);
        }

        return ret_value;

    }


    /**
     * Keeps two parallel lists that addFragment always appends together, so one position indexes
     * both a fragment and its tab title. All fragments are added before setAdapter, so getCount is
     * final when the pager first reads it.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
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
     * Builds a new dialog each time and resets choice to -1, so an earlier pick is not reused. No
     * row is preselected, so Confirm without a pick reaches the default case and does nothing. Row
     * 0 stops the current ride through doRequestDeleteRide on travel_ID; row 1 deletes the whole
     * ride group through doRequestDeleteRideForever on rideGroupID.
     */
    private void dialog() {

        String[] grpname = {"\nInterromper carona atual:\nA carona continua existindo no sistema, mas não aceita novos passageiros.",
                "\nInterromper para sempre:\nA carona deixa de existir." };

        choice = -1;

        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

        alt_bld.setTitle("Interromper carona");
        alt_bld.setSingleChoiceItems(grpname, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                Log.e("CHOICE", item + "<<<");
                choice = item;

            }
        });

        alt_bld.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                switch (choice) {

                    case 0:

                        doRequestDeleteRide();

                        break;

                    case 1:

                        doRequestDeleteRideForever();

                        break;

                    default:

                        break;

                }

            }
        });

        // Cancel only closes the dialog; choice is reset when the dialog opens again.
        alt_bld.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });

        AlertDialog alert = alt_bld.create();
        alert.show();

    }

    /**
     * Same as dialog but with only the "stop current ride" row, tracked in its own choiceSingle;
     * Confirm deletes only when row 0 was picked.
     */
    private void dialogSingle() {

        String[] grpname = {"\nInterromper carona atual:\nA carona continua existindo no sistema, mas não aceita novos passageiros."};

        choiceSingle = -1;

        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

        alt_bld.setTitle("Interromper carona");
        alt_bld.setSingleChoiceItems(grpname, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                Log.e("CHOICE", item + "<<<");
                choiceSingle = item;

            }
        });

        alt_bld.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                switch (choiceSingle) {

                    case 0:

                        doRequestDeleteRide();

                        break;

                    default:

                        break;

                }

            }
        });

        alt_bld.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });

        AlertDialog alert = alt_bld.create();
        alert.show();

    }

    /**
     * Deletes the shown entry by travel_ID: deleteRide for a driver's ride, deleteDesireRide for a
     * passenger's request. The token is read through a new local SessionManager.
     */
    public void doRequestDeleteRide() {

        SessionManager session = new SessionManager(activity);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call;

        if(isDriver) {

            call = apiService.deleteRide(travel_ID, session.getString("TOKEN"));

        } else {

            call = apiService.deleteDesireRide(travel_ID, session.getString("TOKEN"));

        }

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {

                try {

                    if (response.isSuccess()) {

                        Snackbar.make(activity, "A carona foi excluída com sucesso.");

                        // After the success message, waits 3000 ms, then opens MainActivity and
                        // finishes this screen with a fade, so the deleted entry does not stay on
                        // the back stack.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                Intent intent = new Intent(activity, MainActivity.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

                            }

                        }, 3000);

                    } else {

                        switch (response.code()) {

                            case 401:

                                ExpiredConnection.expired(response.errorBody().string(), activity);

                                break;

                            default:

                                Snackbar.make(activity, error.errorMessage(response.errorBody().string()));
                                break;

                        }

                    }

                } catch (Exception e) {

                    // Unlike the ask and offer requests, an exception while handling the response
                    // also shows the connection-failure message here.
                    Log.e("ERROR", e.getMessage());

                    Snackbar.make(activity, activity.getString(R.string.connection_fail));

                }

            }

            @Override
            public void onFailure(Throwable t) {

                Snackbar.make(activity, R.string.connection_fail);

            }
        });
    }

    /**
     * Deletes the whole ride group by rideGroupID; success and error handling match
     * doRequestDeleteRide.
     */
    public void doRequestDeleteRideForever() {

        SessionManager session = new SessionManager(activity);
        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.deleteRideGroup(rideGroupID, session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {

                try {

                    if (response.isSuccess()) {

                        Snackbar.make(activity, "A carona foi excluída com sucesso.");

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                Intent intent = new Intent(activity, MainActivity.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

                            }

                        }, 3000);

                    } else {

                        switch (response.code()) {

                            case 401:

                                ExpiredConnection.expired(response.errorBody().string(), activity);

                                break;

                            default:

                                Snackbar.make(activity, error.errorMessage(response.errorBody().string()));
                                break;

                        }

                    }

                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage());

                    Snackbar.make(activity, activity.getString(R.string.connection_fail));

                }

            }

            @Override
            public void onFailure(Throwable t) {

                Snackbar.make(activity, R.string.connection_fail);

            }
        });
    }

    /**
     * Fetches a passenger's desired ride by its id string and keeps the spinner visible until the
     * answer arrives. It fills the same header fields and shared state as the "RIDE" path, and
     * also friendID, name and photo for the profile and the chat.
     */
    private void doRequestDetailPassenger(String desiredID) {

        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<RideDetailModel> call = apiService.getDesiredRides(desiredID, session.getString("TOKEN"));

        call.enqueue(new Callback<RideDetailModel>() {

            @Override
            public void onResponse(Response<RideDetailModel> response, Retrofit retrofit) {

                try {

                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {

                        try {

                            // Each address part is added only when it is non-null and is followed
                            // by " - "; the state is followed by a newline, then the start time.
                            // Example: street "Rua A", number null, neighborhood "Centro", city
                            // "Cidade", state "UF" give "Saindo de: Rua A - Centro - Cidade -
                            // UF\n" followed by the formatted time.
                            String origin = "Saindo de: " +
                                    (response.body().getData().getRoute().getOriginAddress().getStreetName() != null ? response.body().getData().getRoute().getOriginAddress().getStreetName() + " - " : "") +
                                    (response.body().getData().getRoute().getOriginAddress().getNumber() != null ? response.body().getData().getRoute().getOriginAddress().getNumber() + " - " : "") +
                                    (response.body().getData().getRoute().getOriginAddress().getNeighborhood() != null ? response.body().getData().getRoute().getOriginAddress().getNeighborhood() + " - " : "") +
                                    (response.body().getData().getRoute().getOriginAddress().getCity() != null ? response.body().getData().getRoute().getOriginAddress().getCity() + " - " : "") +
                                    (response.body().getData().getRoute().getOriginAddress().getState() != null ? response.body().getData().getRoute().getOriginAddress().getState() + "\n" : "") +
                                    DateUtil.convertUnixTimestampNormal(response.body().getData().getStartTime());

                            Log.e("TESTE", DateUtil.convertUnixTimestampNormal("" + response.body().getData().getStartTime()));

                            // Built the same way from the destination address, ending with the end
                            // time.
                            String destination = "Indo para: " +
                                    (response.body().getData().getRoute().getDestinationAddress().getStreetName() != null ? response.body().getData().getRoute().getDestinationAddress().getStreetName() + " - " : "") +
                                    (response.body().getData().getRoute().getDestinationAddress().getNumber() != null ? response.body().getData().getRoute().getDestinationAddress().getNumber() + " - " : "") +
                                    (response.body().getData().getRoute().getDestinationAddress().getNeighborhood() != null ? response.body().getData().getRoute().getDestinationAddress().getNeighborhood() + " - " : "") +
                                    (response.body().getData().getRoute().getDestinationAddress().getCity() != null ? response.body().getData().getRoute().getDestinationAddress().getCity() + " - " : "") +
                                    (response.body().getData().getRoute().getDestinationAddress().getState() != null ? response.body().getData().getRoute().getDestinationAddress().getState() + "\n" : "") +
                                    DateUtil.convertUnixTimestampNormal(response.body().getData().getEndTime());

                            RideDetailModel rideDetailModel = response.body();
                            AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

                            // The poster's id is compared with the session user's id; for an own
                            // entry the ride button and chat icon are hidden.
                            if (rideDetailModel.getData().getPerson().getId().equals(authenticationModel.getData().getId())) {

                                btnRide.setVisibility(View.GONE);
                                isMyRide = true;
                                // the owner's menu (edit, share, close) is inflated only when isMyRide
                                supportInvalidateOptionsMenu();
                                imgChat.setVisibility(View.INVISIBLE);

                            }

                            String type = " - Passageiro";

                            String txt_route = "PROCURO - " + origin + " <-> " + destination;
                            complete_address = origin + " <-> " + destination;
                            txtCompleteRoute.setText(txt_route);

                            txtName.setText(rideDetailModel.getData().getPerson().getName() + type);

                            txtDate.setText("");

                            date_route = DateUtil.convertUnixTimestampNormal(String.valueOf(rideDetailModel.getData().getStartTime()));

                            Picasso.with(getApplicationContext()).load(rideDetailModel.getData().getPerson().getPhoto())
                                    .error(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(imgProfilePhoto);

                            friendID = rideDetailModel.getData().getPerson().getId();

                            name = rideDetailModel.getData().getPerson().getName();
                            photo = rideDetailModel.getData().getPerson().getPhoto();

                        } catch(Exception e) {

                            // An exception anywhere in the block above ends it early; for example,
                            // a null route leaves friendID at -1. The code below still builds the
                            // tabs.
                            e.getMessage();

                        }

                        // desiredID must be numeric, otherwise Integer.valueOf throws
                        // NumberFormatException, which the outer catch turns into the
                        // connection-failure message.
                        setupViewPager(viewPager, 1, Integer.valueOf(desiredID));
                        isDriver = false;
                        travel_ID = Integer.valueOf(desiredID);
                        btnRide.setText("Oferecer Carona");

                        try {

                            // Wrapped in its own try so a failure reading the posting time does
                            // not skip the tab setup below.
                            String date = "Postado " + DateUtil.convertUnixTimestampNormal(String.valueOf(response.body().getData().getCreated()));
                            txtDate.setText(date);

                        } catch(Exception e) {

                            e.getMessage();

                        }

                        tabLayout = (TabLayout) findViewById(R.id.tabs_profile);
                        tabLayout.setupWithViewPager(viewPager);

                    } else {

                        switch (response.code()) {

                            case 401:

                                ExpiredConnection.expired(response.errorBody().string(), RideDetailActivity.this);
                                break;

                            default:

                                Log.e("CODE", response.code() + " << ");

                                Snackbar.make(RideDetailActivity.this, error.errorMessage(response.errorBody().string()));
                                break;

                        }
                    }

                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage());

                    Snackbar.make(RideDetailActivity.this, getString(R.string.connection_fail));

                }

            }

            @Override
            public void onFailure(Throwable t) {

                progress.setVisibility(View.GONE);

                Snackbar.make(RideDetailActivity.this, getString(R.string.connection_fail));

            }

        });

    }

    /**
     * Driver counterpart of doRequestDetailPassenger: fetches a ride by string[0] and reads the
     * route and driver from its group ride. For an own entry it also stores the group ride id,
     * which makes the two-option close dialog available.
     */
    public void doRequestDetailDriver(String... string) {

        progress.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<RideDetailDriverModel> call = apiService.getRides(string[0], session.getString("TOKEN"));

        call.enqueue(new Callback<RideDetailDriverModel>() {

            @Override
            public void onResponse(Response<RideDetailDriverModel> response, Retrofit retrofit) {

                try {

                    if (response.isSuccess()) {

                        try {

                            String origin = "Saindo de: " +
                                    (response.body().getData().getGroupRide().getRoute().getOriginAddress().getStreetName() != null ? response.body().getData().getGroupRide().getRoute().getOriginAddress().getStreetName() + " - " : "") +
                                    (response.body().getData().getGroupRide().getRoute().getOriginAddress().getNumber() != null ? response.body().getData().getGroupRide().getRoute().getOriginAddress().getNumber() + " - " : "") +
                                    (response.body().getData().getGroupRide().getRoute().getOriginAddress().getNeighborhood() != null ? response.body().getData().getGroupRide().getRoute().getOriginAddress().getNeighborhood() + " - " : "") +
                                    (response.body().getData().getGroupRide().getRoute().getOriginAddress().getCity() != null ? response.body().getData().getGroupRide().getRoute().getOriginAddress().getCity() + " - " : "") +
                                    (response.body().getData().getGroupRide().getRoute().getOriginAddress().getState() != null ? response.body().getData().getGroupRide().getRoute().getOriginAddress().getState() + "\n" : "") +
                                    DateUtil.convertUnixTimestampNormal(response.body().getData().getStartTime());

                            Log.e("TESTE", DateUtil.convertUnixTimestampNormal("" + response.body().getData().getStartTime()));

                            String destination = "Indo para: " +
                                    (response.body().getData().getGroupRide().getRoute().getDestinationAddress().getStreetName() != null ? response.body().getData().getGroupRide().getRoute().getDestinationAddress().getStreetName() + " - " : "") +
                                    (response.body().getData().getGroupRide().getRoute().getDestinationAddress().getNumber() != null ? response.body().getData().getGroupRide().getRoute().getDestinationAddress().getNumber() + " - " : "") +
                                    (response.body().getData().getGroupRide().getRoute().getDestinationAddress().getNeighborhood() != null ? response.body().getData().getGroupRide().getRoute().getDestinationAddress().getNeighborhood() + " - " : "") +
                                    (response.body().getData().getGroupRide().getRoute().getDestinationAddress().getCity() != null ? response.body().getData().getGroupRide().getRoute().getDestinationAddress().getCity() + " - " : "") +
                                    (response.body().getData().getGroupRide().getRoute().getDestinationAddress().getState() != null ? response.body().getData().getGroupRide().getRoute().getDestinationAddress().getState() + "\n" : "") +
                                    DateUtil.convertUnixTimestampNormal(response.body().getData().getEndTime());

                            RideDetailDriverModel rideDetailModel = response.body();
                            AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

                            if (rideDetailModel.getData().getGroupRide().getDriver().getId().equals(authenticationModel.getData().getId())) {

                                btnRide.setVisibility(View.GONE);
                                isMyRide = true;
                                // the owner's menu (edit, share, close) is inflated only when isMyRide
                                supportInvalidateOptionsMenu();
                                rideGroupID = rideDetailModel.getData().getGroupRideId();
                                imgChat.setVisibility(View.INVISIBLE);

                            }

                            String type = " - Motorista";

                            String txt_route = "OFEREÇO - " + origin + " <-> " + destination;
                            complete_address = origin + " <-> " + destination;
                            txtCompleteRoute.setText(txt_route);

                            txtName.setText(rideDetailModel.getData().getGroupRide().getDriver().getName() + type);

                            txtDate.setText("");

                            date_route = DateUtil.convertUnixTimestampNormal(String.valueOf(rideDetailModel.getData().getStartTime()));
                            Picasso.with(getApplicationContext()).load(rideDetailModel.getData().getGroupRide().getDriver().getPhoto())
                                    .error(R.drawable.ic_photo_standart).transform(new CircleTransform()).into(imgProfilePhoto);

                            friendID = rideDetailModel.getData().getGroupRide().getDriver().getId();
                            name = rideDetailModel.getData().getGroupRide().getDriver().getName();
                            photo = rideDetailModel.getData().getGroupRide().getDriver().getPhoto();

                        } catch(Exception e) {

                            e.getMessage();

                        }

                        // Like the passenger path, a non-numeric id throws here and reaches the
                        // outer catch. rideID takes the same id, so the chat icon opens a
                        // one-to-one chat with the driver when friendID was set.
                        setupViewPager(viewPager, 2, Integer.valueOf(string[0]));
                        isDriver = true;
                        travel_ID = Integer.valueOf(string[0]);
                        btnRide.setText("Quero Carona");
                        rideID = Integer.valueOf(string[0]);

                        try {

                            String date = "Postado " + DateUtil.convertUnixTimestampNormal(String.valueOf(response.body().getData().getCreated()));
                            txtDate.setText(date);

                        } catch(Exception e) {

                            e.getMessage();

                        }

                        tabLayout = (TabLayout) findViewById(R.id.tabs_profile);
                        tabLayout.setupWithViewPager(viewPager);

                    } else {

                        switch (response.code()) {

                            case 401:

                                ExpiredConnection.expired(response.errorBody().string(), RideDetailActivity.this);

                                break;

                            default:

                                Snackbar.make(RideDetailActivity.this, error.errorMessage(response.errorBody().string()));
                                break;

                        }

                    }

                    Log.e("SAIU", "------------------1");

                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage());

                    Snackbar.make(RideDetailActivity.this, getString(R.string.connection_fail));

                }

                // Hides the spinner after every branch, including caught exceptions; onFailure
                // hides it as well.
                progress.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Throwable t) {

                Log.e("ERROR", t.getMessage());

                progress.setVisibility(View.GONE);

                Snackbar.make(RideDetailActivity.this, getString(R.string.connection_fail));

            }

        });

    }

}
