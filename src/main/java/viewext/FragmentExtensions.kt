package viewext

import androidx.fragment.app.Fragment

/**
 * Sets how the window of the fragment's activity makes room for the keyboard (one of the
 * WindowManager.LayoutParams.SOFT_INPUT_ADJUST_* values).
 */
fun Fragment.setInputMode(mode: Int) {
    activity?.window?.setSoftInputMode(mode)
}
