/*
 * Inflates layout_common_tooltip into this LinearLayout and configures it once, in init, from
 * three XML attributes: the message text, the arrow gravity and the arrow margin. After the
 * attributes are read and recycled, init looks up the message view, the container and the arrow
 * image. Two private helpers then reset the arrow's start and end constraints against the
 * container, and finally the text is set.
 */
package com.norvilio.reg.spid35app.style.uicomponent.commonTooltip

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import resources.IdRes
import resources.LayoutRes
import resources.RStyleable

/**
 * Tooltip with a message and an arrow. The gravityArrow attribute anchors the arrow to both
 * sides of the container (0), to its start (1) or to its end (2).
 */
class CommonTooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var text = ""
    private var arrowGravity: Int = 0
    private var arrowMargin: Float = 0f

    init {
        val attrArray = context.obtainStyledAttributes(
            attrs, RStyleable.CustomCommonTooltipView, 0, 0
        )
        text = attrArray.getString(RStyleable.CustomCommonTooltipView_textCustom).orEmpty()
        arrowGravity = attrArray.getInteger(
            RStyleable.CustomCommonTooltipView_gravityArrow,
            0
        )
        // getDimension returns pixels as a float, and the anchors below truncate it with toInt, so
        // 12.7px becomes a 12px margin.
        arrowMargin = attrArray.getDimension(
            RStyleable.CustomCommonTooltipView_marginArrow,
            0f
        )
        // Recycled only after all three reads, because the array must not be used afterwards.
        attrArray.recycle()

        inflate(context, LayoutRes.layout_common_tooltip, this)

        val textViewTitle = findViewById<TextView>(IdRes.tvMessageCommonTooltip)
        val linearLayout = findViewById<ConstraintLayout>(IdRes.llContainerCommonTooltip)
        val imageView = findViewById<AppCompatImageView>(IdRes.ivArrowCommonTooltip)
        // The cast throws ClassCastException unless the arrow's parent in the inflated layout is a
        // ConstraintLayout.
        val paramsLL = imageView.layoutParams as ConstraintLayout.LayoutParams

        // A gravity other than 0, 1 or 2 matches no branch, so the arrow keeps the constraints set
        // in the layout file.
        when (arrowGravity) {
            // centered
            0 -> {
                paramsLL.setStartAnchor(linearLayout.id, arrowMargin.toInt())
                paramsLL.setEndAnchor(linearLayout.id, arrowMargin.toInt())
            }
            // start
            1 -> {
                paramsLL.setStartAnchor(linearLayout.id, arrowMargin.toInt())
                paramsLL.setEndAnchor()
            }
            // end
            2 -> {
                paramsLL.setStartAnchor()
                paramsLL.setEndAnchor(linearLayout.id, arrowMargin.toInt())
            }
        }
        imageView.layoutParams = paramsLL
        textViewTitle.text = text
    }

    /**
     * A null anchor clears the constraint with ConstraintSet.UNSET, and the margin is written
     * either way, 0 by default.
     */
    private fun ConstraintLayout.LayoutParams.setEndAnchor(endAnchor: Int? = null, margin: Int = 0) {
        endToEnd = endAnchor ?: ConstraintSet.UNSET
        marginEnd = margin
    }

    private fun ConstraintLayout.LayoutParams.setStartAnchor(startAnchor: Int? = null, margin: Int = 0) {
        startToStart = startAnchor ?: ConstraintSet.UNSET
        marginStart = margin
    }

    companion object {
        const val DEFAULT_SIZE = 8
    }
}
