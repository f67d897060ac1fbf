package support.core

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds a value of type T from a Reader.
 */
interface Converter<T> : ResponseFieldMapper<T> {
    fun convert(reader: Reader): T

    /**
     * Apollo maps a parsed response through this, reading it as a Reader.
     */
    override fun map(responseReader: ResponseReader): T = convert(ApolloResponseReader(responseReader))
}
