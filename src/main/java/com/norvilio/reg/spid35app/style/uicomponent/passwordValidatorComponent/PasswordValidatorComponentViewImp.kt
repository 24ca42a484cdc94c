/*
 * Shows one password rule as a title with a check icon. The icon turns green and the title takes
 * the success colour when the rule is met, and both turn gray otherwise. setupView has to run
 * first, because it inflates the layout and fills the two lateinit views. setValidated then
 * redraws only when the value differs from the state held in isChecked.
 */
package com.norvilio.reg.spid35app.style.uicomponent.passwordValidatorComponent

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norvilio.reg.style.extensions.runOnUi
import styleres.ColorRes
import styleres.DrawableRes
import styleres.IdRes
import styleres.LayoutRes

class PasswordValidatorComponentViewImp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Starts false to match the gray icon that setupView sets.
     */
    private var isChecked: Boolean = false

    lateinit var tvTitle : TextView
    lateinit var ivImage : ImageView

    /**
     * Repeated calls with the same value change nothing; isChecked flips inside the runOnUi block
     * together with the redraw.
     */
    fun setValidated(value : Boolean) {
        if (value) {
            if (!isChecked) {
                runOnUi {
                    ivImage.setImageResource(DrawableRes.ic_check_green)
                    tvTitle.setTextColor(ContextCompat.getColor(context, ColorRes.alert_success))
                    isChecked = true
                }
            }
        } else {
            if (isChecked) {
                runOnUi {
                    ivImage.setImageResource(DrawableRes.ic_check_gray)
                    tvTitle.setTextColor(ContextCompat.getColor(context, ColorRes.gray_medium))
                    isChecked = false
                }
            }
        }

    }

    fun setupView(title: String) {
        val view = View.inflate(context, LayoutRes.layout_password_validator, this)
        tvTitle = view.findViewById<TextView>(IdRes.tvTitleValidator)
        tvTitle.text = title
        ivImage = view.findViewById<ImageView>(IdRes.ivImageValidator)
        ivImage.setImageResource(DrawableRes.ic_check_gray)
    }

}
