/*
 * Draws a filled circular bullet in the leading margin of a text paragraph and reserves room for
 * the circle plus a gap. Android asks getLeadingMargin how far to indent the lines, then calls
 * drawLeadingMargin for each line. The bullet is drawn only on the line where the span begins. The
 * paint's style and colour are put back afterwards, and hardware-accelerated canvases reuse one
 * cached circle path.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletSpan2 @JvmOverloads constructor(
    private val radius: Int = STANDARD_BULLET_RADIUS,
    private val gapWidth: Int = STANDARD_GAP_WIDTH,
    private val color: Int =  0
) : LeadingMarginSpan {

    private var circlePath: Path? = null

    override fun getLeadingMargin(first: Boolean): Int {
        // With the defaults this is 2 * 4 + 2 = 10 pixels of indent for every line, first or not.
        return 2 * radius + gapWidth
    }

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Only the line that starts at the span's own start gets a bullet, so wrapped lines of the
        // same paragraph stay blank.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = p.style
            val oldcolor = p.color
            p.style = Paint.Style.FILL
            if (color != 0) {
                p.color = color
            }

            val yPosition: Float = if (layout != null) {
                val line: Int = layout.getLineForOffset(start)
                // The centre sits two radii above the first line's baseline; with radius 4 and
                // baseline 40, y is 32.
                layout.getLineBaseline(line) - radius * 2.toFloat()
            } else {
                (top + bottom) / 2.0f
            }

            // dir is 1 for left-to-right and -1 for right-to-left, so the centre lands one radius
            // inside the margin edge, e.g. x = 0 gives 4.
            val xPosition = (x + dir * radius).toFloat()

            if (c.isHardwareAccelerated) {
                // The path is built once around the origin and placed by translating the canvas,
                // so later draws reuse it.
                if (circlePath == null) {
                    circlePath = Path()
                    circlePath!!.addCircle(0.0f, 0.0f, radius.toFloat(), Path.Direction.CW)
                }

                c.save()
                c.translate(xPosition, yPosition)
                c.drawPath(circlePath!!, p)
                c.restore()
            } else {
                c.drawCircle(xPosition, yPosition, radius.toFloat(), p)
            }

            // The shared Paint is restored so text and other spans drawn with it keep their own
            // style and colour.
            p.style = style
            p.color = oldcolor
        }
    }

    companion object {
        const val STANDARD_BULLET_RADIUS = 4
        const val STANDARD_GAP_WIDTH = 2
    }
}
