package com.quasavel.app_sections.accountScreen.settings

/**
 * One row of the settings list: what is set and its current value.
 */
data class KeyValueSettingsItem(val key: String, val value: String)
