/*
 * Holds keys for intent extras that CyraTraGenerationActivity reads.
 */
package com.quasavel.app_sections.search.searchResult.cyraTraGeneration

internal enum class IntentExtraKey(val key: String) {
    FROM_CARD_KEY("FromCard")
}
