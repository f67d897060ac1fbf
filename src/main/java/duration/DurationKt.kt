/*
 * Packs an Int or Long amount and its unit into the single Long of a Duration: the amount is
 * shifted left one bit, and the low bit flags nanoseconds (0) or milliseconds (1). Amounts whose
 * nanosecond form stays within ±MAX_NANOS are kept as nanoseconds. Larger ones are stored as
 * milliseconds clamped to ±MAX_MILLIS.
 */
package duration

internal const val MAX_NANOS = 4_611_686_018_426_999_999L
internal const val MAX_MILLIS = Long.MAX_VALUE / 2

// The lowest bit of the raw value tells the unit: 0 for nanoseconds, 1 for milliseconds.
private fun encodeNanosWithFlag(value: Long, unitDiscriminator: Int): Duration =
        Duration(((value shl 1) + unitDiscriminator))

private fun encodeMarkedValue(value: Long): Duration =
        Duration((value shl 1) + 1L)

private fun encodeRawValue(value: Long): Duration =
        Duration(value shl 1)
internal fun Long.encodeWithFlag(unitDiscriminator: Int): Duration = encodeNanosWithFlag(this, unitDiscriminator)

internal fun Long.encodeMillis(): Duration = encodeMarkedValue(this)

private fun millisToNanosRaw(millis: Long): Long = millis * 1_000_000
internal fun Long.millisToNanos(): Long = millisToNanosRaw(this)

internal fun Int.toDurationInt(unit: DurationUnit): Duration = when {
    unit <= DurationUnit.SECONDS -> encodeRawValue(TimeUnitConverter.convertUnitsCopy(this.toLong(), unit, DurationUnit.NANOSECONDS))
    else -> this.toLong().toDurationLong(unit)
}

internal fun Long.toDurationLong(unit: DurationUnit): Duration {
    // This is the largest amount of this unit that still fits in MAX_NANOS, about 4.6e9 for
    // SECONDS, so 5 seconds passes and becomes the raw value 10_000_000_000.
    val maxNanosInUnit = TimeUnitConverter.convertUnitsCopy(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
    val inNanos = this in -maxNanosInUnit..maxNanosInUnit
    return when {
        inNanos -> encodeRawValue(TimeUnitConverter.convertUnitsCopy(this, unit, DurationUnit.NANOSECONDS))
        else -> encodeMarkedValue(TimeUnitConverter.convertUnits(this, unit, DurationUnit.MILLISECONDS).coerceIn(-MAX_MILLIS, MAX_MILLIS))
    }
}
