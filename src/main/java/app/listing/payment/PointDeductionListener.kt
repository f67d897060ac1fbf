/*
 * Callbacks for a credit deduction: success, error, or a rejected status.
 */
package app.listing.payment

interface PointDeductionListener {
    fun onDeductionSuccess(status: String?)
    fun onDeductionError(message: String?)
    fun onDeductionFailed(status: String?, message: String?)
}
