package dialog

/**
 * Told about the buttons of a full-screen dialog and about its end.
 */
interface FullScreenCallbacks {
    fun onPositiveClick()

    fun onNegativeClick()

    fun onDestroy()
}
