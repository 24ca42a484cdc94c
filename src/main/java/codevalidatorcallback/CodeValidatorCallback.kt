package codevalidatorcallback

/**
 * Told when the user has typed a whole validation code.
 */
interface CodeValidatorCallback {
    fun onCodeCompleted(code: String)
}
