/*
 * Turns numbers into display strings for counts, areas and prices. Every DecimalFormat uses
 * English symbols, so separators stay "." and "," whatever the device locale.
 */
package app.util

import android.content.Context
import com.quasavel.android.R
import currency.CurrencyHelper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Long.formatCompactNumber(): String {
    return when {
        // Float division with up to two decimals, trailing zeros dropped: 1_234_567 gives "1.23 M"
        // and 1_500 gives "1.5 K". Negative values fall to the plain toString branch.
        this >= 1_000_000_000 -> DecimalFormat("#.## B", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this / 1_000_000_000.0f)
        this >= 1_000_000 -> DecimalFormat("#.## M", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this / 1_000_000.0f)
        this >= 1_000 -> DecimalFormat("#.## K", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this / 1_000.0f)
        else -> this.toString()
    }
}

fun Int.formatInteger(): String {
    // Groups digits by thousands: 1234567 gives "1,234,567".
    return DecimalFormat("#,###,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this)
}

fun Long.formatLong(): String {
    return DecimalFormat("#,###,###,###,###,###,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this)
}

fun Int.formatArea(area: Int, context: Context): String {
    // Formats the area argument, not the receiver, then appends the localized unit string.
    return area.formatInteger() + " " + context.getString(R.string.area_unit)
}

fun Long.formatPrice(price: Long, context: Context): String {
    // A price of zero shows the call-for-price text instead of "0". Any other price is grouped and
    // followed by the currency name.
    return if (price == 0L) {
        context.getString(R.string.call_for_price)
    } else {
        price.formatLong() + " " + CurrencyHelper.currencyName(context)
    }
}
