/*
 * Wraps an email string so that two instances are equal, and hash alike, exactly when their
 * strings match; toString gives back the raw string.
 */
package app.area.model

class Email(private val email: String) {

    override fun toString(): String {
        return email
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Email) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        return email.hashCode()
    }
}
