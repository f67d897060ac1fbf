/*
 * Reads a value of caller-chosen type T for a ResponseField from an R.
 */
package support.core

import com.apollographql.apollo.api.ResponseField

interface Mapper<R> {
    fun <T> map(reader: R, field: ResponseField): T
}
