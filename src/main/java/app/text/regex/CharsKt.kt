package app.text.regex

/**
 * Returns `true` if this character is equal to the specified character.
 * @param other the character to compare with this one.
 * @param ignoreCase `true` to ignore character case when comparing characters.
 */
public fun Char.equals(other: Char, ignoreCase: Boolean): Boolean {
    // Identical characters return early without any case mapping.
    if (this == other) return true
    if (!ignoreCase) return false

    val thisUpper = this.uppercaseChar()
    val otherUpper = other.uppercaseChar()

    // Uppercasing alone misses some pairs, so lowercasing the uppercased forms catches characters
    // whose case mappings are not symmetric.
    return thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
}
