package validation

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout

/**
 * The colours (resource ids) of a validated field: its border when the text is wrong, focused or
 * right, and its label when the text is right or wrong.
 */
data class InputFieldColors(
    val error: Int,
    val highlight: Int,
    val success: Int,
    val labelValid: Int,
    val labelInvalid: Int
)

/**
 * The rules of one field: which text it takes and what happens when that changes.
 */
interface InputValidationRules {
    fun onValidationChanged(isValid: Boolean)

    fun isValidInput(string: String): Boolean

    /** Returns whether the field shows itself focused. */
    fun onFocusChanged(hasFocus: Boolean): Boolean = hasFocus
}

/**
 * Checks the text of a field debounceMs after each change against its rules, and shows the
 * result: the error message under the field and the colours of [colors]. Only the characters
 * that match allowedRegex can be typed, when it is given.
 */
class InputFieldValidator(
    private val textInputLayout: TextInputLayout,
    private val editText: EditText,
    private val rules: InputValidationRules,
    private val errorMessage: String?,
    helper: String?,
    private val debounceMs: Long,
    private val colors: InputFieldColors,
    private val context: Context,
    allowedRegex: String? = null
) {

    private val handler = Handler(Looper.getMainLooper())

    /** Whether the text passed the rules the last time it was checked. */
    var isValid: Boolean = false
        private set

    /** What the field shows: nothing yet, a passed check (or a success message), or an error. */
    var validationState: InputValidationState = InputValidationState.Idle
        private set
    private val check = Runnable { validate(editText.text?.toString().orEmpty()) }

    init {
        textInputLayout.helperText = helper
        allowedRegex?.let { pattern ->
            val regex = Regex(pattern)
            editText.filters = editText.filters + InputFilter { source, start, end, _, _, _ ->
                val kept = source.subSequence(start, end).filter { regex.containsMatchIn(it.toString()) }
                if (kept.length == end - start) null else kept
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(check)
                handler.postDelayed(check, debounceMs)
            }
        })
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (rules.onFocusChanged(hasFocus)) {
                textInputLayout.boxStrokeColor = color(colors.highlight)
            }
        }
    }

    private fun validate(text: String) {
        val isValid = rules.isValidInput(text)
        this.isValid = isValid
        validationState = if (isValid) InputValidationState.Valid else InputValidationState.Error
        textInputLayout.error = if (isValid) null else errorMessage
        textInputLayout.boxStrokeColor = color(if (isValid) colors.success else colors.error)
        textInputLayout.defaultHintTextColor =
            ColorStateList.valueOf(color(if (isValid) colors.labelValid else colors.labelInvalid))
        rules.onValidationChanged(isValid)
    }

    /** Shows message under the field, in the success colours. */
    fun setSuccessMessage(message: String) {
        textInputLayout.error = null
        textInputLayout.helperText = message
        textInputLayout.boxStrokeColor = color(colors.success)
        validationState = InputValidationState.Valid
    }

    /** Shows message as the field's error, in the error colours. */
    fun setErrorMessage(message: String) {
        textInputLayout.error = message
        textInputLayout.boxStrokeColor = color(colors.error)
        validationState = InputValidationState.Error
    }

    /** Takes the error message away; the colours stay. */
    fun clearError() {
        textInputLayout.error = null
    }

    /** Takes any message, error or success, away from under the field. */
    fun clearStatus() {
        textInputLayout.error = null
        textInputLayout.helperText = null
    }

    /** Shows the field as before any check: no message and the focused colour. */
    fun resetState() {
        clearStatus()
        textInputLayout.boxStrokeColor = color(colors.highlight)
        validationState = InputValidationState.Idle
    }

    private fun color(resId: Int) = ContextCompat.getColor(context, resId)
}

/**
 * What a validated field shows.
 */
sealed class InputValidationState {
    object Idle : InputValidationState()
    object Valid : InputValidationState()
    object Error : InputValidationState()
}
