package location

/**
 * A screen that shows the map the user places an address on.
 */
interface LocationHost {
    val mapView: MapView

    /**
     * The map of the screen, drawn again once a dialog over it closes.
     */
    interface MapView {
        fun refresh()
    }
}
