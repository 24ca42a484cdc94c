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
        textInputLayout.error = if (isValid) null else errorMessage
        textInputLayout.boxStrokeColor = color(if (isValid) colors.success else colors.error)
        textInputLayout.defaultHintTextColor =
            ColorStateList.valueOf(color(if (isValid) colors.labelValid else colors.labelInvalid))
        rules.onValidationChanged(isValid)
    }

    private fun color(resId: Int) = ContextCompat.getColor(context, resId)
}
