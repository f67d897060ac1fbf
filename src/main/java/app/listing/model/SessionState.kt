/*
 * Process-wide singleton holding a label, titles and an integer range's bounds, step and default.
 */
package app.listing.model

//Non-Serializable
object SessionState {
    var label: String? = ""
    var title: String? = ""
    var subtitle: String? = ""
    var minValue:Int? = 0
    var maxValue:Int? = 0
    var stepValue:Int? = 0
    var defaultValue:Int? = 0
}
