/*
 * Holds one group: header text, its reason lines, and a drawable resource id.
 */
package app.reasons

import java.util.ArrayList

data class RejectionReasonsDataModel (val header: String, val reasonsList: ArrayList<String>,val icon:Int)
