package pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView listener for infinite scrolling within a list.
 *
 * This class implements `RecyclerView.OnScrollListener` to detect when the user
 * has scrolled to the end of the list. It delegates the "has more data" logic
 * and the actual data loading to its subclasses.
 *
 * @property layoutManager The `LinearLayoutManager` of the RecyclerView, used to determine item visibility.
 */
abstract class EndlessScrollListener(
    private var layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    /**
     * Checks whether the last page of data has been reached.
     *
     * @return `true` if the last page has been reached, `false` otherwise.
     */
    abstract fun isLastPage(): Boolean

    /**
     * Checks if data is currently being loaded. This prevents duplicate loading
     * requests while a fetch operation is already in progress.
     *
     * @return `true` if the loading process is active, `false` otherwise.
     */
    abstract fun isLoading(): Boolean

    /**
     * The callback to be executed when the next page of data needs to be loaded.
     */
    abstract fun loadMore()

    /**
     * This method is called whenever the RecyclerView has been scrolled.
     *
     * It determines if the user has scrolled to the end of the list and
     * triggers the `loadMore()` function if the conditions are met.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A reached end is judged from child count plus first visible position. For example, 5
        // attached children with the first at position 15 reach 20 >= 20 items.
        super.onScrolled(recyclerView, dx, dy)

        val currentItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // On an empty list, findFirstVisibleItemPosition returns NO_POSITION (-1), which the check
        // on the next line rejects.
        val hasScrolledToEnd = (currentItemCount + firstVisibleItem) >= totalItemCount
        // Loading never starts while position 0 is still visible, so a first page that fits on
        // screen without scrolling never requests more.
        val isScrolledDownwards = firstVisibleItem > 0

        // The data loading logic is triggered only if all conditions are satisfied.
        if (!isLoading() && !isLastPage() && hasScrolledToEnd && isScrolledDownwards) {
            // This can fire on every scroll event at the end, so isLoading must turn true before
            // loadMore returns to avoid duplicate requests.
            loadMore()
        }
    }
}
