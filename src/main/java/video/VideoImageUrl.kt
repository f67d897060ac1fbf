package video

import java.util.regex.Pattern

/**
 * Preview image of a YouTube link: the video id is read from the usual link forms (watch?v=,
 * youtu.be/, embed/, v/) and put into YouTube's thumbnail address. Null when the link is missing or
 * has no id.
 */
fun videoImageUrl(videoUrl: String?): String? {
    if (videoUrl.isNullOrBlank()) return null
    val matcher = Pattern.compile("(?:v=|vi=|youtu\\.be/|embed/|/vi?/)([A-Za-z0-9_\\-]+)").matcher(videoUrl)
    return if (matcher.find()) "https://img.youtube.com/vi/${matcher.group(1)}/0.jpg" else null
}
