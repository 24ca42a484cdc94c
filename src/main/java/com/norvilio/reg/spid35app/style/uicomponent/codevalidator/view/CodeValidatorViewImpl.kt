/*
 * A code-entry field that reports each text change to a presenter and shows the error, normal or
 * blocked style when asked. The presenter gets this view at construction and calls back through
 * CodeValidatorView, for example showError. setupView must run first because it fills the lateinit
 * binding; clearInput, resetState or showError called earlier would throw. The hasError flag links
 * the styles: typing after an error restores the normal look.
 */
package com.norvilio.reg.spid35app.style.uicomponent.codevalidator.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import codevalidatorcallback.CodeValidatorCallback
import codevalidatorcontract.CodeValidatorView
import codevalidatorpresenter.CodeValidatorPresenter
import codevalidatorpresenter.CodeValidatorPresenterImpl
import app.databinding.CodeValidatorBinding
import resources.ColorRes
import resources.DrawableRes

class CodeValidatorViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CodeValidatorView {

    private lateinit var binding: CodeValidatorBinding
    /**
     * Optional root for animating style changes; when it is null, the changes apply without a
     * transition.
     */
    private var transitionRoot: ViewGroup? = null
    private var presenter: CodeValidatorPresenter = CodeValidatorPresenterImpl(this)
    /**
     * True while the error style shows; it lets resetState skip restyling when the field already
     * looks normal.
     */
    private var hasError = false

    override fun setupView(groupView: ViewGroup?) {
        transitionRoot = groupView
        binding = CodeValidatorBinding.inflate(LayoutInflater.from(context), this)

        addTextWatcher()
    }

    private fun addTextWatcher() {
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                presenter.onCodeChanged(editable.toString())
                // An edit made while the error style shows clears it, after the presenter has seen
                // the new text.
                if (hasError) {
                    resetState()
                }
            }
        })
    }

    fun clearInput() {
        binding.etCode.text?.clear()
        // resetState runs even without an error, so the message is hidden in every case.
        resetState()
    }

    fun resetState() {
        transitionRoot?.let { TransitionManager.beginDelayedTransition(it) }

        if (hasError) {
            hasError = false
            binding.etCode.setTextColor(ContextCompat.getColor(context, ColorRes.secondary))
            binding.etCode.background = ContextCompat.getDrawable(context, DrawableRes.shape_btn_code_validator_focused)
        }

        // Only the colour and background depend on hasError; the message is hidden on every call.
        binding.tvErrorMessage.visibility = GONE
    }

    override fun showError(errorMessageResId: String?) {
        transitionRoot?.let { TransitionManager.beginDelayedTransition(it) }

        hasError = true
        binding.etCode.setTextColor(ContextCompat.getColor(context, ColorRes.alert_error))
        binding.etCode.background = ContextCompat.getDrawable(context, DrawableRes.shape_btn_code_validator_error)

        binding.tvErrorMessage.visibility = VISIBLE

        // A null message keeps whatever text the error view already had, though the view is still
        // made visible.
        errorMessageResId?.let {
            binding.tvErrorMessage.text = errorMessageResId
        }
    }

    /**
     * Shows the error style without a message and stops input, after too many failed codes.
     */
    fun showBlockedState() {
        showError(null)
        // A disabled field takes no edits, so the watcher cannot clear this error style.
        binding.etCode.isEnabled = false
    }

    fun setCallback(codeValidatorCallback: CodeValidatorCallback) {
        this.presenter.setCallback(codeValidatorCallback)
    }

}
