/*
 * Shows a single marker for coordinates passed in the starting intent. onCreate inflates the
 * layout, binds the toolbar, reads the coordinates, then asks the map fragment for its map. The
 * map's ready callback drops one marker and centres on it. The only shared state is position,
 * which startProperties sets before requesting the map and onMapReady reads afterwards. The
 * toolbar's navigation arrow acts as Back.
 */
package br.com.lorbelor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.Constants;

/**
 * Shows one point on the map: the establishment of an offer (OfferDetailActivity's details
 * button), given as extras "LAT" and "LNG". Without coordinates the map stays where it is.
 */
public class MapPopUpActivity extends AppCompatActivity implements OnMapReadyCallback, ActivityStartProperties, Constants {

    private Toolbar toolbar;
    private LatLng position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setLayout, because findViewById searches only the
        // views already set as content.
        setContentView(R.layout.activity_map_pop_up);
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // position stays null unless both extras were present, so a missing extra leaves the map
        // at its default camera with no marker.
        if (position != null) {
            map.addMarker(new MarkerOptions().position(position));
            // Zoom 16 on the Maps scale, where higher numbers are closer, frames roughly street
            // level around the marker.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
        }
    }

    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    public void startProperties() {
        // The toolbar has to become the support action bar first, or the following
        // getSupportActionBar calls would not reach it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Localização");

        // The extras are whatever type the address holds (number or text).
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.get("LAT") != null && extras.get("LNG") != null) {
            // Each extra is printed with String.valueOf and parsed back, so a Double and the text
            // "-23.5" both give -23.5; the text must parse as a decimal number.
            position = new LatLng(Double.valueOf(String.valueOf(extras.get("LAT"))), Double.valueOf(String.valueOf(extras.get("LNG"))));
        }

        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady on this activity, so position must already be
        // set at this point.
        mapFragment.getMapAsync(this);
    }

    public void defineListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
