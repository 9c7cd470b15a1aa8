/*
 * Shows a Google map centred on the device, reports the device or camera position and the visible
 * map bounds to a tracking endpoint, and draws the groups, stores and people it returns as
 * markers. onCreateView runs setLayout, startProperties and defineListeners, which bind the views,
 * start the map loading asynchronously and register GPS and network location listeners. The first
 * location fix moves the camera, saves the position in the session and calls track. After that,
 * every camera change calls track with the camera target. track hands its parameters to
 * doRequestTrack, whose callback caches the response in trackerMapsModel and redraws through
 * updateMap, which the four filter switches also call.
 */
package br.com.lorbelor.rides;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import br.com.lorbelor.GroupDetailActivity;
import br.com.lorbelor.MainActivity;
import br.com.lorbelor.ProfileActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.tracker.TrackerMapsModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class RidesMapsFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants, OnMapReadyCallback {

    /**
     * Kept across onCreateView calls; while it is still attached to a previous parent it is
     * detached before the layout is inflated again.
     */
    private View view;
    private GoogleMap map;
    private Menu menu;
    private SessionManager session;
    private CardView cardVisibility;
    private ImageView imgVisibility;
    private TrackerMapsModel trackerMapsModel;
    private Switch switchFuel, switchStore, switchGroups, switchZumpers;
    private AlertDialog alerta;
    private GoogleMap.InfoWindowAdapter mark;
    /**
     * Created once in initializeLocationManager and null until then; onDestroy checks for null
     * before removing listeners.
     */
    private LocationManager mLocationManager = null;
    /**
     * Passed as the minimum time between updates in milliseconds. LOCATION_DISTANCE of 0 sets no
     * minimum distance, so updates are limited by time alone.
     */
    private static final int LOCATION_INTERVAL = 5000;
    private static final float LOCATION_DISTANCE = 0;
    /**
     * Requested with request code 1 from onMapReady when neither location permission is held.
     */
    private String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private final String TAG = "location";

    /**
     * Filter flags read by updateMap for groups, stores, groups and people; they start true, so
     * every category is drawn until a switch turns it off.
     */
    private boolean seeSwitchFuel = true, seeSwitchStore = true, seeSwitchGroups = true, seeSwitchZumpers = true;
    /**
     * Shared by the location listeners and the camera listener: while true, only the first
     * location fix is handled and camera moves send nothing.
     */
    private boolean isfirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }

        try {

            view = inflater.inflate(R.layout.fragment_three, container, false);

        } catch (InflateException e) {

            e.getMessage();

        }

        // setLayout must run before defineListeners, because the listeners are attached to the
        // views it looks up.
        setLayout();
        startProperties();
        defineListeners();
        return view;
    }

    @Override
    public void setLayout() {
        // The map fragment is found through the activity's framework fragment manager. getMapAsync
        // calls onMapReady later, so map stays null until then, and updateMap and track depend on
        // that.
        MapFragment mapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        cardVisibility = (CardView) view.findViewById(R.id.card_visibility);
        imgVisibility = (ImageView) view.findViewById(R.id.img_visibility);
        switchFuel = (Switch) view.findViewById(R.id.switch_fuel);
        switchStore = (Switch) view.findViewById(R.id.switch_store);
        switchGroups = (Switch) view.findViewById(R.id.switch_groups);
        switchZumpers = (Switch) view.findViewById(R.id.switch_zumpers);
    }

    @Override
    public void startProperties() {
        session = new SessionManager(getActivity());
        // May show the enable-GPS dialog. The dialog does not block, so both update requests below
        // are still made at once.
        initializeLocationManager();

        try {
            // The network request uses listener index 1 and GPS uses index 0, matching the array
            // order. Each request has its own try, so a missing provider or a missing permission
            // on one still lets the other register.
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[1]);
        } catch (SecurityException ex) {
            Log.i(TAG, "fail to request location update, ignore - " + ex);
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "network provider does not exist, " + ex.getMessage());
        }
        try {
            mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[0]);
        } catch (SecurityException ex) {
            Log.i(TAG, "fail to request location update, ignore - " + ex);
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "gps provider does not exist " + ex.getMessage());
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        this.map.getUiSettings().setAllGesturesEnabled(true);
        session = new SessionManager(getActivity());

        // 0 is the default for a missing key, so a stored position counts only when both values
        // are non-zero. A point exactly on the equator or the prime meridian is treated as unset.
        if (session.getDouble("LAT_", 0) != 0.0 && session.getDouble("LNG_", 0) != 0.0) {
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(session.getDouble("LAT_", 0), session.getDouble("LNG_", 0)), 15));
        }
        // The request is made only when both permissions are missing. If either one is held, the
        // my-location layer and its button are enabled here.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e("TESTE", "-----------------");
            requestPermissions(PERMISSIONS, 1);
        } else {
            this.map.getUiSettings().setMyLocationButtonEnabled(true);
            this.map.setMyLocationEnabled(true);
        }
        // Moves before the first fix are ignored. After that, each camera change sends the new
        // target with altitude 0, so panning reloads markers for the new visible region.
        this.map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Log.e("MOV_1", "----------");
                if (!isfirst) {
                    Log.e("MOV", "----------");
                    track(cameraPosition.target.latitude, cameraPosition.target.longitude, 0);
                }
            }
        });

        // Returning true consumes the click, so the map's default marker handling is skipped; the
        // info window is therefore shown here, and the filter card is hidden.
        this.map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                cardVisibility.setVisibility(View.GONE);
                return true;
            }
        });

        this.map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                Log.d("Map", "Map clicked");
                cardVisibility.setVisibility(View.GONE);
            }
        });

        // getInfoWindow returns null, so the map keeps its default window frame and uses
        // getInfoContents for the inner view, which shows only the marker title.
        mark = new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                View v = View.inflate(getActivity(), R.layout.info_map_marker, null);

                TextView mName = ((TextView) v.findViewById(R.id.txt_title));
                try {
                    mName.setText(marker.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return v;

            }
        };
        try {
            this.map.setInfoWindowAdapter(mark);

        } catch (Exception e) {
            Log.i("Caiu", "Exeception");
        }


        this.map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Log.e("AQUI", "---------");
                // The snippet holds the JSON written by updateMap. A marker without one parses to
                // null, and a reference with id 0 is ignored too.
                ReferenceObject ref = gson.fromJson(marker.getSnippet(), ReferenceObject.class);

                if (ref != null && ref.getId() != 0) {

                    // Type 1 opens group detail with the id, type 3 opens the profile with the id,
                    // and type 2 opens MainActivity with CHANGE set and no id. Any other type does
                    // nothing.
                    switch (ref.getType()) {
                        case 1:
                            Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                            intent.putExtra("ID", ref.getId());
                            startActivity(intent);
                            break;

                        case 2:
                            intent = new Intent(getActivity(), MainActivity.class);
                            intent.putExtra("CHANGE", true);
                            startActivity(intent);

                            break;

                        case 3:
                            intent = new Intent(getActivity(), ProfileActivity.class);
                            intent.putExtra("ID", ref.getId());
                            startActivity(intent);
                            break;
                    }
                }
            }
        });
    }


    @Override
    public void defineListeners() {
        // Each click on the image flips the filter card between visible and gone.
        imgVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardVisibility.getVisibility() == View.VISIBLE) {
                    cardVisibility.setVisibility(View.GONE);
                } else {
                    cardVisibility.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each switch stores its flag and redraws from the last cached response without a new
        // request. Before any response arrives, trackerMapsModel is null and updateMap draws
        // nothing.
        switchFuel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                seeSwitchFuel = isChecked;
                updateMap(trackerMapsModel);
            }
        });
        switchStore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                seeSwitchStore = isChecked;
                updateMap(trackerMapsModel);
            }
        });
        switchGroups.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                seeSwitchGroups = isChecked;
                updateMap(trackerMapsModel);
            }
        });
        switchZumpers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                seeSwitchZumpers = isChecked;
                updateMap(trackerMapsModel);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true, so an empty grantResults (an interrupted request) does not count as a
        // refusal. The live permission check below then decides.
        boolean isPermissions = true;

        // Any single denied entry turns the result into a refusal and leads to the snackbar.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isPermissions = false;
            }
        }
        if (isPermissions) {
            // Here both permissions must be held, while onMapReady enables the location layer when
            // either one is held. The request code is not checked.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                this.map.setMyLocationEnabled(true);
                this.map.getUiSettings().setMyLocationButtonEnabled(true);
                // Runs startProperties again, so the location updates that failed earlier with
                // SecurityException are now registered.
                startProperties();
            }
        } else {
            Snackbar.make(getActivity(), "Não é possível executar essa ação, é necessário aceitar todas permissões do android para prosseguir.");
        }
    }


    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... params) {

    }

    /**
     * Sends the given position plus the visible region. farRight gives the top corner and nearLeft
     * the bottom corner, and the timestamp is epoch milliseconds. For example, a camera target of
     * -23.5, -46.6 sends latitude "-23.5" and longitude "-46.6". Any exception, such as a null map
     * or no USER object in the session, is logged and no request is made.
     */
    public void track(double lat, double lng, double alt) {
        try {
            AuthenticationModel authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);
            Map<String, String> hashmap = new HashMap();

            hashmap.put("personId", String.valueOf(authenticationModel.getData().getId()));
            hashmap.put("latitude", String.valueOf(lat));
            hashmap.put("longitude", String.valueOf(lng));
            hashmap.put("altitude", String.valueOf(alt));

            hashmap.put("topLat", String.valueOf(map.getProjection().getVisibleRegion().farRight.latitude));
            hashmap.put("topLong", String.valueOf(map.getProjection().getVisibleRegion().farRight.longitude));
            hashmap.put("botLat", String.valueOf(map.getProjection().getVisibleRegion().nearLeft.latitude));
            hashmap.put("botLong", String.valueOf(map.getProjection().getVisibleRegion().nearLeft.longitude));
            hashmap.put("timestamp", String.valueOf(new Date().getTime()));
            doRequestTrack(hashmap);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    private void initializeLocationManager() {
        Log.e(TAG, "initializeLocationManager");
        // The manager is fetched only once. The dialog appears only when GPS and network are both
        // disabled.
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        }
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            try {
                startGps();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();
        if (mLocationManager != null) {
            for (int i = 0; i < mLocationListeners.length; i++) {
                // Each listener is removed in its own try, so a failure on one still lets the next
                // be removed. Removal happens when either permission is held.
                try {
                    // Each listener is removed only while at least one location permission is
                    // still held.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        mLocationManager.removeUpdates(mLocationListeners[i]);
                    }
                } catch (Exception ex) {
                    Log.i(TAG, "fail to remove location listners, ignore - " + ex);
                }
            }
        }
    }
    
    /**
     * Index 0 listens to GPS and index 1 to the network provider. startProperties relies on this
     * order when it pairs listeners with providers, and onDestroy removes every entry.
     */
    LocationListener[] mLocationListeners = new LocationListener[] {
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };

    private class LocationListener implements android.location.LocationListener {
        Location mLastLocation;

        public LocationListener(String provider) {
            Log.e(TAG, "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            try {
                if (isfirst) {
                    Log.e(TAG, "onLocationChanged: " + location);
                    session.putDouble("LAT_", location.getLatitude());
                    session.putDouble("LNG_", location.getLongitude());
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
                    track(location.getLatitude(), location.getLongitude(), location.getAltitude());
                    isfirst = false;
                }

            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG, "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(TAG, "onStatusChanged: " + provider);
        }
    }

    // Marker snippets carry a ReferenceObject: type 1 = group, 2 = store, 3 = person
    private void updateMap(TrackerMapsModel trackerMapsModel) {

        // Does nothing until the map is ready and a response with data has been cached.
        if (map != null && trackerMapsModel != null && trackerMapsModel.getData() != null) {

            // Clears every marker first, then adds back only the enabled categories, so turning a
            // switch off removes that category's markers.
            map.clear();

            if (trackerMapsModel.getData().getGroups() != null && seeSwitchGroups) {
                ReferenceObject ref;

                // Groups are deduplicated by id and the first occurrence wins. For example, ids 5,
                // 7, 5 give two markers, while stores and people are not deduplicated.
                List<Integer> listNoReapeat = new ArrayList<>();
                for (TrackerMapsModel.Group group : trackerMapsModel.getData().getGroups()) {

                    if (!listNoReapeat.contains(group.getGroupId())) {

                        Log.e("ID", "->" + group.getGroupId());

                        listNoReapeat.add(group.getGroupId());

                        ref = new ReferenceObject();
                        ref.setId(group.getGroupId());
                        ref.setType(1);
                        // The snippet stores the JSON reference read back on info-window click. A
                        // null name falls back to a fixed title.
                        map.addMarker(new MarkerOptions().position(new LatLng(group.getLocation().getCoordinates().get(1), group.getLocation().getCoordinates().get(0)))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_avatar_600)).snippet(gson.toJson(ref)).title(group.getName() != null ? group.getName() : "Grupo"));
                    }
                }
            }
            if (trackerMapsModel.getData().getStores() != null && seeSwitchStore) {
                ReferenceObject ref;

                for (TrackerMapsModel.Store store : trackerMapsModel.getData().getStores()) {
                    ref = new ReferenceObject();
                    ref.setId(store.getEstablishmentId());
                    ref.setType(2);
                    // Coordinates are [longitude, latitude]: index 1 = latitude, index 0 =
                    // longitude (groups above too).
                    map.addMarker(new MarkerOptions().position(new LatLng(store.getLocation().getCoordinates().get(1), store.getLocation().getCoordinates().get(0))).snippet(gson.toJson(ref))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_avatar_400)).title(store.getName() != null ? store.getName() : "Loja"));
                }
            }
            if (trackerMapsModel.getData().getPeople() != null && seeSwitchZumpers) {
                ReferenceObject ref;

                for (TrackerMapsModel.Person person : trackerMapsModel.getData().getPeople()) {

                    // Defaults to level_1. A levelClassId from 1 to 10 selects the drawable named
                    // "level_" plus the id, so 3 gives "level_3". getIdentifier returns 0 when no
                    // drawable has that name.
                    int ic_drawable = R.drawable.level_1;

                    if (person.getLevelClassId() != null && person.getLevelClassId() > 0 && person.getLevelClassId() <= 10) {
                        ic_drawable = getResources().getIdentifier("level_" + person.getLevelClassId(), "drawable", getActivity().getPackageName());
                    }
                    ref = new ReferenceObject();
                    ref.setId(person.getPersonId());
                    ref.setType(3);
                    map.addMarker(new MarkerOptions().position(new LatLng(person.getLocation().getCoordinates().get(1), person.getLocation().getCoordinates().get(0))).
                            snippet(gson.toJson(ref))
                            .icon(BitmapDescriptorFactory.fromResource(ic_drawable)).title(person.getName() != null ? person.getName() : "Zumper"));
                }
            }
        }
    }

    /**
     * Sends the parameters with the session TOKEN. The request runs asynchronously through
     * enqueue, and the response is handled in the callback below.
     */
    public void doRequestTrack(Map<String, String> hashmap) {
        Log.e("Aqui", "----------");
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<TrackerMapsModel> call = apiService.trackUser(hashmap, session.getString("TOKEN"));
        Log.e("Aqui2", "----------");
        call.enqueue(new Callback<TrackerMapsModel>() {
            @Override
            public void onResponse(Response<TrackerMapsModel> response, Retrofit retrofit) {
                try {


                    Log.e("Aqui3", "----------");
                    // Only a successful response replaces the cached model and redraws.
                    // Unsuccessful responses and failures are only logged, so the current markers
                    // stay on the map.
                    if (response.isSuccess()) {
                        trackerMapsModel = response.body();
                        updateMap(trackerMapsModel);
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Aqui4", "--" + t.toString());
            }
        });
    }

    /**
     * The positive button opens the system location settings, and the negative button only closes
     * the dialog. An exception from show is ignored.
     */
    private void startGps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Ativar Gps");

        builder.setMessage("Deseja ativar o Gps? Sem ele não é possivel utilizar algumas das funcionalidades do app!");
        builder.setPositiveButton("Ativar GPS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Não ativar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        alerta = builder.create();
        try {
            alerta.show();

        } catch (Exception e) {

        }
    }

    /**
     * Serialized into each marker snippet by updateMap and parsed back in the info-window click
     * handler. The id defaults to 0, which that handler treats as having no target.
     */
    public class ReferenceObject implements Serializable {
        private int id;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
