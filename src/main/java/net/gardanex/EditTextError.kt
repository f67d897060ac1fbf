package net.gardanex

/**
 * This class helps you to determine which edit text the error corresponds  
 */
data class EditTextError(var editTextId : Int,var errorMessageTextViewId : Int = -1,var errorMessageId : Int = -1)
