package com.norvilio.reg.spid35app.kit

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import org.robolectric.RuntimeEnvironment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.uicomponent.commonTooltip.CommonTooltipView
import com.norvilio.reg.spid35app.style.uicomponent.snackbar.StatusSnackbar
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The rules of the view kit's widgets: where the top snackbar attaches and where the tooltip's
 * arrow sits.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetRulesTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun shownParent(view: View): Any? {
        val bar = StatusSnackbar.make(view, "Guardado", BaseTransientBottomBar.LENGTH_INDEFINITE)
        bar.show()
        ShadowLooper.idleMainLooper()
        return bar.view.parent
    }

    @Test
    fun snackbarAttachesToTheNearestCoordinatorOrTheContentFrame() {
        val coordinator = CoordinatorLayout(context)
        val inCoordinator = View(context).also { coordinator.addView(it) }
        assertSame(coordinator, shownParent(inCoordinator))

        val outer = FrameLayout(context)
        val content = FrameLayout(context).apply { id = android.R.id.content }
        outer.addView(content)
        val inContent = View(context).also { content.addView(it) }
        assertSame(content, shownParent(inContent))

        // With no content frame, the outermost FrameLayout is used.
        val top = FrameLayout(context)
        val inner = FrameLayout(context).also { top.addView(it) }
        val nested = View(context).also { inner.addView(it) }
        assertSame(top, shownParent(nested))

        assertThrows(IllegalArgumentException::class.java) {
            StatusSnackbar.make(View(context), "Guardado", BaseTransientBottomBar.LENGTH_SHORT)
        }
    }

    @Test
    fun snackbarWithoutCloseActionStillShowsItsMessage() {
        val parent = CoordinatorLayout(context)
        val bar = StatusSnackbar.make(View(context).also { parent.addView(it) }, "Guardado", 0)
            .setCloseButton("", null)
        val root = bar.view.findViewById<View>(R.id.txtSnackbar).parent as View
        assertEquals(View.VISIBLE, root.visibility)
        assertEquals(View.GONE, bar.view.findViewById<View>(R.id.imgClose).visibility)
    }

    private fun tooltip(gravity: Int): CommonTooltipView {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.textCustom, "Edita tu pedido")
            .addAttribute(R.attr.gravityArrow, gravity.toString())
            .addAttribute(R.attr.marginArrow, "24px")
            .build()
        return CommonTooltipView(context, attrs)
    }

    private fun CommonTooltipView.arrow() =
        findViewById<AppCompatImageView>(R.id.ivArrowCommonTooltip).layoutParams as ConstraintLayout.LayoutParams

    @Test
    @Config(qualifiers = "xxhdpi")
    fun tooltipArrowFollowsItsGravityWithTheMarginDividedByDensity() {
        val box = R.id.llContainerCommonTooltip

        val centred = tooltip(0)
        assertEquals("Edita tu pedido", centred.findViewById<TextView>(R.id.tvMessageCommonTooltip).text.toString())
        assertEquals(box, centred.arrow().startToStart)
        assertEquals(box, centred.arrow().endToEnd)
        assertEquals(8, centred.arrow().marginStart)

        val start = tooltip(1).arrow()
        assertEquals(box, start.startToStart)
        assertEquals(ConstraintSet.UNSET, start.endToEnd)
        assertEquals(8, start.marginStart)
        assertEquals(0, start.marginEnd)

        val end = tooltip(2).arrow()
        assertEquals(ConstraintSet.UNSET, end.startToStart)
        assertEquals(box, end.endToEnd)
        assertEquals(0, end.marginStart)
        assertEquals(8, end.marginEnd)
    }
}
