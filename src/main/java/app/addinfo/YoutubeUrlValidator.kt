/*
 * Checks whether a whole string matches a loose YouTube link pattern in which the scheme and the
 * www prefix are optional.
 */
package app.addinfo

class YoutubeUrlValidator() {
    private val youtubePattern =
        "^(http(s)?://)?((w){3}.)?youtu(be|.be)(\\.com)?/(watch)?(\\?v=)?.+"

    fun isValid(stringToValidate: String): Boolean {
        return Regex(youtubePattern).matches(stringToValidate)
    }
}
