/*
 * Holds an error body parsed by Gson, whose "error" field fills errorMessage, plus an HTTP status
 * code set afterwards; equality, hashing and text use both fields.
 */
package app.network2

import com.google.gson.annotations.SerializedName

class ErrorMessage(
    @SerializedName("error")
    private var errorMessage: String = "",
    private var statusCode: Int = 0
) {
    /**
     * Set after parsing, because the status code comes from the response and not from the JSON
     * body.
     */
    fun setStatusCode(statusCode: Int) {
        this.statusCode = statusCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorMessage) return false
        if (errorMessage != other.errorMessage) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorMessage.hashCode()
        result = 31 * result + statusCode
        return result
    }


    override fun toString(): String {
        return "Message(errorMessage=$errorMessage, statusCode=$statusCode)"
    }


}
