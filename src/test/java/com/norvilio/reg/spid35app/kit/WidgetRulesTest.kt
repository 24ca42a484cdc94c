/*
 * Each widget is built in code under the app theme, driven through its public methods and read
 * back through child views found by id. Where a call's effect may be posted to the main thread,
 * the test idles the main looper before reading. Expected texts come from string resources, so the
 * checks follow the resources rather than fixed copy.
 */
package com.norvilio.reg.spid35app.kit

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import callback.ScreenNotificationCallback
import codevalidatorcallback.CodeValidatorCallback
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.style.uicomponent.codevalidator.view.CodeValidatorViewImpl
import com.norvilio.reg.spid35app.style.uicomponent.commonTooltip.CommonTooltipView
import com.norvilio.reg.spid35app.style.uicomponent.orderInCourseV2.OrderInCourseView
import com.norvilio.reg.spid35app.style.uicomponent.orderTrackingComponent.OrderTrackingComponentViewImpl
import com.norvilio.reg.spid35app.style.uicomponent.orderstatelabel.view.OrderStatusLabelViewImpl
import com.norvilio.reg.spid35app.style.uicomponent.passwordValidatorComponent.PasswordValidatorComponentViewImp
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl
import com.norvilio.reg.spid35app.style.uicomponent.snackbar.StatusSnackbar
import delivery.DeliveryType
import notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The view kit's widgets at work (code input, banner, password rule) and their rules: the
 * delivery promise label, the order tracking steps, the order-in-course row, where the top
 * snackbar attaches and where the tooltip's arrow sits.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetRulesTest {
    /**
     * Wrapping the application in AppTheme lets the widgets resolve their theme attributes during
     * inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Shows a snackbar for the view and idles the looper so the show can take effect, then returns
     * the parent its view was attached to.
     */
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
        // A view inside a CoordinatorLayout gets that coordinator as the snackbar's parent.
        assertSame(coordinator, shownParent(inCoordinator))

        val outer = FrameLayout(context)
        val content = FrameLayout(context).apply { id = android.R.id.content }
        outer.addView(content)
        val inContent = View(context).also { content.addView(it) }
        // The frame with android.R.id.content wins over the outer FrameLayout that contains it.
        assertSame(content, shownParent(inContent))

        // With no content frame, the outermost FrameLayout is used.
        val top = FrameLayout(context)
        val inner = FrameLayout(context).also { top.addView(it) }
        val nested = View(context).also { inner.addView(it) }
        // The inner FrameLayout is passed over in favour of the top one.
        assertSame(top, shownParent(nested))

        // A view with no parent leaves nowhere to attach, so make throws before anything is shown.
        assertThrows(IllegalArgumentException::class.java) {
            StatusSnackbar.make(View(context), "Guardado", BaseTransientBottomBar.LENGTH_SHORT)
        }
    }

    @Test
    fun snackbarWithoutCloseActionStillShowsItsMessage() {
        val parent = CoordinatorLayout(context)
        // An empty close text with a null listener hides imgClose, while the message container
        // stays visible.
        val bar = StatusSnackbar.make(View(context).also { parent.addView(it) }, "Guardado", 0)
            .setCloseButton("", null)
        val root = bar.view.findViewById<View>(R.id.txtSnackbar).parent as View
        assertEquals(View.VISIBLE, root.visibility)
        assertEquals(View.GONE, bar.view.findViewById<View>(R.id.imgClose).visibility)
    }

    /**
     * Gravity is passed as an integer string: 0 centres the arrow, 1 puts it at the start and 2 at
     * the end, as the assertions below show.
     */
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

    /**
     * At xxhdpi a size in dp would be scaled, so reading 24 proves marginArrow is applied as given
     * in pixels.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun tooltipArrowFollowsItsGravityWithItsMarginInPixels() {
        val box = R.id.llContainerCommonTooltip

        val centred = tooltip(0)
        assertEquals("Edita tu pedido", centred.findViewById<TextView>(R.id.tvMessageCommonTooltip).text.toString())
        // Centred means the arrow is constrained to both sides of the box, and its start margin of
        // 24 still applies.
        assertEquals(box, centred.arrow().startToStart)
        assertEquals(box, centred.arrow().endToEnd)
        assertEquals(24, centred.arrow().marginStart)

        val start = tooltip(1).arrow()
        assertEquals(box, start.startToStart)
        // At the start gravity only the start side is constrained, and only the start margin is
        // set.
        assertEquals(ConstraintSet.UNSET, start.endToEnd)
        assertEquals(24, start.marginStart)
        assertEquals(0, start.marginEnd)

        val end = tooltip(2).arrow()
        assertEquals(ConstraintSet.UNSET, end.startToStart)
        // The end gravity mirrors the start case: end constraint only and a 24 px end margin.
        assertEquals(box, end.endToEnd)
        assertEquals(0, end.marginStart)
        assertEquals(24, end.marginEnd)
    }

    /**
     * Sets the delivery time, idles the looper in case the text update is posted, and returns the
     * text of tvState.
     */
    private fun OrderStatusLabelViewImpl.shows(delayed: Int, minutes: Int?, inCourse: Boolean): String {
        setDeliveryTime(delayed, minutes, inCourse)
        ShadowLooper.idleMainLooper()
        return findViewById<TextView>(R.id.tvState).text.toString()
    }

    @Test
    fun deliveryLabelFollowsTheMinutesAndTheDelayedItems() {
        val label = OrderStatusLabelViewImpl(context).apply { initView() }
        val default = { minutes: Int -> context.getString(R.string.order_state_text_default, minutes.toString()) }

        // Two delayed items with 20 minutes, not in course, give the default text and show
        // iconFast.
        assertEquals(default(20), label.shows(2, 20, false))
        assertEquals(View.VISIBLE, label.findViewById<View>(R.id.iconFast).visibility)
        // With null minutes and the order in course, the text still reads the default one with 20.
        assertEquals(default(20), label.shows(2, null, true))
        // With one delayed item in course, 35 minutes gives the in-course text, yet 50 minutes
        // further down gives the single-item delayed text, so the minutes decide between them.
        assertEquals(context.getString(R.string.order_state_text_defaul_order_in_course, "35"), label.shows(1, 35, true))
        // With no delayed items, an order in course shows nothing; an order not in course shows
        // nothing at -3 minutes but the default text at 50.
        assertEquals("", label.shows(0, 35, true))
        assertEquals("", label.shows(0, -3, false))
        assertEquals(default(50), label.shows(0, 50, false))
        assertEquals("", label.shows(0, 50, true))
        assertEquals(context.getString(R.string.order_state_text_delayed_single_item, "50"), label.shows(1, 50, true))
        assertEquals(View.GONE, label.findViewById<View>(R.id.iconFast).visibility)
        // Three delayed items show both the count and the minutes, even when the minutes are
        // negative.
        assertEquals(
            context.getString(R.string.order_state_text_delayed_multiple_items, "3", "-5"),
            label.shows(3, -5, false)
        )
        // The NONE delivery type clears the label.
        label.setState(DeliveryType.NONE)
        assertEquals("", label.findViewById<TextView>(R.id.tvState).text.toString())
    }

    @Test
    fun trackingChecksTheStepsBeforeTheCurrentOne() {
        val tracking = OrderTrackingComponentViewImpl(context).apply { inflateBinding() }
        // Drawables are compared by identity, so steps showing the check share one Drawable
        // instance.
        fun icon(id: Int) = tracking.findViewById<ImageView>(id).drawable
        fun shown(id: Int) = tracking.findViewById<View>(id).visibility == View.VISIBLE

        tracking.updateStatus(OrderTrackingStatus.SHIPPING, "13:30", "Llega hoy")
        // Picking and invoice, the steps before shipping, carry the one check icon.
        val check = icon(R.id.ivPicking)
        assertSame(check, icon(R.id.ivInvoice))
        assertNotSame(check, icon(R.id.ivShipping))
        // Only the current step's animation is visible; the earlier steps show their static icons.
        assertEquals(listOf(false, false, true), listOf(shown(R.id.lottieCreated), shown(R.id.lottieInvoice), shown(R.id.lottieShipping)))
        assertEquals("Llega hoy", tracking.findViewById<TextView>(R.id.tvSubTitle).text.toString())

        // Going back to picking resets the later steps; an empty label keeps the subtitle.
        tracking.updateStatus(OrderTrackingStatus.PICKING, "14:00", "")
        assertNotSame(check, icon(R.id.ivInvoice))
        assertNotSame(check, icon(R.id.ivShipping))
        // After moving back, picking is the current step again and shows its animation.
        assertEquals(true, shown(R.id.lottiePicking))
        assertEquals("Llega hoy", tracking.findViewById<TextView>(R.id.tvSubTitle).text.toString())
        // The estimated time is updated on every call.
        assertEquals("14:00", tracking.findViewById<TextView>(R.id.tvEstimatedTime).text.toString())

        // CANCELED shows the complete step's animation and its complete title.
        tracking.updateStatus(OrderTrackingStatus.CANCELED, "", "")
        assertEquals(true, shown(R.id.lottieComplete))
        assertEquals(context.getString(R.string.orders_in_course_cell_complete_title_with_icon),
            tracking.findViewById<TextView>(R.id.tvTrackingTitle).text.toString())
    }

    @Test
    fun orderRowTitlesAndSubtitles() {
        val row = OrderInCourseView(context)
        var clicked: Order? = null
        row.bind(Order("1001", "", OrderTrackingStatus.PENDING, "30 min")) { clicked = it }
        // The order number is the prefix string followed directly by the id, with nothing in
        // between.
        assertEquals(context.getString(R.string.order_number) + "1001", row.findViewById<TextView>(R.id.tvOrderNumber).text.toString())
        // The pending title is the with-icon string without its first three characters.
        assertEquals(context.getString(R.string.orders_in_course_cell_pending_title_with_icon).drop(3),
            row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(context.getString(R.string.orders_item_in_progress_subt), row.findViewById<TextView>(R.id.tvSubTitle).text.toString())
        // An empty date string hides tvOrderDate.
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvOrderDate).visibility)

        // The last two arguments give the start and end of the delivery window.
        val windowed = Order("1002", "2024-03-05T10:00:00", OrderTrackingStatus.SHIPPING, null,
            "2024-03-07T10:00", "2024-03-07T12:00")
        row.bind(windowed) { clicked = it }
        assertEquals(context.getString(R.string.orders_in_course_cell_shipping_title), row.findViewById<TextView>(R.id.tvTitle).text.toString())
        // 7 March 2024 is a Thursday.
        assertEquals(context.getString(R.string.cart_arrive_label) + " jueves 10:00 - 12:00",
            row.findViewById<TextView>(R.id.tvSubTitle).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvOrderDate).visibility)
        row.findViewById<View>(R.id.lytItem).performClick()
        // The order passed to the click callback carries the formatted window. It is compared
        // lowercased, so its capitalisation does not matter.
        assertEquals("jueves 10:00 - 12:00", clicked?.windowDeliveryDate?.lowercase())
    }

    @Test
    fun codeInputReportsAWholeCodeAndClearsItsError() {
        // setupView is given null here.
        val input = CodeValidatorViewImpl(context).apply { setupView(null) }
        val codes = mutableListOf<String>()
        input.setCallback(object : CodeValidatorCallback {
            override fun onCodeCompleted(code: String) { codes += code }
        })
        val field = input.findViewById<EditText>(R.id.etCode)
        val error = input.findViewById<TextView>(R.id.tvErrorMessage)
        input.showError("Código incorrecto")
        assertEquals(View.VISIBLE, error.visibility)
        // Five digits clear a shown error without reporting a code.
        field.setText("12345")
        assertEquals(View.GONE, error.visibility)
        // The sixth digit completes the code, which is then reported once.
        field.setText("123456")
        assertEquals(listOf("123456"), codes)
    }

    @Test
    fun bannerShowsHidesAndPassesTheTapOn() {
        val banner = ScreenNotificationViewImpl(context).apply { inflateBinding() }
        var taps = 0
        banner.setCallback(object : ScreenNotificationCallback {
            override fun onClick() { taps++ }
        })
        // show sets the type and message, and display makes the banner visible once the looper has
        // run.
        banner.show(NotificationType.NO_CONNECTION, "Sin conexión a internet")
        banner.display()
        ShadowLooper.idleMainLooper()
        assertEquals(true, banner.visibilityStatus)
        assertEquals("Sin conexión a internet", banner.findViewById<TextView>(R.id.tvMessage).text.toString())
        // A tap on ivAction reaches the callback exactly once.
        banner.findViewById<View>(R.id.ivAction).performClick()
        assertEquals(1, taps)
        // hide takes effect only after idling, when visibilityStatus turns false.
        banner.hide()
        ShadowLooper.idleMainLooper()
        assertEquals(false, banner.visibilityStatus)
    }

    @Test
    fun passwordRuleTurnsGreenWhenMet() {
        val rule = PasswordValidatorComponentViewImp(context).apply { setupView("Un número") }
        val title = rule.findViewById<TextView>(R.id.tvTitleValidator)
        // A met rule colours the title alert_success, and an unmet one gray_medium; the looper is
        // idled before each check in case the colour change is posted.
        rule.setValidated(true)
        ShadowLooper.idleMainLooper()
        assertEquals(context.getColor(R.color.alert_success), title.currentTextColor)
        rule.setValidated(false)
        ShadowLooper.idleMainLooper()
        assertEquals(context.getColor(R.color.gray_medium), title.currentTextColor)
    }
}
