/*
 * Holds the phone number chosen in the verify sheet and checks it. Sending, resending and OTP
 * checks go to a VerificationViewModel instance, and its LiveData is exposed again here.
 * setSelectedPhone stores the input, phoneValidationResult checks it, and buildPhoneNumber joins
 * it with the country code before each call. loadData must run before header or phoneVerification
 * is read, since both are lateinit.
 */
package app.phoneverify

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listing4.AddListingSession
import app.listing4.ListingPreviewStore
import app.listing4.StringIds

class PhoneVerifyViewModel : ViewModel() {

    private val countdownSeconds = MutableLiveData<Long>()

    private var selectedPhoneNumber = ""
    private var selectedCountryCode = ""
    private val minPhoneLength = 7
    private val maxPhoneLength = 11
    lateinit var header: String
    lateinit var phoneVerification: String

    /**
     * 60 * 1000 gives 60000 ms.
     */
    var timeoutMillis = 60 * 1000L
    lateinit var phoneNumberWithCountryCode: String
    private val timerManager = VerificationViewModel()
    val sendResult: LiveData<Result<Boolean>> = timerManager.resendState
    val verifyResult: LiveData<Result<Boolean>> = timerManager.verifyState
    val callResult: LiveData<Result<Boolean>> = timerManager.sendCodeState
    val resendEnabled: LiveData<Boolean> = timerManager.finishedFlag

    private fun getCountryId() = AddListingSession.sessionInstance.user.id

    // Egyptian numbers are shown with a leading zero
    val formattedPhoneNumber: String get(){
        val countryCode = AddListingSession.sessionInstance.user.phoneNumber
        var phoneNumber = StringBuilder(countryCode)

        val cont: Boolean = phoneNumber.startsWith("0")

        if(!cont && AddListingSession.sessionInstance.countryCode == AddListingSession.Country.EGYPT.code){
            phoneNumber = phoneNumber.insert(0,"0")
        }

        return phoneNumber.toString()
    }

    /**
     * Falls back to -1 when there is no listing id data or its value is null.
     */
    val selectedIndex: Int get() = ListingPreviewStore.listingIdData?.value ?: -1

    fun setSelectedPhone(phoneNumber: String, countryCode: String) {
        selectedPhoneNumber = phoneNumber
        selectedCountryCode = countryCode
    }

    // Drops an Egyptian leading zero before the country code is prepended
    fun buildPhoneNumber(): String {
        // Overwrites selectedPhoneNumber, so the stored number keeps the zero dropped. Example:
        // "+20" and "01012345678" give "+201012345678".
        if (selectedPhoneNumber.startsWith("0") && AddListingSession.sessionInstance.countryCode == AddListingSession.Country.EGYPT.code)
            selectedPhoneNumber = selectedPhoneNumber.drop(1)
        phoneNumberWithCountryCode = selectedCountryCode + selectedPhoneNumber
        return phoneNumberWithCountryCode
    }

    fun loadData(context: Context) {
        header = context.getString(StringIds.free_listing)
        phoneVerification = context.getString(StringIds.phone_verification)
    }

    fun startResend() { timerManager.markFinished() }
    fun stopResend() { timerManager.clearStates() }

    val phoneValidationResult: VerifyEvent
        get() {
            val phone = selectedPhoneNumber.trim()
            // Checks run in this order on the trimmed number: "" gives Opened, "0123" (4
            // characters) gives Resent, "012345678901" (12) gives Confirmed, "01234abc" (8) gives
            // Started, and "01012345678" (11 digits) gives Cancelled.
            return when {
                phone.isEmpty() -> VerifyEvent.Opened
                phone.length < minPhoneLength -> VerifyEvent.Resent
                phone.length > maxPhoneLength -> VerifyEvent.Confirmed
                !TextUtils.isDigitsOnly(phone) -> VerifyEvent.Started
                else -> VerifyEvent.Cancelled
            }
        }

    /**
     * Goes through resendCode with false, and the result arrives on sendResult.
     */
    fun sendVerificationCode(context: Context) =
        timerManager.resendCode(context, buildPhoneNumber(), getCountryId(), false)

    /**
     * Goes through sendCode with true, and the result arrives on callResult.
     */
    fun sendVerificationCall(context: Context) =
        timerManager.sendCode(context, buildPhoneNumber(), getCountryId(), true)

    /**
     * Also passes selectedIndex, which is -1 when no listing id is stored.
     */
    fun verifyOtp(context: Context, otpCode: String) =
        timerManager.verifyOtp(context, buildPhoneNumber(), getCountryId(), selectedIndex, otpCode)
}
