package app.phoneverify

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.listing.VerifyFreeListingQuery
import app.listing.VerifyOtpCodeMutation
import app.listing4.ApolloQueries
import networking.OperationCallback

/**
 * Holds the state of the phone number verification flows:
 * - Sending verification code (result only)
 * - Resending verification code (processing state + result)
 * - Verifying OTP codes (processing state + result)
 * - Tracking whether verification is finished
 *
 * Each flow uses its own [LiveData] so UI can observe
 * different states independently.
 */
class VerificationViewModel {

    // -----------------------------
    //          LIVE DATA
    // -----------------------------

    val resendState = MutableLiveData<Result<Boolean>>()   // Code resend
    val verifyState = MutableLiveData<Result<Boolean>>()   // OTP verification
    val sendCodeState = MutableLiveData<Result<Boolean>>() // Initial code send
    /**
     * Never reset by clearStates; once true it stays true for this instance.
     */
    val finishedFlag = MutableLiveData<Boolean>()          // Set to true by [markFinished]

    // -----------------------------
    //          SEND CODE FLOW
    // -----------------------------

    /**
     * Sends the initial verification code to the phone number.
     */
    fun sendCode(
        context: Context,
        phoneNumber: String,
        countryCode: Int,
        isCall: Boolean
    ) {
        // Unlike resend and verify, no Loading is posted first; observers see only the final
        // Success or Error.
        ApolloQueries.verifyFreeListing(
            context,
            phoneNumber,
            countryCode,
            isCall = isCall,
            callback = object : OperationCallback<VerifyFreeListingQuery.VerifyFreeListingData> {

                override fun onSuccess(data: VerifyFreeListingQuery.VerifyFreeListingData?) {
                    // A null data or null verifyFreeListing posts nothing, so the state keeps its
                    // previous value. Where Loading was posted, it stays Loading.
                    data?.verifyFreeListing?.let { response ->
                        sendCodeState.postValue(
                            Result.Success(response.data!!, response.statusCode()!!.toInt())
                        )
                    }
                }

                override fun onError(error: String?) {
                    sendCodeState.postValue(Result.Error(error))
                }

                override fun onToken(token: String?) {
                    // A token callback is reported as an Error whose message is the token string.
                    sendCodeState.postValue(Result.Error(token))
                }
            }
        )
    }

    // -----------------------------
    //         RESEND CODE FLOW
    // -----------------------------

    /** Resends the verification code. Marks [resendState] as Loading during process. */
    fun resendCode(
        context: Context,
        phoneNumber: String,
        countryCode: Int,
        isCall: Boolean
    ) {
        // Posts are delivered later on the main thread. If the result is posted before this one is
        // delivered, observers see only the result and never Loading.
        resendState.postValue(Result.Loading)

        ApolloQueries.verifyFreeListing(
            context,
            phoneNumber,
            countryCode,
            isCall = isCall,
            callback = object : OperationCallback<VerifyFreeListingQuery.VerifyFreeListingData> {

                override fun onSuccess(data: VerifyFreeListingQuery.VerifyFreeListingData?) {
                    data?.verifyFreeListing?.let { response ->
                        resendState.postValue(
                            Result.Success(response.data!!, response.statusCode()!!.toInt())
                        )
                    } ?: resendState.postValue(Result.Error(null))
                }

                override fun onError(error: String?) {
                    resendState.postValue(Result.Error(error))
                }

                override fun onToken(token: String?) {
                    // As in sendCode, a token ends this flow in the Error state.
                    resendState.postValue(Result.Error(token))
                }
            }
        )
    }

    // -----------------------------
    //           VERIFY OTP
    // -----------------------------

    /**
     * Verifies the user-entered OTP code against the backend.
     * Marks [verifyState] as Loading during process.
     */
    fun verifyOtp(
        context: Context,
        phoneNumber: String,
        countryCode: Int,
        id: Int,
        otp: String
    ) {
        // Same delivery rule as resendCode: a fast result can replace Loading before observers see
        // it.
        verifyState.postValue(Result.Loading)

        // The callback is passed by position, unlike the named isCall and callback arguments in
        // verifyFreeListing.
        ApolloQueries.verifyOtpCode(
            context,
            phoneNumber,
            countryCode,
            id,
            otp,
            object : OperationCallback<VerifyOtpCodeMutation.VerifyOtpCodeData> {

                override fun onSuccess(data: VerifyOtpCodeMutation.VerifyOtpCodeData?) {
                    data?.verifyOtpCode?.let { response ->
                        verifyState.postValue(
                            Result.Success(response.data!!, response.statusCode()!!.toInt())
                        )
                    } ?: verifyState.postValue(Result.Error(null))
                }

                override fun onError(error: String?) {
                    verifyState.postValue(Result.Error(error))
                }

                override fun onToken(token: String?) {
                    verifyState.postValue(Result.Error(token))
                }
            }
        )
    }

    // -----------------------------
    //        HELPERS / FLAGS
    // -----------------------------

    /**
     * Clears the resend, verify and send code states.
     */
    fun clearStates() {
        // Observers receive null after this and must treat it as no state rather than a Result.
        resendState.postValue(null)
        verifyState.postValue(null)
        sendCodeState.postValue(null)
    }

    /** Posts true to [finishedFlag]. */
    fun markFinished() {
        finishedFlag.postValue(true)
    }
}
