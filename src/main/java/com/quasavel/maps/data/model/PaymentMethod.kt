/*
 * Enumerates payment options; each key string is identical to its constant name.
 */
package com.quasavel.maps.data.model

 enum class PaymentMethod(val key: String) {
    CASH("CASH"),
    INSTALLMENT("INSTALLMENT"),
    CASH_OR_INSTALLMENT("CASH_OR_INSTALLMENT")
}
