/*
 * Gives the map picker its start point, zoom and header, and writes the chosen point back, all
 * through ListingPreviewStore's neighborhood place.
 */
package app.map.picker

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listing4.ListingPreviewStore
import app.listing4.StringIds
import com.google.android.gms.maps.model.LatLng
import place.Place

class MapPickerViewModel : ViewModel()
{
    private val lastUpdate = MutableLiveData<Long>()

    /**
     * Set only by loadData; reading it before that call throws.
     */
    lateinit var header: String

    fun getZoom(): Float
    {
        return ListingPreviewStore.neighborhoodData?.value?.zoomLevel ?: 15f
    }
    fun getCurrentLocation(): LatLng
    {
        val place: Place? = ListingPreviewStore.neighborhoodData?.value
        return LatLng(place?.latitude ?: -1.0, place?.longitude ?: -1.0)
    }

    fun saveLocation(latLng: LatLng, zoom: Float)
    {
        val placeId = ListingPreviewStore.neighborhoodData?.value?.placeId
        // A point is stored only when the current place has a placeId; otherwise nothing is
        // written.
        if(placeId != null)
            (ListingPreviewStore.setLocationPoint(latLng, zoom))
    }

    fun loadData(context: Context)
    {
        header = context.getString(StringIds.chooseLocation)
    }
}
