/*
 * Carries a mutable id and title together as one value.
 */
package projects

data class SendDataFromProjectsToProjectDetails(
    var id: Int,
    var title: String
)
