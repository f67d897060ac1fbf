/*
 * Bundles a listing's property and listing titles, compound listings, developer details, and
 * project counts by status.
 */
package projects

data class Project(
    var listingId: Int,
    val propertyTitle: String,
    var propertiesListing: ArrayList<CompoundListing>,
    var listingTitle: String,
    var developerName: String,
    var developerLogo: String,
    var numberOfProjects: Int,
    var numberOfProjectsInhabited: Int,
    var numberOfProjectsDelivered: Int,
    var numberOfProjectsUnderConstruction: Int,
)
