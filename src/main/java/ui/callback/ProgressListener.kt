/*
 * Receives progress updates as a float value.
 */
package ui.callback

interface ProgressListener {
    fun onProgress(progress:Float)
}
