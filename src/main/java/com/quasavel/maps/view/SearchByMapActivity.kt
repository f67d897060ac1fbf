/*
 * Shows listings as markers on a Google map and reloads them as the user pans or zooms. The
 * activity waits for the map, then centres it on the view model's first cluster item or on the
 * device's last known location. After that, each camera idle except the first turns the visible
 * bounds into search params, commits them through SearchCriteriaManager and asks MapViewModel for
 * listings. The listingsState flow is collected while the activity is started; each success clears
 * the map, rebuilds markersMap and adds one marker per listing, and a marker tap opens
 * ListingCardSheet with the matching listing. Back, the close button and onStop all write the
 * cached search params back through MapViewViewModel.
 */
package com.quasavel.maps.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build.VERSION_CODES.N
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.error.Result
import app.location2.Location2
import app.state.SearchStateHolder
import app.state.ViewedListingsStore
import app.util.showToast
import app.util.showToastText
import com.quasavel.android.R
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.listings.details.model.Listing
import com.quasavel.maps.data.model.MapViewListingResponse
import com.quasavel.maps.data.model.Paginate
import com.quasavel.maps.viewModel.MapListingsOfMapViewToListing
import com.quasavel.maps.viewModel.MapViewModel
import com.quasavel.maps.viewModel.MapViewViewModel
import com.quasavel.newsearchfilter.filterSearch.FilterSearchActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchByMapActivity : SearchByMapBaseActivity(), OnMapReadyCallback {
  private var googleMap: GoogleMap? = null
  /**
   * Used only when centring on the user's own location; cluster centring uses the stored zoom
   * level instead.
   */
  private val defaultZoom = 15f
  /**
   * Passed to requestPermissions and matched again in onRequestPermissionsResult.
   */
  private val locationRequestCode = 1
  private val mapViewModel by viewModels<MapViewModel>()
  private val mapViewViewModel by viewModels<MapViewViewModel>()
  private val searchCriteriaManager = SearchCriteriaManager.getInstance()
  /**
   * The first camera idle only sets this flag. It is never reset, so later setupMap runs after a
   * map type toggle do not skip another idle.
   */
  private var initialIdleHandled: Boolean = false
  private val listingCardSheet = ListingCardSheet()
  /**
   * Keys are whatever addMarker returned. It is cleared before each result set is drawn so old
   * markers cannot resolve to stale listings, and its keys are scanned to find listings at
   * identical positions.
   */
  private val markersMap = HashMap<Marker?, Listing>() // Map to store Marker to Listing
  private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
  private var currentLocation: Location? = null
  /**
   * Index into grantResults; it stays 0, which matches the single permission requested.
   */
  private var grantIndex: Int = 0
  @RequiresApi(N)
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_search_by_maps)

    val mapFragment = supportFragmentManager
      .findFragmentById(R.id.map) as SupportMapFragment
    // fusedLocationProviderClient is lateinit and is read by locateUser from setupMap, so it must
    // be assigned here in onCreate.
    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
    mapFragment.getMapAsync(this)

    setupViews()
    setupViewModel()
    setupMapToggle()

  }

  private fun openFilterSearch() {
    val intent = Intent(this, FilterSearchActivity::class.java)
    // onActivityResult matches request code 1000; result code 2000 from the filter screen triggers
    // a reload.
    startActivityForResult(intent, 1000)
    overridePendingTransition(com.quasavel.android.R.anim.vertical_push_up_down_child_light,
      com.quasavel.android.R.anim.no_animation)

  }
  override fun onBackPressed() {
    mapViewViewModel.applySearchParams(this)

    super.onBackPressed()
  }
  /**
   * Any other request or result code is ignored, and the listings are left as they are.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 1000 && resultCode == 2000) {
      // The filter was updated; reload the listings
      loadSearchResults()
    }
  }

  private fun setupViewModel() {
    // Caches the params when the activity is created; back, close and onStop later call
    // applySearchParams on the same view model.
    mapViewViewModel.cacheSearchParams(this)

    observeSearchResults()

  }

  /**
   * This also runs when FilterSearchActivity covers this screen, because onStop fires then as
   * well.
   */
  override fun onStop() {
    mapViewViewModel.applySearchParams(this)
    super.onStop()
  }

  private fun setupViews() {
    setupCloseButton()
    setupFilterButton()
    setupLocationButton()
  }

  @RequiresApi(N)
  override fun onMapReady(googleMap: GoogleMap) {
    this.googleMap = googleMap
    setupMap()
  }

  @RequiresApi(N)
  private fun setupMap() {
    try {
      googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.maps_style))
    } catch (e: Exception) {
      // Keep the default map style if the custom one can't be applied
    }
    googleMap?.setOnCameraIdleListener { onCameraIdle() }
    googleMap?.setOnMarkerClickListener { marker -> onMarkerClick(marker) }
    // getFirstClusterItem is called twice; the second call's result is the one the camera moves
    // to.
    val location2 = mapViewViewModel.getFirstClusterItem()
    if (location2?.hasCenter() == true) {
      moveToCameraFromLocation(mapViewViewModel.getFirstClusterItem())
    } else {
      locateUser()
    }
  }

  /**
   * After the first idle, every pan or zoom reloads the listings for the new visible bounds.
   */
  private fun onCameraIdle() {
    if (initialIdleHandled) {
      loadSearchResults()
    } else {
      initialIdleHandled = true
    }
  }

  @RequiresApi(N)
  private fun setupMapToggle() {
    val ivMapToggle = findViewById<ImageView>(R.id.ivMapToggle)
    ivMapToggle.setOnClickListener {
      val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
      mapFragment?.getMapAsync { map ->
        map.mapType = if (map.mapType != GoogleMap.MAP_TYPE_SATELLITE) {
          GoogleMap.MAP_TYPE_SATELLITE
        } else {
          GoogleMap.MAP_TYPE_NORMAL
        }
        setupMap()
      }
    }
  }

@RequiresApi(N)
  private fun onMarkerClick(marker: Marker): Boolean {
    ensureCardSheetReady()
    val listing = getListingForMarker(marker)
    listing?.let {
      listingCardSheet.setListing(listing)
    }
    listingCardSheet.show(supportFragmentManager, listingCardSheet.tag)
    return true
  }


  private fun ensureCardSheetReady(): Boolean {
    return true
  }

  private fun getListingForMarker(marker: Marker): Listing? {
    return markersMap[marker]
  }

  private fun setupCloseButton() {
    val closeButton = findViewById<AppCompatImageView>(R.id.close)
    closeButton.setOnClickListener {
      mapViewViewModel.applySearchParams(this)
      finish()
    }
  }

  private fun observeSearchResults() {
    // repeatOnLifecycle cancels collection when the activity stops and restarts it on start. Error
    // and Loading only toggle the loading text, and any other Result type is ignored.
    lifecycleScope.launchWhenStarted {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        mapViewModel.listingsState.collect { result ->
          when (result) {
            is Result.Success -> handleListingsResult(result)
            is Result.Error -> mapViewViewModel.hideLoading(findViewById(R.id.loadingTextView))
            is Result.Loading -> mapViewViewModel.showLoading(findViewById(R.id.loadingTextView))
            else -> {}
          }
        }
      }
    }
  }

  /**
   * googleMap.clear removes every marker before the new set is drawn. paginate is read from
   * listingList.default, so counts come from that bucket only.
   */
  private fun handleListingsResult(result: Result<MapViewListingResponse>) {
    val listingsResult = result.data
    val listingList = listingsResult?.data?.listingList
    val listings = listingsResult?.let { MapListingsOfMapViewToListing.getListing(it) }
    val paginate = listingList?.default?.paginate
    clearMarkers()
    markersMap.clear()

    updateListings(listings, paginate)
    mapViewViewModel.hideLoading(findViewById(R.id.loadingTextView))
  }

  /**
   * The criteria are stored in SearchStateHolder, and the bounds go in as the map bounds, before
   * commitSearch. The request then uses the manager's committed params.
   */
  private fun loadSearchResults() {
    val params = mapViewViewModel.buildSearchParams(this)
    val boundsString = currentBoundsString()
    SearchStateHolder.setCriteria(params, boundsString)

    // The bounds string also goes in as the keyword before commitSearch(false).
    searchCriteriaManager.setKeyword(boundsString)
    searchCriteriaManager.commitSearch(false)
    // Params are read after the commit, so the request uses the committed state rather than params
    // directly.
    mapViewModel.getMapViewListing(this, searchCriteriaManager.getSearchParams())
  }

  /**
   * Moves the camera only when lat, lng and zoom are all present. loadSearchResults runs either
   * way, so a partial item still loads listings for whatever the camera currently shows.
   */
  private fun moveToCameraFromLocation(location: Location2?) {
    val clusterItem = location?.centerLat
    val clusterItem2 = location?.centerLng
    val clusterZoom = location?.zoomLevel

    if (clusterItem != null) {
      val latLng = if (clusterItem2 != null) {
        LatLng(clusterItem.toDouble(), clusterItem2.toDouble())
      } else {
        null
      }
      if (latLng != null && clusterZoom != null) {
        moveCamera(latLng, clusterZoom.toFloat())
      }
    }

    loadSearchResults()
  }

  /**
   * Format is "swLat,swLng,neLat,neLng", for example "-33.9,151.1,-33.8,151.3". Before the map is
   * ready, each part is interpolated as null, giving "null,null,null,null".
   */
  private fun currentBoundsString(): String {
    val bounds = googleMap?.projection?.visibleRegion?.latLngBounds
    val sw = bounds?.southwest?.let { LatLng(it.latitude, it.longitude) }
    val ne = bounds?.northeast?.let { LatLng(it.latitude, it.longitude) }
    return "${sw?.latitude},${sw?.longitude},${ne?.latitude},${ne?.longitude}"
  }

  /**
   * The count text is updated in both branches only when paginate is non-null. A null or empty
   * list shows a toast and adds no markers.
   */
  private fun updateListings(listings: ArrayList<Listing>?, paginate: Paginate?) {
    if (listings.isNullOrEmpty()) {
      paginate?.let { mapViewViewModel.updateListingsCount(this, listings, it,findViewById(R.id.displayedListingsNumberTextView)) }
      showNoResults()
    } else {
      paginate?.let { mapViewViewModel.updateListingsCount(this, listings, it,findViewById(R.id.displayedListingsNumberTextView)) }
      showListings(listings)
    }
  }

  private fun showListings(listings: ArrayList<Listing>?) {
    markersMap.clear()
    addMarkers(listings)
  }

  private fun showNoResults() {
    showToast(R.string.no_map_results)
  }

  /**
   * Each listing is compared against all markers added so far, using exact coordinate equality. A
   * repeat position is moved to a point from findNearestRandomPoint. When googleMap is null,
   * addMarker yields null and each listing is stored under the single null key, replacing the
   * previous one.
   */
  private fun addMarkers(listings: ArrayList<Listing>?) {
    listings?.forEach { listing ->
      var latLng = LatLng(listing.locationLatitude, listing.locationLongitude)
      val isViewed = ViewedListingsStore.isViewed(listing.id)

      val exists = markersMap.keys.any { marker ->
        val markerPos = marker?.position
        markerPos != null && markerPos.latitude == latLng.latitude && markerPos.longitude == latLng.longitude
      }

      if (exists) {
        // Provide a custom location for the listing if it falls exactly on an existing listing
        latLng = mapViewViewModel.findNearestRandomPoint(latLng, 360)
      }

      // A null featured flag counts as not featured, and a null title is passed as an empty
      // string.
      val shouldShowPriceCard = listing.featured ?: false
      val price = listing.price
      val markerOptions = mapViewViewModel.createMarkerOptions(this, latLng, shouldShowPriceCard, isViewed, price, listing.title ?: "", layoutInflater)
      val marker = googleMap?.addMarker(markerOptions)
      markersMap[marker] = listing
    }
  }




  /**
   * With the fine permission granted, this reads the last location; otherwise it asks for the
   * permission. A SecurityException is recorded to Crashlytics and shown as a toast.
   */
  private fun locateUser() {
    try {
      if (hasFineLocationPermission()) {
        requestLastLocationOrFallback()
      } else {
        requestLocationPermission()
      }
    } catch (e: SecurityException) {
      FirebaseCrashlytics.getInstance().recordException(e)
      showToastText(getString(R.string.cannot_get_current_location))
    }
  }


  private fun requestLocationPermission() {
    if (!hasFineLocationPermission()) {
      ActivityCompat.requestPermissions(
        this,
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
        locationRequestCode
      )
    }
  }

  private fun requestLastLocationOrFallback() {
    // The failure listener is attached to this lastLocation task, while fetchLastLocation requests
    // a separate one for the success path.
    fusedLocationProviderClient.lastLocation.addOnFailureListener {
      showToastText(getString(R.string.cannot_get_current_location))
    }

    when {
      // Coarse alone would pass here, but locateUser only reaches this method once fine is
      // granted.
      ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(
          this,
          Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED -> {
        fetchLastLocation()
      }
    }
  }

  private fun fetchLastLocation() {
    checkLocationPermissions()
    // location is null when no cached fix exists; the toast is shown and the camera stays put.
    // Nothing here loads listings; a later camera idle does that.
    fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
      currentLocation = location
      if (location == null) {
        showToastText(getString(R.string.cannot_get_current_location))
      } else {
        val locationCoordinates = LatLng(location.latitude, location.longitude)
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(locationCoordinates, defaultZoom))
      }
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray,
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // On a grant, locateUser runs again and now takes the fetch branch. An empty grantResults, as
    // from a cancelled request, does nothing.
    when (requestCode) {
      locationRequestCode -> {
        if ((grantResults.isNotEmpty() && grantResults[grantIndex] == PackageManager.PERMISSION_GRANTED)) {
          locateUser()
        } else if ((grantResults.isNotEmpty() && grantResults[grantIndex] == PackageManager.PERMISSION_DENIED)) {
          showToastText(getString(R.string.location_access_denied))
        }
      }
    }
  }

  private fun checkLocationPermissions() {
    // Checks the fine, then the coarse location permission; the results are not used
    when {
      ContextCompat.checkSelfPermission(
        this, Manifest.permission.ACCESS_FINE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED -> {
      }

      ContextCompat.checkSelfPermission(
        this, Manifest.permission.ACCESS_COARSE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED -> {
      }
    }
  }

  private fun clearMarkers() {
    // Removes every marker and any other overlay from the map; markersMap is cleared separately.
    googleMap?.clear()
  }

  /**
   * Only the fine permission counts here, so a user with coarse access alone is asked again.
   */
  private fun hasFineLocationPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
      applicationContext,
      Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
  }

  private fun moveCamera(latLng: LatLng, zoom: Float) {
    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
  }

  private fun setupLocationButton() {
    val detectLocation = findViewById<ImageView>(R.id.detectLocation)
    detectLocation.setOnClickListener {
      locateUser()
    }
  }

  private fun setupFilterButton() {
    findViewById<TextView>(R.id.filterText).setOnClickListener {
      openFilterSearch()

    }
  }


}
