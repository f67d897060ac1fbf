package mapbar

/** A screen with a map button: the button asks it to open the map. */
interface MapListener {
    fun openMapAction()
}
