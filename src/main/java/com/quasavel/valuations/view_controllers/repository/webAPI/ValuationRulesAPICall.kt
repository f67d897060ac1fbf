/*
 * Retrofit call that loads the valuation rules and takes no parameters.
 */
package com.quasavel.valuations.view_controllers.repository.webAPI

import app.core.valuation.data.rules.model.ValuationRules

import retrofit2.Call
import retrofit2.http.GET

interface ValuationRulesAPICall {

    @GET("/api/v2/estimates/rules")
    fun loadRules(): Call<ValuationRules>

}
