package fragment

import loading.LoadingManager

/**
 * An abstract base fragment for screens that may contain pagination.
 *
 * It tracks a screen-wide loading indicator and a separate pagination loading
 * indicator through `LoadingManager`.
 */
abstract class PaginatedFragment : BaseFragment() {

    // Key that uniquely identifies this screen for loading management.
    protected abstract val loadingKey: String

    // Counter for nested "showLoading"/"hideLoading" calls.
    private var loadingDepth = 0

    // Flag to track if a pagination loading indicator is currently active.
    private var paginationActive = false

    // Suffix appended to the screen key for pagination loading.
    private val paginationSuffix = "_pagination"

    /**
     * Clears all loading indicators for this screen and globally.
     */
    protected fun resetLoading() {
        // This clears the nesting depth and paginationActive, along with any pagination indicator
        // that is still shown.
        loadingDepth = 0
        paginationActive = false
        LoadingManager.reset(this.loadingKey)
        LoadingManager.reset(loadingKey + paginationSuffix)
        LoadingManager.reset("loading_all_screens")
        LoadingManager.reset("loading_all_screens_pagination_excluded")
    }

    /**
     * Resets the pagination loading indicator.
     */
    protected fun resetPaginationLoading() {
        // "loading_all_screens" is shared with the main indicator, so this reset also clears it
        // for a main load still in progress.
        LoadingManager.reset(loadingKey + paginationSuffix)
        LoadingManager.reset("loading_all_screens")
        paginationActive = false
    }

    /**
     * Shows the main loading indicator.
     */
    protected fun showLoading() {
        // Only the outermost call shows the indicators. Any depth at or below zero counts as idle,
        // so an extra earlier hide makes the next show display again.
        if (loadingDepth <= 0) {
            LoadingManager.show(this.loadingKey, null)
            LoadingManager.show("loading_all_screens", null)
            LoadingManager.show("loading_all_screens_pagination_excluded", null)
        }
        loadingDepth += 1
    }

    /**
     * Shows the pagination-specific loading indicator. It will not show again
     * if the pagination loading indicator is already active.
     */
    protected fun showPaginationLoading() {
        // This is a flag, not a counter: repeated shows are ignored, and the first hide clears it.
        // Only the main indicator shows the "pagination_excluded" key.
        if (!paginationActive) {
            LoadingManager.show(loadingKey + paginationSuffix, null)
            LoadingManager.show("loading_all_screens", null)
            paginationActive = true
        }
    }

    /**
     * Decrements the loading counter and hides the main loading indicator when it reaches zero.
     */
    protected fun hideLoading() {
        // Each call must pair with a showLoading. The indicators hide only when the depth reaches
        // zero, and an unmatched hide is ignored so the depth never drops below zero.
        if (loadingDepth <= 0) return
        loadingDepth -= 1
        if (loadingDepth == 0) {
            LoadingManager.hide(this.loadingKey)
            LoadingManager.hide("loading_all_screens")
            LoadingManager.hide("loading_all_screens_pagination_excluded")
        }
    }

    /**
     * Hides the pagination-specific loading indicator.
     */
    protected fun hidePaginationLoading() {
        if (paginationActive) {
            LoadingManager.hide(loadingKey + paginationSuffix)
            LoadingManager.hide("loading_all_screens")
            paginationActive = false
        }
    }
}
