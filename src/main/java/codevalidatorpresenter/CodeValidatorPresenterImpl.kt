package codevalidatorpresenter

import codevalidatorcallback.CodeValidatorCallback
import codevalidatorcontract.CodeValidatorView

/**
 * Reports the code to the callback each time the input reaches [CODE_LENGTH] characters. Shorter
 * or longer texts are not reported.
 */
class CodeValidatorPresenterImpl(private val view: CodeValidatorView) : CodeValidatorPresenter {
    private var callback: CodeValidatorCallback? = null

    override fun onCodeChanged(code: String) {
        if (code.length == CODE_LENGTH) {
            callback?.onCodeCompleted(code)
        }
    }

    override fun setCallback(codeValidatorCallback: CodeValidatorCallback) {
        callback = codeValidatorCallback
    }

    companion object {
        /** Characters in a validation code; the input takes no more. */
        const val CODE_LENGTH = 6
    }
}
