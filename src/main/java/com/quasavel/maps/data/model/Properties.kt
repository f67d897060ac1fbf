/*
 * Codes property features as ints, where key differs from ordinal (GARDEN is ordinal 0 but key 4),
 * so read key.
 */
package com.quasavel.maps.data.model

 enum class Properties(val key: Int) {
    GARDEN(4),
    MAIN_STREET(0),
    SIDE_STREET(1),
    CORNER(2),
    BACK(3),
    SEA_VIEW(6),
    NILE_VIEW(7),
    POOL(5),
    GOLF(8),
    OTHER(9);
}
