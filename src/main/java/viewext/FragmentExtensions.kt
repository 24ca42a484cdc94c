package viewext

import androidx.fragment.app.Fragment

/**
 * Sets the soft input mode of the fragment's activity window (the
 * WindowManager.LayoutParams.SOFT_INPUT_* values).
 */
fun Fragment.setInputMode(mode: Int) {
    activity?.window?.setSoftInputMode(mode)
}
