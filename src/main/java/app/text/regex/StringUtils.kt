package app.text.regex

object StringUtils {

    /**
     * The whole trimmed text must be an integer; anything else (empty, "3+", "2.5") gives null.
     */
    fun parseInt(value: String): Int? = value.trim().toIntOrNull()
}
