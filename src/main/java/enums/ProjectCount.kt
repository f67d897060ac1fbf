package enums

/**
 * Project counts the compound screens compare against; key is the count itself.
 */
enum class ProjectCount(val key: Int) {
    ZERO(0)
}
