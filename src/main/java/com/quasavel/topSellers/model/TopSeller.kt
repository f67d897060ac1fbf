/*
 * Groups brokers into one item that is both a SearchResultItem and Serializable.
 */
package com.quasavel.topSellers.model

import com.quasavel.listings.details.model.SearchResultItem
import java.io.Serializable

data class TopSeller(
        val brokersList:ArrayList<Broker>
): SearchResultItem(), Serializable
