package app.compound.filter.listener

/**
 * Row click of FilterLocationAdapter: a location that has children was tapped, at this position.
 */
interface FilterLocationListener {
    fun onLocationClicked(id: Int, title: String?, position: Int)
}
