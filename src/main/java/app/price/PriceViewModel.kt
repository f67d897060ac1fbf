/*
 * Supplies the price-entry screen with its title, input hint and price values. It reads area,
 * price and section from the shared ListingPreviewStore and writes the chosen price back to it.
 * loadData must run before header or editTextHit is read, because both are lateinit.
 */
package app.price

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.extensions.formatNumber
import app.listing4.ListingPreviewStore
import app.listing4.StringIds

class PriceViewModel : ViewModel() {

    lateinit var header: String
    lateinit var editTextHit: String

    val priceLiveData = MutableLiveData<Long>()

    /**
     * Parses the stored area value through its string form; a missing store entry or value gives
     * 0.
     */
    val selectedType: Int
        get() = ListingPreviewStore.areaData?.getValue()?.toString()?.toInt() ?: 0

    val maxPrice: Long
        get() = 99_999_999_999L

    val priceText: String?
        get() = ListingPreviewStore.priceData?.getValue()?.toString()

    fun formatPrice(price: Double): String {
        val area = (ListingPreviewStore.areaData?.getValue()?.toString()?.toInt() ?: 0)
        return (price / area).formatNumber()
    }

    fun setPrice(value: Long) {
        ListingPreviewStore.setPriceValue(value)
    }

    fun loadData(context: Context) {
        header = context.getString(StringIds.price_title)
        val isRent = (ListingPreviewStore.sectionData?.getValue()?.getId() ?: 0) == 2
        val hit = if (isRent) context.getString(StringIds.listing_price_rent) else context.getString(StringIds.listing_price_sale)
        editTextHit = hit
    }
}
