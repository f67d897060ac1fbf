package formatting

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object PriceFormatter {
    /**
     * Groups the digits by thousands with English symbols whatever the device locale, so 1234567
     * gives "1,234,567".
     */
    fun format(price: Int): String =
        DecimalFormat("#,###,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(price)

    fun formatPrice(price: Int): String = format(price)

    /** An area in square metres with its digits grouped the same way. */
    fun convertAreaToString(area: Int): String = format(area)
}
