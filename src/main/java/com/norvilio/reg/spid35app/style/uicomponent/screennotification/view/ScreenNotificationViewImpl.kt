/*
 * Shows a banner inside a ConstraintLayout. The banner inflates its own layout, restyles itself
 * for each notification type and shows or hides its inner container. Callers must call
 * inflateBinding first, because every other member reads the lateinit binding. After that, show
 * maps a NotificationType to one private styling method. Each styling method sets the container
 * background, the icon and the message text. Clicks on the action icon go to the presenter, as do
 * clicks on the whole container in the two payment-method styles; the presenter holds the callback
 * given to setCallback.
 */
package com.norvilio.reg.spid35app.style.uicomponent.screennotification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.ScreenNotificationBinding
import resourcetext.ResourceTextHelper
import com.norvilio.reg.style.extensions.execute
import res.R
import callback.ScreenNotificationCallback
import presentation.BannerPresenter
import presentation.BannerPresenterImpl
import notification.NotificationType

class ScreenNotificationViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the callback set through setCallback and receives the icon and container clicks; each
     * view instance creates its own presenter.
     */
    private var presenter: BannerPresenter = BannerPresenterImpl()

    /**
     * Only inflateBinding assigns this, and any member that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : ScreenNotificationBinding

    fun inflateBinding() {
        // Passing this with attachToParent set to true adds the inflated layout as a child of this
        // view, and then the action icon's click listener is wired up.
        binding = ScreenNotificationBinding.inflate(LayoutInflater.from(context), this, true)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.actionIcon.setOnClickListener {
            presenter.onClick()
        }
    }

    /**
     * Reads the inner container's visibility, not this view's, so hiding this view itself does not
     * change the result.
     */
    val visibilityStatus: Boolean
        get() = binding.container.visibility == VISIBLE

    fun setCallback(screenNotificationCallback: ScreenNotificationCallback) {
        presenter.setCallback(screenNotificationCallback)
    }

    /**
     * Resolves the string resource, then applies the cart-error style, which gives the same look
     * as show(ERROR_CART, text).
     */
    fun setCartErrorNotificationType(descriptionResource: Int) = execute {
        setErrorCartUi(context.getString(descriptionResource))
    }

    private fun setUpdateUi(description: String) = execute {
        binding.container.background =  context.getDrawable(R.drawable.shape_screen_notification_warning)
        binding.messageIcon.background = context.getDrawable(R.drawable.ic_soft_update)
        binding.message.text = description
        binding.container.invalidate()
    }

    private fun setErrorCartUi(description: String) = execute {
        binding.container.background =  context.getDrawable(R.drawable.shape_screen_notification_error)
        binding.messageIcon.background = context.getDrawable(R.drawable.ic_exclamation_red_cart)
        binding.message.text = description
        binding.container.invalidate()
    }

    private fun setErrorUi(description: String) = execute {
        binding.container.background =  context.getDrawable(R.drawable.shape_screen_notification_error)
        binding.messageIcon.background = context.getDrawable(R.drawable.ic_exclamation_red)
        binding.message.text = description
        binding.container.invalidate()
    }

    private fun setNoConnectionDarkUi(description: String) = execute {
        binding.container.background =  context.getDrawable(R.drawable.shape_screen_notification_no_internet_connection_dark)
        binding.messageIcon.background = context.getDrawable(R.drawable.ic_no_connection_dark)
        binding.message.text = description
        // The dark styles set white text, and the other non-payment styles never reset the text
        // colour, so white stays if this view is later restyled.
        binding.message.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.container.invalidate()
    }

    private fun setConnectionDarkUi(description: String) = execute {
        binding.container.background =  context.getDrawable(R.drawable.shape_screen_notification_no_internet_connection_dark)
        binding.messageIcon.background = context.getDrawable(R.drawable.ic_connection_dark)
        binding.message.text = description
        binding.message.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.container.invalidate()
    }

    private fun setNoConnectionUi(description: String) = execute {
        binding.container.background =  context.getDrawable(R.drawable.shape_screen_notification_warning)
        binding.messageIcon.background = context.getDrawable(R.drawable.ic_no_connection_yellow)
        binding.message.text = description
        binding.container.invalidate()
    }

    private fun setSuccessPaymentMethod(description: String) = execute {
        binding.container.background =  context.getDrawable(R.drawable.shape_notification_black)
        binding.messageIcon.background = context.getDrawable(R.drawable.ic_check_circle_green)
        // The icon size is written as 55 raw pixels on each side, unlike the density-scaled 24
        // used in setErrorPaymentMethod.
        binding.messageIcon.layoutParams.apply {
            height =  55
            width = 55
        }
        binding.message.text = description
        binding.message.setTextColor(resources.getColor(R.color.white))
        binding.message.setTextSize(14f)
        // None of the other styles restore the text colour, text size, icon size or hidden action
        // icon, so these changes persist on this view after later show calls.
        binding.actionIcon.visibility = View.GONE
        binding.container.invalidate()

        // Makes the whole container clickable as well, and forwards those clicks to the same
        // presenter.onClick as the action icon.
        binding.container.setOnClickListener {
            presenter.onClick()
        }

    }
    private fun setErrorPaymentMethod(description: String) = execute {
        // Density converts dp to pixels. At density 2.0 the icon becomes 48 px square, the
        // container 112 px tall and the left margin 32 px.
        val scale: Float = context.resources.displayMetrics.density

        binding.container.background =  context.getDrawable(R.drawable.shape_rectangle_black)
        binding.messageIcon.background = context.getDrawable(R.drawable.ic_warning_red)
        binding.messageIcon.layoutParams.apply {
            height = (24 * scale).toInt()
            width = (24 * scale).toInt()
        }

        binding.container.layoutParams.apply {
            height = (56 * scale).toInt()
        }

        binding.messageIcon.layoutParams.apply {
            // Casts the params so that leftMargin can be set; this throws ClassCastException if
            // the icon's parent supplies params without margins.
            this as ViewGroup.MarginLayoutParams
            leftMargin =  (16 * scale).toInt()
        }
        binding.message.text = description
        binding.message.setTextColor(resources.getColor(R.color.white))
        binding.message.setTextSize(14f)
        binding.actionIcon.visibility = View.GONE
        binding.container.invalidate()

        binding.container.setOnClickListener {
            presenter.onClick()
        }

    }

    /**
     * Any type without a branch here falls into else, which leaves the current style and text
     * unchanged.
     */
    fun show(notificationType: NotificationType, description: String) {
        when (notificationType) {
            NotificationType.ERROR -> setErrorUi(description)
            NotificationType.NO_CONNECTION -> setNoConnectionUi(description)
            NotificationType.CONNECTION -> setConnectionDarkUi(description)
            NotificationType.NO_CONNECTION_DARK -> setNoConnectionDarkUi(description)
            NotificationType.ERROR_CART -> setErrorCartUi(description)
            NotificationType.UPDATE -> setUpdateUi(description)
            NotificationType.CARD_ADD_SUCCESS -> setSuccessPaymentMethod(description)
            NotificationType.CARD_ADD_ERROR -> setErrorPaymentMethod(description)

            else -> { }
        }
    }

    private fun notifyTextClicked(cb: ScreenNotificationCallback, view: View){
        cb.onClick()
    }

    /**
     * Text clicks go straight to cb, bypassing both the presenter and the callback given to
     * setCallback.
     */
    fun setTextCallback(cb: ScreenNotificationCallback) {
        binding.message.setOnClickListener { notifyTextClicked(cb, it) }
    }

    /**
     * Also swaps in the soft-update icon, whereas setDescriptionFromResourceGeneral changes only
     * the text and keeps the current icon.
     */
    fun setDescriptionFromResource(resourceId: Int) = execute {
        binding.message.text = ResourceTextHelper.getText(resources, resourceId)
        binding.messageIcon.background = context.getDrawable(R.drawable.ic_soft_update)
    }

    fun setDescriptionFromResourceGeneral(resourceId: Int) = execute {
        binding.message.text = ResourceTextHelper.getText(resources, resourceId)
    }

    /**
     * These methods show or hide only the container and never change its styling, so show is what
     * sets the content.
     */
    fun display() = execute {
        binding.container.visibility = VISIBLE
    }

    fun hide() = execute{
        binding.container.visibility = GONE
    }
}
