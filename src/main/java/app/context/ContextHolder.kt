/*
 * Holds an Android Context privately and exposes no members.
 */
package app.context

import android.content.Context

class ContextHolder(
    private val context: Context
)
