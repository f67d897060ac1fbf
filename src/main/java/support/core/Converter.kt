package support.core

/**
 * Builds a value of type T from a Reader.
 */
interface Converter<T> {
    fun convert(reader: Reader): T
}
