package app.addlisting.vallato

import java.io.Serializable

/**
 * Constructor order matches the positional call in VallaToViewModel: points, duration,
 * impressions, views, leads.
 */
data class FeatureInfoDataModel(
    val points: String,
    val duration: String,
    val impressions: String,
    val views: String,
    val leads: String
) : Serializable {
}
