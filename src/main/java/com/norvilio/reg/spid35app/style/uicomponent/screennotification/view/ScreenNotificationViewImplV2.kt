/*
 * Shows a notification banner inside a CardView, with a smaller set of styles. show handles only
 * the LOCATION type, setting the icon and message text, and leaves every other type as it was.
 * inflateBinding must run before any other member, because all of them read the lateinit binding.
 * No click listener is bound in this class.
 */
package com.norvilio.reg.spid35app.style.uicomponent.screennotification.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.databinding.ScreenNotificationV2Binding
import com.norvilio.reg.style.extensions.execute
import res.R
import callback.ScreenNotificationCallback
import presentation.BannerPresenter
import presentation.BannerPresenterImpl
import notification.NotificationType

class ScreenNotificationViewImplV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * hide cancels this timer when one is held, and a null value means there is nothing to cancel.
     */
    private var countDownTimer: CountDownTimer? = null
    private var presenter: BannerPresenter = BannerPresenterImpl()
    private lateinit var binding : ScreenNotificationV2Binding

    fun inflateBinding() {
        binding = ScreenNotificationV2Binding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reads the container's visibility rather than the card's own.
     */
    val visibilityStatus: Boolean
        get() = binding.container.visibility == VISIBLE

    fun setCallback(screenNotificationCallback: ScreenNotificationCallback) {
        presenter.setCallback(screenNotificationCallback)
    }

    fun setCartErrorNotificationType(descriptionResource: Int) = execute {
        setErrorCartUi(context.getString(descriptionResource))
    }

    private fun setErrorCartUi(description: String) = execute {
        binding.container.background =  context.getDrawable(R.drawable.shape_screen_notification_error)
        binding.icon.background = context.getDrawable(R.drawable.ic_exclamation_red_cart)
        binding.message.text = description
        binding.container.invalidate()
    }

    private fun setNoConnectionUi(description: String) = execute {
        binding.container.background =  context.getDrawable(R.drawable.shape_screen_notification_warning)
        binding.icon.background = context.getDrawable(R.drawable.ic_no_connection_yellow)
        binding.message.text = description
        binding.container.invalidate()
    }

    /**
     * Unlike the other styles, this one keeps the container's existing background and changes only
     * the icon and the text.
     */
    private fun setConfirmPinLocationUi(description: String) = execute {
        binding.icon.background = context.getDrawable(R.drawable.ic_location_pin_yellow)
        binding.message.setText(description)
        binding.container.invalidate()
    }

    fun show(notificationType: NotificationType, description: String) {
        when (notificationType) {
            NotificationType.LOCATION -> setConfirmPinLocationUi(description)
            else -> { }
        }
    }

    fun display() = execute {
        binding.container.visibility = VISIBLE
    }

    fun hide() = execute{
        binding.container.visibility = GONE
        countDownTimer?.cancel()
    }

}
