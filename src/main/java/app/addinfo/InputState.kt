/*
 * The four outcomes of checking each of the link and landmark inputs for blankness.
 */
package app.addinfo

enum class InputState {
    BothEmpty,
    BothAvailable,
    LandmarkAvailable,
    YouTubeAvailable,
}
