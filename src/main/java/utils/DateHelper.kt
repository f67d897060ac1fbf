package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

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
            val currentDay = Calendar.getInstance().get(Calendar.DATE).toString()
            var formattedDay = ""

            // Calendar.DATE runs 1 to 31 without padding. Padding to two digits matches the "dd"
            // output, e.g. 5 becomes "05".
            formattedDay = if (currentDay.length < 2) {
                "0$currentDay"
            } else {
                currentDay
            }

            try {
                val convertedDate = apiDateFormat.parse(date)
                // Only the day of month is compared with today's, in the device time zone. For
                // example, both 2021-03-08 and 2021-04-08 match on the 8th.
                val pstFormat = if (SimpleDateFormat("dd").format(convertedDate) == formattedDay) {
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
            val currentDay = Calendar.getInstance().get(Calendar.DATE).toString()
            var formattedDay = ""
            formattedDay = if (currentDay.length < 2) {
                "0$currentDay"
            } else {
                currentDay
            }
            try {
                val convertedDate = apiDateFormat.parse(date)
                val pstFormat = if (SimpleDateFormat("dd").format(convertedDate) == formattedDay) {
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
    }
}
