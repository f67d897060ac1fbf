package duration

/**
 * Internal utility to convert durations between different units.
 */
internal object TimeUnitConverter {
    /** Convert between [DurationUnit] units */
    fun convertUnits(sourceDuration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // The receiver is the target unit and the argument is the source unit. Swapping them
        // inverts the conversion.
        return targetUnit.timeUnit.convert(sourceDuration, sourceUnit.timeUnit)
    }

    fun convertUnitsCopy(sourceDuration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.timeUnit.convert(sourceDuration, sourceUnit.timeUnit)
    }
}
