/*
 * Holds a product's five stats as strings; being Serializable, it can be put in a Bundle or
 * Intent.
 */
package app.vallato

import java.io.Serializable

data class FeatureInfoDataModel(
        val points: String,
        val duration: String,
        val impressions: String,
        val Views: String,
        val leads: String
) : Serializable {
    override fun toString(): String {
        return "FeatureInfoDataModel(points=$points, duration=$duration, impressions=$impressions, Views=$Views, leads=$leads)"
    }
}
