package projects

/**
 * Positions of the stored filters in the list the compounds search combines, in the order it reads
 * them: locations, status, finish type, payment method, price level, developer experience, name.
 */
enum class FilterIndex(val key: Int) {
    ZERO(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6)
}
