package freshness

/**
 * Interface for checking availability.
 */
fun interface Availability {
  /**
   * Checks if this item is available.
   */
  fun isAvailable(): Boolean
}
