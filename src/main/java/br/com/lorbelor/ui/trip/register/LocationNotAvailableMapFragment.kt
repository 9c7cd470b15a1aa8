/*
 * Shows a map that outlines a region loaded from the bundled KML resource. After the activity is
 * created, the fragment records the screen with Firebase Analytics and asks the child
 * SupportMapFragment for its map. onMapReady then stores the map, sets a starting camera, draws
 * the KML layer and fits the camera to the first polygon in it. moveToKmlBounds reads the stored
 * googleMap, so it must run after onMapReady sets that field; otherwise it builds the bounds but
 * moves nothing.
 */
package br.com.lorbelor.ui.trip.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.lorbelor.R
import br.com.lorbelor.extension.DimensionUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.maps.android.data.kml.KmlContainer
import com.google.maps.android.data.kml.KmlLayer
import com.google.maps.android.data.kml.KmlMultiGeometry
import com.google.maps.android.data.kml.KmlPlacemark
import com.google.maps.android.data.kml.KmlPolygon
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LocationNotAvailableMapFragment: HiltInjectedMapFragment(), OnMapReadyCallback {

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics
    private var googleMap: GoogleMap? = null
    private var viewCache: HashMap<*,*>? = null


    /**
     * Walks a fixed KML shape: first container, its first sub-container, that folder's first
     * placemark, whose geometry must be a multi-geometry with a polygon first. An empty level
     * makes next() throw NoSuchElementException, and a different shape makes a cast throw
     * ClassCastException. Only the outer boundary feeds the bounds, so holes do not change the
     * framing.
     */
    private fun moveToKmlBounds(kml: KmlLayer) {

        val kmlDocument = kml.getContainers().iterator().next() as KmlContainer
        val kmlFolder = kmlDocument.getContainers().iterator().next() as KmlContainer
        val kmlPlacemark = kmlFolder.getPlacemarks().iterator().next() as KmlPlacemark
        val multiGeometry = kmlPlacemark.geometry as KmlMultiGeometry
        val geometryObject = multiGeometry.geometryObject[0] as KmlPolygon
        val boundsBuilder = LatLngBounds.Builder()
        geometryObject.getOuterBoundaryCoordinates().forEach { coord ->
            boundsBuilder.include(coord)
        }
        googleMap?.let {
            // The bounds are fitted to the whole screen size in pixels rather than the map view's
            // measured size, which lets newLatLngBounds run before the map view has been laid out.
            val width = resources.displayMetrics.widthPixels
            val height = resources.displayMetrics.heightPixels
            val padding: Int = DimensionUtils.convertDpToPixel(16) // offset from edges of the map
            it.moveCamera(CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(),
                width,
                height,
                padding
            ))
        }
    }


    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        googleMap?.let {  gMap ->

            gMap.uiSettings.isMapToolbarEnabled = true
            // Fixed starting view at zoom 12; moveToKmlBounds below replaces it with the KML
            // framing when the map is non-null.
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-19.9482747, -43.9360922), 12F))

        }

        val kmlLayer = KmlLayer(googleMap, R.raw.available_map, requireContext())
        kmlLayer.addLayerToMap()

        moveToKmlBounds(kmlLayer)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        firebaseAnalytics.setCurrentScreen(requireActivity(), LocationNotAvailableMapFragment::class.java.simpleName, null)
        val mapFragment = childFragmentManager.findFragmentById(R.id.available_map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_location_not_available_map, container, false)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
