/*
 * Enumerates payment types, each keyed by a single character code.
 */
package app.finance.payment

enum class PaymentType(val key: Char) {
    CASH_OR_INSTALLMENT('0'),
    CASH('1'),
    INSTALLMENT('2')
}
