package extensions

import android.view.View

/**
 * Shows the view.
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Removes the view from the layout.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Hides the view but keeps its space in the layout.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * The same, for callers that pass the view.
 */
@JvmName("visibleView")
fun visible(view: View) = view.visible()

@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()
