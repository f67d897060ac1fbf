/*
 * Passes the sign-in email to the repository's email check and publishes the returned status code
 * through emailStatus. When the repository is null, nothing is checked or published.
 */
package com.quasavel.newlogin.fragments.requestemail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quasavel.app_sections.auth.callbacks.EmailStatusCallback

import app.core.auth.repository.EmailRepository

class RequestEmailViewModel(val repository: EmailRepository?) : ViewModel() {

    val emailStatus = MutableLiveData<Int>()

    fun onSignInButtonPressed(email: String) {
        repository?.checkEmail(email, object : EmailStatusCallback {
            override fun onStatus(status: Int) {
                emailStatus.value = status

            }
        })

    }
}
