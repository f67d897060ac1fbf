/*
 * Formats and parses dates for display. parseDateTime turns a timestamp string with a numeric zone
 * offset into epoch milliseconds. formatDateWithSuffix renders a Date as day, month and year,
 * adding an English ordinal suffix unless the right_to_left resource is set. The suffix comes from
 * teenOrdinalSuffix for days 11 to 13 and from ordinalSuffix for all other days.
 */
package app.util

import android.content.Context
import com.quasavel.android.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Returns null instead of throwing when the text does not match the pattern, for example
 * "2024-01-05T10:00:00+0300".
 */
fun parseDateTime(dateTime: String): Long? {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    return try {
        val date = dateFormat.parse(dateTime)
        date?.time
    } catch (e: ParseException) {
        null
    }
}

fun Date.formatDateWithSuffix(context: Context): String {
    val isRtl = context.resources.getBoolean(R.bool.right_to_left)

    val calendar = Calendar.getInstance().apply { time = this@formatDateWithSuffix }

    // Day 12 gets "th" and day 22 gets "nd". RTL layouts get an empty suffix.
    val suffix = if (isRtl) "" else {
        when (calendar.get(Calendar.DAY_OF_MONTH)) {
            in 11..13 -> teenOrdinalSuffix(calendar.get(Calendar.DAY_OF_MONTH))
            else -> ordinalSuffix(calendar.get(Calendar.DAY_OF_MONTH))
        }
    }

    // With an empty suffix the pattern holds '' and prints a literal apostrophe, such as "5' Jan
    // 2024". The replace call removes it.
    val format = SimpleDateFormat("d'$suffix' MMM yyyy")
    val formattedDate = format.format(this.time)

    return formattedDate.replace("'", "")
}

fun ordinalSuffix(day: Int): String {
    // Only the last digit is checked, so 21 gives "st". Days 11 to 13 must therefore be routed to
    // teenOrdinalSuffix first.
    return when (day % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}

fun teenOrdinalSuffix(day: Int): String {
    return when (day) {
        in 11..13 -> "th"
        else -> ""
    }
}
