/*
 * Lists property view kinds with integer keys; declaration order differs from key order.
 */
package app.property

enum class ViewType(val key: Int) {
    GARDEN(4), MAIN_STREET(0), SIDE_STREET(1), CORNER(2), BACK(3), SEA_VIEW(6), NILE_VIEW(7), POOL(5), GOLF(8), OTHER(9)
}
