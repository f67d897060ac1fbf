/*
 * Formats an Int or any Number with comma thousands separators under English symbols, e.g. 1234567
 * becomes "1,234,567"; the pattern shows no fraction digits.
 */
package app.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formato genérico con comas para miles.
 */
fun Int.formatInt(): String = DecimalFormat(
    "#,###,###",
    DecimalFormatSymbols.getInstance(Locale.ENGLISH)
).format(this)

fun Number.formatNumber(): String = DecimalFormat(
    "#,###,###",
    DecimalFormatSymbols.getInstance(Locale.ENGLISH)
).format(this)
