/*
 * Pairs a captured wireframe frame with its Stats in one immutable value.
 */
package com.cyvazo.sdk.wireframe.model

import com.cyvazo.sdk.wireframe.stats.Stats

internal data class FrameData(
    val frame: Wireframe.Frame,
    val stats: Stats
)
