package support.core

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes one object's fields through the given Serializer.
 */
interface Handler2 : ResponseFieldMarshaller {
    fun handle(serializer: Serializer)

    /**
     * Apollo writes response data through this, as a Serializer.
     */
    override fun marshal(writer: ResponseWriter) = handle(ApolloResponseWriter(writer))
}
