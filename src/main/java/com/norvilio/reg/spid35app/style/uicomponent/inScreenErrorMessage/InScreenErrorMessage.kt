/*
 * A reusable error panel that shows a title, a message and one action button. Their first texts
 * come from XML attributes, and callers can change them later through the setters. The constructor
 * must read and recycle the styled attributes, then inflate the layout, then look up the child
 * views, in that order.
 */
package com.norvilio.reg.spid35app.style.uicomponent.inScreenErrorMessage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import extensions.hide
import extensions.show
import res.R

class InScreenErrorMessage : LinearLayoutCompat {
    private val titleView: TextView
    private val messageView: TextView
    private val buttonView: AppCompatButton
    private var title: String = ""
    private var message: String = ""
    private var btnText: String = ""

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // An attribute left out of the XML makes getString return null, so each text falls back to
        // an empty string. The TypedArray is recycled once all three values are read, because it
        // must not be used after recycle.
        val attrArr = context.obtainStyledAttributes(attrs, R.styleable.InScreenErrorMessage, 0, 0)
        title = attrArr.getString(R.styleable.InScreenErrorMessage_title) ?: ""
        message = attrArr.getString(R.styleable.InScreenErrorMessage_message) ?: ""
        btnText = attrArr.getString(R.styleable.InScreenErrorMessage_btnText) ?: ""
        attrArr.recycle()

        // Inflating with this as the root attaches the layout's children straight into this view.
        // Only after that can findViewById below resolve tvTitle, tvMessage and btnError.
        inflate(context, R.layout.layout_in_screen_error_message, this)

        titleView = findViewById(R.id.tvTitle)
        messageView = findViewById(R.id.tvMessage)
        buttonView = findViewById(R.id.btnError)

        titleView.text = title
        messageView.text = message
        buttonView.text = btnText
    }

    /**
     * The setters change only the visible views; the title, message and btnText fields keep the
     * values read from XML.
     */
    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setMessage(message: String) {
        messageView.text = message
    }

    fun setBtnText(btnText: String) {
        buttonView.text = btnText
    }

    fun setOnButtonClickedListener(listener: View.OnClickListener) {
        buttonView.setOnClickListener(listener)
    }

    fun hideButton() {
        buttonView.hide()
    }

    fun showButton(){
        buttonView.show()
    }
}
