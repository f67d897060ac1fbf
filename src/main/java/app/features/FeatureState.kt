/*
 * Release stages that FeatureManager checks before returning a flag's value.
 */
package app.features

enum class FeatureState {
    InDevelopment,
    AvailableForTesting,
    ApprovedForRelease
}
