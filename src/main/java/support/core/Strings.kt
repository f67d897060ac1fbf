/*
 * Replaces each whitespace character plus any following spaces with one space, so "a\n  b" becomes
 * "a b".
 */
package support.core

object Strings {
    @JvmStatic
    fun collapseWhitespace(queryDocument: String): String {
        return Regex("\\s *").replace(queryDocument, " ")
    }
}
