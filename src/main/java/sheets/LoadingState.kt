/*
 * Two-step progress flag: work in progress or finished.
 */
package sheets

enum class LoadingState {
    Loading,
    Finished
}
