/*
 * Opens or hides the soft keyboard through the activity's InputMethodManager.
 */
package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Opens and closes the keyboard of an activity's focused view. A missing activity does nothing.
 */
object KeyboardUtils {
    fun hideKeyboard(activity: Activity?) {
        val window = activity?.window ?: return
        // With nothing focused, the decor view still supplies a window token, so the hide goes
        // ahead.
        val view = activity.currentFocus ?: window.decorView
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(activity: Activity?) {
        // Showing needs a focused view to receive input; without one nothing happens.
        val view: View = activity?.currentFocus ?: return
        inputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun inputMethodManager(activity: Activity): InputMethodManager =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
