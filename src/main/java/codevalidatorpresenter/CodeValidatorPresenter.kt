package codevalidatorpresenter

import codevalidatorcallback.CodeValidatorCallback

/**
 * Follows what the user types in the code input and reports a whole code.
 */
interface CodeValidatorPresenter {
    fun onCodeChanged(code: String)

    fun setCallback(codeValidatorCallback: CodeValidatorCallback)
}
