package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Date helper class to help format and parse dates.
 */
class DateHelper {
    companion object Formatter {
        /**
         * Formats the given [date] (from ISO 8601) into a human-readable format.
         *
         * @param date The date in ISO 8601 format (e.g: "2021-04-08T11:28:27+0000").
         *
         * @return The [date] formatted in a potentially more human-readable format,
         *     "hh:mm a" if today, otherwise `dd/L/yyyy`.
         */
        fun formatListingDate(date:String?):String? {
            // Null and empty input both return "" rather than null.
            if (null == date || "" == date) {
                return ""
            }

            val apiDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

            try {
                val convertedDate = apiDateFormat.parse(date)
                val pstFormat = if (isToday(convertedDate)) {
                    SimpleDateFormat("hh:mm a")
                } else {
                    // "L" gives an unpadded month number, e.g. "08/4/2021".
                    SimpleDateFormat("dd/L/yyyy")
                }

                return pstFormat.format(convertedDate)
            } catch (pe: ParseException) {
                pe.printStackTrace()
            }

            return ""
        }

        fun formatListingDateLong(date:String?):String? {
            if (null == date || "" == date) {
                return ""
            }
            val apiDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            try {
                val convertedDate = apiDateFormat.parse(date)
                val pstFormat = if (isToday(convertedDate)) {
                    SimpleDateFormat("hh:mm a")
                } else {
                    // Gives a short month name in the default locale, e.g. "8 Apr 2021".
                    SimpleDateFormat("d LLL yyyy")
                }
                return pstFormat.format(convertedDate)
            } catch (pe: ParseException) {
                pe.printStackTrace()
            }
            return ""
        }

        /** Whether [date] falls on today's full calendar date, in the device time zone. */
        private fun isToday(date: Date): Boolean {
            val day = SimpleDateFormat("yyyyMMdd")
            return day.format(date) == day.format(Calendar.getInstance().time)
        }
    }
}
