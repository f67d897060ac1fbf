/*
 * Maps publish-date filter choices to character codes '0' through '6' in declaration order.
 */
package com.quasavel.maps.data.model

 enum class PublishDate(val value : Char) {
    ALL('0'),
    TWENTY_FOUR_HOURS('1'),
    THREE_DAYS('2'),
    SEVEN_DAYS('3'),
    FOURTEEN_DAYS('4'),
    TWENTY_ONE_DAYS('5'),
    ONE_MONTH('6')

}
