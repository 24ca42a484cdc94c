/*
 * A custom ConstraintLayout that shows a notification banner (container background, icon and
 * message text) styled for a cart error, a lost connection or a card-add result. inflateLayout
 * must run first, because every member that touches the lateinit binding throws until it is set.
 * Styling and visibility are separate calls: showTypedNotification only restyles, and
 * showNotification or hideNotification toggles the container. Taps on a card-add error banner go
 * to the BannerPresenter, which passes them to the callback registered through setCallback.
 */
package com.norvilio.reg.spid35app.style.uicomponent.screennotification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import callback.ScreenNotificationCallback
import com.norvilio.reg.style.extensions.runUiAction
import app.databinding.ScreenNotificationBinding
import notification.NotificationType
import presentation.BannerPresenter
import presentation.BannerPresenterImpl
import resources.R

class ScreenNotificationViewCheckoutImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ScreenNotificationBinding
    /**
     * Each view gets its own presenter, which keeps the callback that setCallback registers.
     */
    private val callbacks: BannerPresenter = BannerPresenterImpl()

    private fun setErrorCartUi(message: String) {
        runUiAction {
            binding.container.background = context.getDrawable(R.drawable.shape_screen_notification_error)
            binding.messageIcon.background = context.getDrawable(R.drawable.ic_exclamation_red_cart)
            binding.message.text = message
            binding.container.invalidate()
        }
    }

    /**
     * Sets only the icon, text and click handling, so the container keeps whatever background an
     * earlier style gave it.
     */
    private fun setErrorPaymentMethod(message: String) {
        runUiAction {
            binding.messageIcon.background = context.getDrawable(R.drawable.ic_exclamation_circle)
            binding.message.text = message
            binding.container.invalidate()
            // A tap on the error banner asks the presenter to retry.
            binding.container.setOnClickListener {
                callbacks.onRetryClicked()
            }
        }
    }

    private fun setNoConnectionUi(message: String) {
        runUiAction {
            binding.container.background = context.getDrawable(R.drawable.shape_screen_notification_warning)
            binding.messageIcon.background = context.getDrawable(R.drawable.ic_no_connection_yellow)
            binding.message.text = message
            binding.container.invalidate()
        }
    }

    private fun setSuccessPaymentMethod(message: String) {
        runUiAction {
            binding.messageIcon.background = context.getDrawable(R.drawable.ic_check_circle_green)
            binding.message.text = message
            binding.container.invalidate()
            // Removes the retry listener that the error state may have attached, so tapping a
            // success banner does nothing.
            binding.container.setOnClickListener(null)
        }
    }

    fun hideNotification() {
        runUiAction {
            binding.container.visibility = GONE
        }
    }

    fun showTypedNotification(notificationType: NotificationType, message: String) {
        // Only the two card-add types restyle the banner; every other type leaves it unchanged.
        when (notificationType) {
            NotificationType.CARD_ADD_ERROR -> {
                setErrorPaymentMethod(message)
            }

            NotificationType.CARD_ADD_SUCCESS -> {
                setSuccessPaymentMethod(message)
            }

            else -> {}
        }
    }

    fun showNotification() {
        runUiAction {
            binding.container.visibility = VISIBLE
        }
    }

    fun inflateLayout() {
        // Attaches the inflated layout directly to this view.
        binding = ScreenNotificationBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root
    }

    /**
     * Reports the container's visibility, not this view's own.
     */
    fun getVisibilityStatus(): Boolean {
        return binding.container.visibility == VISIBLE
    }

    fun setCallback(screenNotificationCallback: ScreenNotificationCallback) {
        callbacks.setCallback(screenNotificationCallback)
    }

    fun setCartErrorNotificationType(resourceId: Int) {
        runUiAction {
            // resourceId must be a string resource, or getString throws.
            val message = context.getString(resourceId)
            setErrorCartUi(message)
        }
    }

}
