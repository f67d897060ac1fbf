/*
 * Callbacks reporting how a credit deduction request ended.
 */
package payment2

interface PaymentDeductionListener {

    fun onSuccess(message: String?)

    fun onUnexpectedError(message: String?)

    fun onPaymentError(status: String?, message: String?)

}
