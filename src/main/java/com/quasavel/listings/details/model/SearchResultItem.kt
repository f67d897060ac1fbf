/*
 * Empty open base class that search result types can extend.
 */
package com.quasavel.listings.details.model

open class SearchResultItem
