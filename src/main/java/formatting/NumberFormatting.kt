package formatting

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Short form with the largest unit that fits: 1_500_000 gives "1.5 M" and 1_234 gives "1.23 K".
 * Values under 1000 stay plain digits. Same rule as app.util.formatCompactNumber.
 */
fun Long.formatCompactNumber(): String {
    return when {
        this >= 1_000_000_000 -> DecimalFormat("#.## B", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this / 1_000_000_000.0f)
        this >= 1_000_000 -> DecimalFormat("#.## M", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this / 1_000_000.0f)
        this >= 1_000 -> DecimalFormat("#.## K", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this / 1_000.0f)
        else -> this.toString()
    }
}
