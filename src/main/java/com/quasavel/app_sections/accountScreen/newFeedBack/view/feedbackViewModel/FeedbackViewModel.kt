/*
 * Holds the state of a feedback form. validateFeedback checks the name, email and message and
 * reports the first problem through a callback. sendFeedback passes the three values to the
 * injected data source and copies each Result it emits into a state flow that the screen observes.
 * sendFeedback runs no checks of its own, so validating the input is the caller's step.
 */
package com.quasavel.app_sections.accountScreen.newFeedBack.view.feedbackViewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quasavel.android.R
import app.error.Result
import app.validation.EmailValidator
import app.validation.UsernameValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import data.source.DataSource2
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FeedbackViewModel @Inject constructor
    (

    private val feedbackUseCaseInterface: DataSource2,
    private val validateEmail: EmailValidator,
    private val validateUsername:UsernameValidator
) : ViewModel() {


    // Starts as Empty, so observers see no result until the first send emits something.
    private val feedbackState = MutableStateFlow<Result<Any>>(Result.Empty())
    val sendFeedbackState = feedbackState.asStateFlow()

    fun sendFeedback(name : String,email : String,messageBody : String) {
        viewModelScope.launch(
        ) {

            // Every call launches a new collector in viewModelScope, so two quick sends both write
            // into this one state. Collection stops when the ViewModel is cleared.
            feedbackUseCaseInterface.load(name,email,messageBody).collect { state ->
                when (state) {

                    is Result.Success<Any> -> {
                        feedbackState.value =  Result.Success(state.data)
                    }
                    is Result.Error -> {
                        // The status code is carried over unchanged, and the message is turned
                        // into text with toString.
                        feedbackState.value =  Result.Error(state.message.toString(), statusCode = state.statusCode)
                    }
                    is Result.Loading -> {

                        feedbackState.value =  Result.Loading()
                    }
                    is Result.Empty -> {
                    }
                }
            }
        }
    }




    fun validateFeedback(
        context: Context,
        feedbackName: String?,
        email: String?,
        message: String?,
        onValidationFinished: (Boolean, String) -> Unit
    ) {

        // A null field skips its check, so three nulls give (true, ""). The checks run name, then
        // email, then message, and only the first failure is reported. For example, a bad name
        // with an empty message yields only the missing-name text.
        if(feedbackName != null && invalidName(feedbackName)){
            onValidationFinished.invoke(false, context.getString(R.string.error_user_form_missing_name))
        }else if (email != null && invalidEmail(email)) {
            onValidationFinished.invoke(false, context.getString(R.string.error_user_form_missing_email))
        }else if(message != null && invalidMessage(message)){
            onValidationFinished.invoke(false, context.getString(R.string.error_user_form_missing_feedback_message))
        }else  onValidationFinished.invoke(true, "")

    }

    private fun invalidEmail(email: String): Boolean {
        return !validateEmail.validate(email).isValid
    }

    private fun invalidName(name: String): Boolean {
        return !validateUsername.validate(name).isValid
    }
    private fun invalidMessage(message: String): Boolean {
        // Only the empty string fails, so a message made of spaces counts as present.
        return message.length == 0
    }


}
