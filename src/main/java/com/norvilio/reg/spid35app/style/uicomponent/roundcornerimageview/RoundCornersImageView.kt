/*
 * Draws its image clipped to a rounded rectangle that covers the whole view, with a fixed corner
 * radius of 42.
 */
package com.norvilio.reg.spid35app.style.uicomponent.roundcornerimageview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundCornersImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr : Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr){

    private val cornerRadius = 42f
    private var clipPath: Path? = null
    private var rectF: RectF? = null

    init {
        initClipPath()
    }

    private fun initClipPath() {
        clipPath = Path()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Rebuilt on every draw from the current size, and the path is reset first so old shapes
        // don't pile up; a 200x100 view clips to 200x100 with corners of radius 42.
        rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        clipPath?.reset()
        clipPath?.addRoundRect(rectF!!, cornerRadius, cornerRadius, Path.Direction.CW)
        clipPath?.let { canvas.clipPath(it) }
        // The clip is set before the image is drawn, so the image's corners are cut away.
        super.onDraw(canvas)
    }
}
