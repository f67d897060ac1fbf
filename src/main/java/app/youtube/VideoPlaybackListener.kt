/*
 * Records the video id, playback second, playing state and an HTML_5_PLAYER error from player
 * callbacks. loadVideo then reloads that video at the saved second, but only after such an error,
 * and clears the stored error on every call.
 */
package app.youtube

import kf.f
import kf.c_2
import kf.d_2
import app.listeners.a_2

class VideoPlaybackListener : a_2() {
    private var autoPlay = false
    private var videoId: String? = null
    private var playing = false
    private var playerError: c_2? = null
    private var currentSecond: Float = 0f

    override fun b(youTubePlayer: f, videoId: String) {
        this.videoId = videoId
    }

    override fun e(youTubePlayer: f, error: c_2) {
        // Other error kinds are not stored, so they never trigger a reload.
        if (error == c_2.HTML_5_PLAYER) {
            playerError = error
        }
    }

    override fun f(youTubePlayer: f, second: Float) {
        currentSecond = second
    }

    override fun h(youTubePlayer: f, state: d_2) {
        when (state) {
            d_2.PLAYING -> playing = true
            d_2.PAUSED, d_2.ENDED -> playing = false
            else -> {
            }
        }
    }

    fun enableAutoPlay() {
        autoPlay = true
    }

    fun disableAutoPlay() {
        autoPlay = false
    }

    fun loadVideo(youTubePlayer: f) {
        if (videoId != null) {
            // While playing, autoPlay decides the call made through cueOrLoadVideo; when paused or
            // ended, b is called directly.
            if (playing && playerError == c_2.HTML_5_PLAYER) {
                youTubePlayer.cueOrLoadVideo(autoPlay, videoId!!, currentSecond)
            } else if (!playing && playerError == c_2.HTML_5_PLAYER) {
                youTubePlayer.b(videoId!!, currentSecond)
            }
        }
        playerError = null
    }
}
