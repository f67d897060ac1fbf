/*
 * Starts a video at a given second, calling c when autoPlay is set and b otherwise.
 */
package app.youtube

import kf.f

fun f.cueOrLoadVideo(
    autoPlay: Boolean,
    videoId: String,
    startSeconds: Float
) {
    if (autoPlay) {
        this.c(videoId, startSeconds)
    } else {
        this.b(videoId, startSeconds)
    }
}
