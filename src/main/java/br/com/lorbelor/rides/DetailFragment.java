/*
 * Loads one ride's details from the API once the map is ready, writes its origin and destination
 * addresses with times into two text views, and draws the decoded route as a red line with start
 * and end markers. onCreateView inflates the layout, and setLayout binds the views and asks the
 * map fragment for its map. onMapReady stores the map and calls startProperties, which runs the
 * driver request (doRequest) when feedType is 2 and the passenger request (doRequestPasseger)
 * otherwise. Both requests use the same progress bar, text views and map fields, send a 401 to
 * ExpiredConnection and show other failures in a snackbar. onMapReady also turns on the location
 * layer, asking for permission first when neither location permission is held.
 */
package br.com.lorbelor.rides;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorbelor.R;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.RouteDecode;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Shows one ride's origin and destination text and draws its route on the map. setRideID and
 * setFeedType must be called before the view is created, because onMapReady reads them through
 * startProperties.
 */
public class DetailFragment extends Fragment implements ActivityStartProperties, RetrofitInterface, Constants, OnMapReadyCallback {

    /**
     * The inflated root is kept in a field, so a later onCreateView can detach the earlier one
     * from its old parent before inflating a new one.
     */
    private View view;
    private TextView txtOne, txtTwo;
    private ProgressBar progress;
    /**
     * -1 means "not set". startProperties sends nothing while rideID is -1, and any feedType other
     * than 2, including -1, selects the passenger request.
     */
    private int rideID = -1, feedType = -1;
    /**
     * Null until onMapReady runs. Both request callbacks dereference it, and that is why the
     * requests are started from onMapReady and not from onCreateView.
     */
    private GoogleMap map;

    /**
     * Passed to requestPermissions in onMapReady. Holding either one of them is enough there to
     * turn the location layer on.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A View can belong to only one parent, so the view kept from an earlier call is removed
        // from its container; the field is then replaced by a freshly inflated view.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_detail, container, false);
        } catch (InflateException e) {
            // On an inflation failure the exception is swallowed and view keeps its previous
            // value, which may be null; setLayout runs on it either way.
            e.getMessage();
        }

        // The order matters: setLayout must bind progress, txtOne and txtTwo before
        // startProperties (called from onMapReady) starts a request that uses them.
        setHasOptionsMenu(true);
        setLayout();
        defineListeners();

        return view;
    }

    @Override
    public void setLayout() {
        // The three views looked up here are the ones both request callbacks write to, so this
        // must run before any request is sent.
        txtOne = (TextView) view.findViewById(R.id.txt_one);
        txtTwo = (TextView) view.findViewById(R.id.txt_two);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        // The map is a framework fragment inside fragment_detail, so it is looked up through the
        // activity's fragment manager. The map field is only assigned later, when getMapAsync calls
        // onMapReady.
        MapFragment mapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
        // The map comes back asynchronously through onMapReady on this fragment, and that callback
        // is what starts the network request.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void startProperties() {

        // Example: rideID 42 with feedType 2 calls doRequest("42"). With feedType 1 or -1 it calls
        // doRequestPasseger("42"). With rideID -1 nothing is sent and the text views stay as
        // inflated.
        if (getrideID() != -1) {
            if (getFeedType() == 2)
                doRequest(String.valueOf(getrideID()));
            else
                doRequestPasseger(String.valueOf(getrideID()));
        }
    }

    /**
     * Passenger-side request. It fetches the ride by id through getDesiredRides. In this response
     * model the route sits directly under data, while in the driver model it sits under
     * getGroupRide.
     */
    private void doRequestPasseger(String rideID) {
        // Hidden again as the first step of onResponse, before success is checked, so it goes away
        // on both success and HTTP errors. onFailure does not hide it.
        progress.setVisibility(View.VISIBLE);
        SessionManager session = new SessionManager(getActivity());
        // Adds a LoggingInterceptor to the client of the retrofit instance from RetrofitInterface
        // before the call is built.
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // The auth token is read from the session under the "TOKEN" key and passed along with the
        // ride id.
        Call<RideDetailModel> call = apiService.getDesiredRides(rideID, session.getString("TOKEN"));
        // The result arrives later in one of these callbacks, and by then the fragment may already
        // be detached from its activity.
        call.enqueue(new Callback<RideDetailModel>() {
            @Override
            public void onResponse(Response<RideDetailModel> response, Retrofit retrofit) {
                try {

                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {

                        // Each address part is followed by " - " only when it is non-null, and the
                        // state is followed by a newline, then the start time formatted by
                        // DateUtil. Example: street "Rua A", number null, neighborhood "Centro",
                        // city "Sul", state null gives "Saindo de: Rua A - Centro - Sul - " with
                        // the time right after it and no line break.
                        String origin = "" +
                                "Saindo de: " + (response.body().getData().getRoute().getOriginAddress().getStreetName() != null ?
                                response.body().getData().getRoute().getOriginAddress().getStreetName() + " - " : "") +
                                (response.body().getData().getRoute().getOriginAddress().getNumber() != null ?
                                        response.body().getData().getRoute().getOriginAddress().getNumber() + " - " : "") +
                                (response.body().getData().getRoute().getOriginAddress().getNeighborhood() != null ?
                                        response.body().getData().getRoute().getOriginAddress().getNeighborhood() + " - " : "") +
                                (response.body().getData().getRoute().getOriginAddress().getCity() != null ?
                                        response.body().getData().getRoute().getOriginAddress().getCity() + " - " : "") +
                                (response.body().getData().getRoute().getOriginAddress().getState() != null ?
                                        response.body().getData().getRoute().getOriginAddress().getState() + "\n" : "") +
                                DateUtil.convertUnixTimestampNormal(response.body().getData().getStartTime());

                        // Logs the same start time again, this time converted to a string before
                        // formatting.
                        Log.e("TESTE", DateUtil.convertUnixTimestampNormal("" + response.body().getData().getStartTime()));

                        // Built the same way as origin, from the destination address and the end
                        // time.
                        String destination = "" +
                                "Indo para: " + (response.body().getData().getRoute().getDestinationAddress().getStreetName() != null ?
                                response.body().getData().getRoute().getDestinationAddress().getStreetName() + " - " : "") +
                                (response.body().getData().getRoute().getDestinationAddress().getNumber() != null ?
                                        response.body().getData().getRoute().getDestinationAddress().getNumber() + " - " : "") +
                                (response.body().getData().getRoute().getDestinationAddress().getNeighborhood() != null ?
                                        response.body().getData().getRoute().getDestinationAddress().getNeighborhood() + " - " : "") +
                                (response.body().getData().getRoute().getDestinationAddress().getCity() != null ?
                                        response.body().getData().getRoute().getDestinationAddress().getCity() + " - " : "") +
                                (response.body().getData().getRoute().getDestinationAddress().getState() != null ?
                                        response.body().getData().getRoute().getDestinationAddress().getState() + "\n" : "") +
                                DateUtil.convertUnixTimestampNormal(response.body().getData().getEndTime());

                        txtOne.setText(origin);
                        txtTwo.setText(destination);

                        // The camera centres on the origin address's own coordinates, not on the
                        // first decoded route point.
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(response.body().getData().getRoute().getOriginAddress().getLatitude(), response.body().getData().getRoute().getOriginAddress().getLongitude())) // Sets the center of the map to the origin
                                .zoom(14)                   // Sets the zoom
                                .bearing(90)                // Sets the orientation of the camera to east
                                .tilt(30)                   // Sets the tilt of the camera to 30 degrees
                                .build();                   // Creates a CameraPosition from the builder
                        // map was assigned in onMapReady before this request was sent, so it is
                        // already set when the response is drawn.
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                        ArrayList<LatLng> routelist = new ArrayList<LatLng>();
                        // decodePoly turns the route's encoded path into points. If the result is
                        // empty, nothing is drawn: no markers and no line.
                        routelist.addAll(RouteDecode.decodePoly(response.body().getData().getRoute().getEncodedPath()));
                        if (routelist.size() > 0) {
                            PolylineOptions rectLine = new PolylineOptions().width(10).color(Color.RED);

                            for (int i = 0; i < routelist.size(); i++)
                                rectLine.add(routelist.get(i));

                            // The first and last decoded points get the start and end markers.
                            // With a single point, both markers sit on the same spot.
                            map.addMarker(new MarkerOptions().position(routelist.get(0)).title("Partida"));
                            map.addMarker(new MarkerOptions().position(routelist.get(routelist.size() - 1)).title("Destino"));
                            map.addPolyline(rectLine);
                            routelist.clear();
                        }

                    } else {
                        // A 401 passes the error body and the activity to ExpiredConnection. Any
                        // other code logs the status and shows the message that error.errorMessage
                        // extracts from the body.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), getActivity());
                                break;
                            default:
                                Log.e("CODE", response.code() + " << ");
                                Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown in this handler lands here and shows the generic
                    // connection failure message. That includes a null part of the response body
                    // or a call that needs the activity after the fragment is detached.
                    Log.e("ERROR", e.getMessage());
                    // The screen may be gone by the time the answer comes.
                    if (getActivity() != null) {
                        Snackbar.make(getActivity(), getString(R.string.connection_fail));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Called when the call could not be completed, such as on a network error. Only
                // the generic message is shown.
                if (getActivity() != null) {
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }
            }
        });
    }

    /**
     * Empty hook. onCreateView still calls it right after setLayout.
     */
    @Override
    public void defineListeners() {

    }

    /**
     * The no-argument form does nothing. The driver request is the varargs overload below.
     */
    @Override
    public void doRequest() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Driver-side request. Only params[0], the ride id as a string, is read. Route and addresses
     * come from getGroupRide, while start and end times are read from data directly. Otherwise it
     * follows the same steps as doRequestPasseger.
     */
    @Override
    public void doRequest(String... params) {
        progress.setVisibility(View.VISIBLE);
        SessionManager session = new SessionManager(getActivity());
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<RideDetailDriverModel> call = apiService.getRides(params[0], session.getString("TOKEN"));
        call.enqueue(new Callback<RideDetailDriverModel>() {
            @Override
            public void onResponse(Response<RideDetailDriverModel> response, Retrofit retrofit) {
                try {

                    Log.e("ENTROU", "------------------1");

                    // As in the passenger request, this is hidden before the status is checked, so
                    // it goes away on HTTP errors too.
                    progress.setVisibility(View.GONE);

                    if (response.isSuccess()) {

                        String origin = "" +
                                "Saindo de: " + (response.body().getData().getGroupRide().getRoute().getOriginAddress().getStreetName() != null ?
                                response.body().getData().getGroupRide().getRoute().getOriginAddress().getStreetName() + " - " : "") +
                                (response.body().getData().getGroupRide().getRoute().getOriginAddress().getNumber() != null ?
                                        response.body().getData().getGroupRide().getRoute().getOriginAddress().getNumber() + " - " : "") +
                                (response.body().getData().getGroupRide().getRoute().getOriginAddress().getNeighborhood() != null ?
                                        response.body().getData().getGroupRide().getRoute().getOriginAddress().getNeighborhood() + " - " : "") +
                                (response.body().getData().getGroupRide().getRoute().getOriginAddress().getCity() != null ?
                                        response.body().getData().getGroupRide().getRoute().getOriginAddress().getCity() + " - " : "") +
                                (response.body().getData().getGroupRide().getRoute().getOriginAddress().getState() != null ?
                                        response.body().getData().getGroupRide().getRoute().getOriginAddress().getState() + "\n" : "") +
                                DateUtil.convertUnixTimestampNormal(response.body().getData().getStartTime());

                        Log.e("TESTE", DateUtil.convertUnixTimestampNormal("" + response.body().getData().getStartTime()));

                        String destination = "" +
                                "Indo para: " + (response.body().getData().getGroupRide().getRoute().getDestinationAddress().getStreetName() != null ?
                                response.body().getData().getGroupRide().getRoute().getDestinationAddress().getStreetName() + " - " : "") +
                                (response.body().getData().getGroupRide().getRoute().getDestinationAddress().getNumber() != null ?
                                        response.body().getData().getGroupRide().getRoute().getDestinationAddress().getNumber() + " - " : "") +
                                (response.body().getData().getGroupRide().getRoute().getDestinationAddress().getNeighborhood() != null ?
                                        response.body().getData().getGroupRide().getRoute().getDestinationAddress().getNeighborhood() + " - " : "") +
                                (response.body().getData().getGroupRide().getRoute().getDestinationAddress().getCity() != null ?
                                        response.body().getData().getGroupRide().getRoute().getDestinationAddress().getCity() + " - " : "") +
                                (response.body().getData().getGroupRide().getRoute().getDestinationAddress().getState() != null ?
                                        response.body().getData().getGroupRide().getRoute().getDestinationAddress().getState() + "\n" : "") +
                                DateUtil.convertUnixTimestampNormal(response.body().getData().getEndTime());

                        txtOne.setText(origin);
                        txtTwo.setText(destination);

                        // The camera is centred on the group ride's origin address, with the same
                        // zoom, bearing and tilt as the passenger view.
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(response.body().getData().getGroupRide().getRoute().getOriginAddress().getLatitude(),
                                        response.body().getData().getGroupRide().getRoute().getOriginAddress().getLongitude())) // Sets the center of the map to the origin
                                .zoom(14)                   // Sets the zoom
                                .bearing(90)                // Sets the orientation of the camera to east
                                .tilt(30)                   // Sets the tilt of the camera to 30 degrees
                                .build();                   // Creates a CameraPosition from the builder
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                        ArrayList<LatLng> routelist = new ArrayList<LatLng>();
                        routelist.addAll(RouteDecode.decodePoly(response.body().getData().getGroupRide().getRoute().getEncodedPath()));
                        // An empty decoded path skips the markers and the line, but the text and
                        // the camera move above have already been applied.
                        if (routelist.size() > 0) {
                            PolylineOptions rectLine = new PolylineOptions().width(10).color(Color.RED);

                            for (int i = 0; i < routelist.size(); i++)
                                rectLine.add(routelist.get(i));

                            map.addMarker(new MarkerOptions().position(routelist.get(0)).title("Partida"));
                            map.addMarker(new MarkerOptions().position(routelist.get(routelist.size() - 1)).title("Destino"));
                            map.addPolyline(rectLine);
                            routelist.clear();
                        }

                    } else {
                        // Same status handling as the passenger request, except that the status
                        // code is not logged before the snackbar.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), getActivity());
                                break;
                            default:
                                Snackbar.make(getActivity(), error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                    Log.e("SAIU", "------------------1");
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    // The screen may be gone by the time the answer comes.
                    if (getActivity() != null) {
                        Snackbar.make(getActivity(), getString(R.string.connection_fail));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Logs the failure's message before showing the generic snackbar.
                Log.e("ERROR", t.getMessage());
                if (getActivity() != null) {
                    Snackbar.make(getActivity(), getString(R.string.connection_fail));
                }
            }
        });
    }

    /**
     * Read by startProperties. It returns -1 until setRideID is called.
     */
    public int getrideID() {
        return rideID;
    }

    /**
     * Must be called before the map arrives. A later call does not send a request by itself.
     */
    public void setRideID(int rideID) {
        this.rideID = rideID;
    }

    public int getFeedType() {
        return feedType;
    }

    /**
     * 2 selects the driver request in startProperties. Every other value selects the passenger
     * request.
     */
    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    /**
     * Stores the map for the request callbacks, starts them, and enables gestures and zoom
     * controls. The location layer is turned on only if a location permission is already held;
     * otherwise both permissions are requested with request code 1.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        // The requests draw on the map, so they start only once it is here.
        startProperties();
        // Enabled after startProperties has already been called, so the request goes out before
        // these settings are applied.
        map.getUiSettings().setAllGesturesEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);

        // Because of the &&, permission is requested only when both are missing. If only coarse
        // location is granted, the location layer is turned on right away.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The result comes back to this fragment's onRequestPermissionsResult, which does not
            // check the request code.
            requestPermissions(PERMISSIONS, 1);
        } else {
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every entry must be granted. An empty grantResults array leaves isPermissions true, and
        // the checkSelfPermission test below then decides.
        boolean isPermissions = true;
        for (int permission : grantResults)
            if (permission != PackageManager.PERMISSION_GRANTED)
                isPermissions = false;

        if (isPermissions) {
            // Here both permissions must be granted before the location layer is turned on. This
            // is stricter than onMapReady, where either one is enough.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
            }
        } else {
            // Shown whenever any requested permission was denied. The map is left without the
            // location layer.
            Snackbar.make(getActivity(), "Não é possível executar essa ação, é necessário aceitar todas permissões do android para prosseguir.");
        }
    }
}
