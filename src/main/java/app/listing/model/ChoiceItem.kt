/*
 * Mutable holder for one choice; every field defaults to an empty string.
 */
package app.listing.model

class ChoiceItem(var id:String = "", var label:String? = "", var hint:String?="", var value:String?="", var extra:String? = "")
