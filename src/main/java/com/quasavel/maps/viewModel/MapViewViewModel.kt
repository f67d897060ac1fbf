/*
 * Supports a map screen by drawing listing markers as bitmaps and placing random points around a
 * centre. It also assembles search criteria from stored preferences and filters, and toggles the
 * loading and count labels. Marker drawing runs from createMarkerOptions through
 * createMarkerBitmap to viewToBitmap. Search criteria can be snapshotted with cacheSearchParams
 * and later handed back to the shared criteria manager with applySearchParams, so the cache call
 * must come first for apply to have any effect. Apart from that snapshot, the instance reads
 * shared singletons rather than owning data.
 */
package com.quasavel.maps.viewModel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.quasavel.android.R
import preferences.SharedPreferencesHolder
import viewids.ViewIds
import app.filter.SearchFilters
import app.location2.Location2
import app.maps.search.SearchCriteria
import app.recentlocations.RecentLocationsManager
import app.usermanagement.UserManager
import formatting.formatCompactNumber
import javax.inject.Inject
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager
import com.quasavel.listings.details.model.Listing
import com.quasavel.maps.data.model.Paginate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Collections
import java.util.Random

@HiltViewModel
class MapViewViewModel @Inject constructor() : ViewModel() {
    /**
     * Filled in init from the user id, falling back to metersOffset, which is 0.
     */
    private var defaultListingId: Long = 0L
    /**
     * Compared with each marker's listing number; while it is 0, a marker numbered 0 has its count
     * hidden.
     */
    private var selectedListingId: Long = 0L

    private var metersOffset: Long = 0L

    /**
     * Supplies the first location for getFirstClusterItem after each reload.
     */
    private var markerCache: RecentLocationsManager = RecentLocationsManager()
    private val sessionPreferences = UserManager.getInstance()

    private val searchCriteriaManager = SearchCriteriaManager.getInstance()

    /**
     * Snapshot of criteria set by cacheSearchParams; null until then.
     */
    private var cachedSearchParams: SearchCriteria? = null
    /**
     * Init blocks run in declaration order along with property initializers, so sessionPreferences
     * must stay declared above this block to be set when it is read.
     */
    init {
        defaultListingId = sessionPreferences.getUserId() ?: metersOffset
    }

    /**
     * Used as the left and top of the layout bounds in viewToBitmap; at 0 the view is laid out
     * from its origin.
     */
    private var markerInset: Int = 0

    /**
     * Reloads the cache before reading so the result reflects the latest stored locations; an
     * empty cache gives null.
     */
    fun getFirstClusterItem(): Location2? {
        markerCache.reload()
        return if (markerCache.locations.isEmpty()) null else markerCache.locations.first()
    }

    private fun getSharedPreferencesInstance(context: Context): SharedPreferencesHolder = SharedPreferencesHolder.sharedInstance(context)

    private fun getSearchFilters(context: Context): SearchFilters = SearchFilters.getInstance(context)

    /**
     * Measuring with an unspecified spec lets the view take its natural size, which then sets the
     * bitmap size. Layout must run before draw, because a view that has not been laid out has no
     * bounds to draw into. Bitmap.createBitmap throws if the measured width or height is 0.
     */
    private fun viewToBitmap(view: View): Bitmap {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.layout(markerInset, markerInset, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return bitmap
    }

    private fun createMarkerBitmap(context: Context, resId: Int, listingNumber: Long, inflater: LayoutInflater): Bitmap {
        // Inflated without a parent, so its layout parameters do not come from any container.
        val customMarkerView: View = inflater.inflate(R.layout.map_marker, null)
        // The selected listing shows only the pin, with its count label removed from the layout.
        if (listingNumber == selectedListingId)
            customMarkerView.findViewById<TextView>(ViewIds.markerListingCount).visibility = View.GONE
        else
            customMarkerView.findViewById<TextView>(ViewIds.markerListingCount).text = listingNumber.formatCompactNumber()
        customMarkerView.findViewById<AppCompatImageView>(ViewIds.markerPinImage).setImageDrawable(ContextCompat.getDrawable(context, resId))
        return viewToBitmap(customMarkerView)
    }

    /**
     * Pin colour is chosen so that offset wins and gives gray; otherwise current gives orange and
     * everything else blue. The listing number is drawn on the pin unless it matches
     * selectedListingId.
     */
    fun createMarkerOptions(
        context: Context,
        latLng: LatLng,
        current: Boolean,
        offset: Boolean,
        listingNumber: Long,
        title: String,
        layoutInflater: LayoutInflater
    ): MarkerOptions =
        MarkerOptions().position(latLng)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    createMarkerBitmap(
                        context,
                        if (offset) R.drawable.ic_gray_pin
                        else {
                            if (!current) R.drawable.ic_blue_pin
                            else R.drawable.ic_orange_pin
                        },
                        listingNumber, layoutInflater
                    )
                )
            ).title(title)

    /**
     * Picks the location with the smallest distance; the two lists must be index-aligned. indexOf
     * returns the first match on ties, and an empty distance list makes Collections.min throw.
     */
    private fun closestPoint(locations: MutableList<LatLng>, distances: ArrayList<Float>): LatLng {
        return locations[distances.indexOf(Collections.min(distances))]
    }

    /**
     * Returns a random point within randomAreaRadius meters of centralPoint; candidates and their
     * distances to the centre are kept in parallel lists for closestPoint.
     */
    fun findNearestRandomPoint(centralPoint: LatLng, randomAreaRadius: Int): LatLng {
        // list to hold all the point in radius
        val pointsInRadius: MutableList<LatLng> = ArrayList()

        // list to hold the distance of points from the central point
        val radCalc: ArrayList<Float> = ArrayList()

        val centerLoc = Location("")
        centerLoc.latitude = (centralPoint.latitude)
        centerLoc.longitude = (centralPoint.longitude)

        // convert radius from meters to degrees
        val radiusInDegrees = metersToDegrees(randomAreaRadius.toDouble())

        // The loop runs once, so exactly one random point is generated and closestPoint returns
        // it.
        for (i in 0 until 1) {
            val randomPoint = randomNearbyPoint(centralPoint, radiusInDegrees)
            pointsInRadius.add(randomPoint)
            val l = Location("")
            l.latitude = (randomPoint.latitude)
            l.longitude = (randomPoint.longitude)
            radCalc.add(
                distanceBetween(l, centerLoc)
            )
        }
        return closestPoint(pointsInRadius, radCalc)
    }

    /**
     * Uses a linear scale of about 111 km per degree: 555 meters gives 0.005 degrees.
     */
    private fun metersToDegrees(meters: Double): Double {
        // convert coordinates to degrees
        val oneDegreeOfLongitudeInMeters = 111000.0  //  Approx
        return meters / oneDegreeOfLongitudeInMeters
    }

    private fun randomNearbyPoint(location: LatLng, maxDistanceDegrees: Double): LatLng {
        val random = Random()

        // Get a random distance and a random angle.
        val distance = maxDistanceDegrees * Math.sqrt(random.nextDouble())
        val angle = random.nextDouble() * 2 * Math.PI

        // Compute the offsets
        val xOffset = distance * Math.cos(angle)
        val yOffset = distance * Math.sin(angle)

        // The longitude offset is divided by the cosine of the latitude because meridians
        // converge. At 60 degrees latitude the cosine is 0.5, so the longitude shift doubles to
        // cover the same ground distance.
        return LatLng(
            location.latitude + yOffset,
            location.longitude + xOffset / Math.cos(Math.toRadians(location.latitude))
        )
    }

    /**
     * Returns the distance in meters via Location.distanceTo.
     */
    private fun distanceBetween(
        startCoordinates: Location, endCoordinates: Location
    ): Float = startCoordinates.distanceTo(endCoordinates)

    /**
     * Combines the location ids from the criteria manager, property and section settings from
     * shared preferences, and the remaining fields from the stored search filters into a fresh
     * SearchCriteria.
     */
    fun buildSearchParams(context: Context): SearchCriteria {
        val preferences = getSharedPreferencesInstance(context)
        val filters = getSearchFilters(context)
        val locations = searchCriteriaManager.getLocationIds()

        return SearchCriteria(
            selectedLocationsIds = locations,
            propertyTypeId = preferences.propertyTypeId,
            propertySectionId = preferences.propertySectionId,
            publishDateOption = preferences.publishDateOption,
            selectedMinimumPrice = filters.getStoredKind(),
            selectedMaximumPrice = filters.getStoredStatus(),
            selectedMinimumArea = filters.getStoredMode(),
            selectedMaximumArea = filters.getStoredMaxCount(),
            selectedNumbersOfRooms = filters.getStoredIds(),
            selectedPaymentMethod = filters.getStoredLimit(),
            selectedDeliveryYear = filters.getStoredMinCount(),
            selectedMortgageMethod = filters.getStoredLocation(),
            selectedFinishTypes = filters.getSelectedFinishTypes(),
            selectedViewsIndices = filters.getSelectedStreetIds(),
            keyWords = filters.getSearchText(),
            shallIDisplayPropertiesWithPhotos = preferences.shallIDisplayPropertiesWithPhotos
        )
    }

    // Caches the current search parameters
    fun cacheSearchParams(context: Context) {
        // Built from the current stored state, so later changes to preferences or filters are not
        // reflected until this runs again.
        cachedSearchParams = buildSearchParams(context)
    }

    // Applies the cached search parameters, if any
    fun applySearchParams(context: Context) {
        // Without a prior cacheSearchParams call this does nothing.
        cachedSearchParams?.let { searchCriteriaManager.applySearchCriteria(it, context) }
    }

    fun hideLoading(loadingTextView: TextView) {
        loadingTextView.visibility = View.GONE
    }

    fun showLoading(loadingTextView: TextView) {
        loadingTextView.visibility = View.VISIBLE
        loadingTextView.animate()
    }

    /**
     * A null or empty list hides the label. Otherwise it shows the loaded count against the total:
     * for example, 20 listings and a totalCount of 340 become the two format arguments of
     * currentDisplayItems.
     */
    fun updateListingsCount(context: Context, listingList: ArrayList<Listing>?, mapViewListingResponse: Paginate, displayedListingsNumberTextView: TextView) {
        if (listingList.isNullOrEmpty()) {
            displayedListingsNumberTextView.visibility = View.GONE
        } else {
            displayedListingsNumberTextView.visibility = View.VISIBLE
            displayedListingsNumberTextView.text =
                context.getString(R.string.currentDisplayItems, listingList.size, mapViewListingResponse.totalCount)
        }
    }
}
