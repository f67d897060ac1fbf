/*
 * Read-only header lookup by exact key; getHeader returns null when absent.
 */
package app.headers

class HeaderMap (private val headers:Map<String,String>){
    fun containsHeader(headerName: String) = headers.containsKey(headerName)

    fun getHeader(header: String) = headers[header]

    companion object {
        val EMPTY = HeaderMap(mapOf())
    }
}
