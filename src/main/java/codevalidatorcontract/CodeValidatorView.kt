package codevalidatorcontract

import android.view.ViewGroup

/**
 * The code input as its presenter sees it.
 */
interface CodeValidatorView {
    /**
     * Inflates the input; groupView, when given, animates the error state changes.
     */
    fun setupView(groupView: ViewGroup?)

    /**
     * Shows the error state, with the message when one is given.
     */
    fun showError(errorMessageResId: String?)
}
