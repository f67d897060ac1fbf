/*
 * Lists payment options, each with a single-character key.
 */
package app.property

enum class PaymentType(val key: Char) {
    CASH_OR_INSTALLMENT('0'),CASH('1'),INSTALLMENT('2')
}
