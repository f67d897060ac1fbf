/*
 * Fetches a redirect URL through the injected ClientInitializer and publishes the result on two
 * LiveData fields that the explore fragment observes. postValue lets the callbacks run on any
 * thread. Success writes the mortgage URL, or null when any part of the reply is missing; the
 * error and with-token callbacks both write to errorMessage.
 */
package com.quasavel.app_sections.exploreScreen.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.ResponseCallback
import dagger.hilt.android.lifecycle.HiltViewModel
import app.explore.ClientInitializer
import javax.inject.Inject
import app.compound.MortgageUrlQuery

@HiltViewModel
class ExploreViewModel @Inject constructor(
    private val exploreRepoInterface: ClientInitializer
) : ViewModel() {

    val redirectUrl = MutableLiveData<String?>()
    val errorMessage = MutableLiveData<String?>()

    fun requestRedirect(context: Context) {
        exploreRepoInterface.initialize(context, object : ResponseCallback<MortgageUrlQuery.Data3> {
            override fun onSuccess(data: MortgageUrlQuery.Data3?) {
                postRedirect(data)
            }

            override fun onError(errorMessage: String?) {
                postError(errorMessage)
            }

            override fun onSuccessWithToken(data: MortgageUrlQuery.Data3?, token: String?) {
                postError(token)
            }
        })
    }

    private fun postRedirect(data: MortgageUrlQuery.Data3?) {
        redirectUrl.postValue(data?.mortgageUrl?.data)
    }

    private fun postError(error: String?) {
        errorMessage.postValue(error)
    }
}
