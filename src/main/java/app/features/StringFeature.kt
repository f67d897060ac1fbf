/*
 * String-valued remote config keys whose values FeatureManager registers as defaults.
 */
package app.features

enum class StringFeature(var key: String, var state: FeatureState, var value: String) {
    ksaCompoundsHomeDestinationsList(
        "ksaCompoundsHomeDestinationsList", FeatureState.ApprovedForRelease, ""
    )
}
