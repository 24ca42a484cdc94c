/*
 * Shows a full-screen dialog with a message, two buttons, and either a static image or a Lottie
 * animation. Button clicks go to a FullScreenCallbacks object held in the companion and shared by
 * every instance, so it outlives a recreated fragment. Each instance also remembers the object it
 * installed, and clears the shared slot only while that slot still holds it. playAnimation may run
 * before the view exists; it then only sets a pending flag, which onViewCreated replays after
 * reading the image and animation ids.
 */
package dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import base.BaseDialog
import com.airbnb.lottie.LottieAnimationView
import com.norvilio.reg.style.extensions.runSafely
import logging.AppLog
import resources.DrawableRes
import resources.IdRes
import resources.LayoutRes

class FullScreenTwoButtonsVariantDialog :
    BaseDialog(
        TAG,
        LayoutRes.layout_dialog_full_screen_two_btn,
        true,
    ) {

    companion object {
        /**
         * Shared by all instances: the latest newInstance or setCallbacks call decides where
         * clicks go for every open dialog of this type.
         */
        private var callbacks: FullScreenCallbacks? = null

        fun setCallbacks(fullScreenCallbacks: FullScreenCallbacks?) {
            callbacks = fullScreenCallbacks
        }

        fun newInstance(
            message: String?,
            positiveButtonText: String,
            negativeButtonText: String,
            errorCode : String? = null,
            callbacks: FullScreenCallbacks,
            imageId: Int = 0,
            animationId: Int = DrawableRes.bolsa_1
        ) = FullScreenTwoButtonsVariantDialog().apply {

            setCallbacks(callbacks)
            ownCallbacks = callbacks

            arguments = bundleOf(
                MESSAGE to message,
                POSITIVE_BUTTON_TEXT to positiveButtonText,
                NEGATIVE_BUTTON_TEXT to negativeButtonText,
                ERROR_CODE to errorCode,
                IMAGE_ID to imageId,
                ANIMATION_ID to animationId
            )
        }

        private const val TAG = "FullScreenTwoButtonsVariantDialog"
        private const val MESSAGE = "message"
        private const val POSITIVE_BUTTON_TEXT = "positive_button_text"
        private const val NEGATIVE_BUTTON_TEXT = "negative_button_text"
        private const val ERROR_CODE = "errorCode"
        private const val ANIMATION_ID = "animation_id"
        private const val IMAGE_ID = "image_id"
    }

    private var image: AppCompatImageView? = null
    private var isViewReady = false
    private var pendingAnimation = false
    private var imageId = 0
    private var ownCallbacks: FullScreenCallbacks? = null

    override fun onDestroyView() {
        super.onDestroyView()
        callbacks?.onDestroy()
        // Clearing is skipped during a configuration change, so the recreated dialog, whose
        // ownCallbacks starts null, still reaches the shared callbacks. It is also skipped once
        // another instance has installed different ones.
        if (callbacks === ownCallbacks && activity?.isChangingConfigurations != true) {
            setCallbacks(null)
        }
        ownCallbacks = null
    }

    override fun playAnimation() {
        if (isViewReady) {
            // An imageId of 0, the default, shows the Lottie animation from animationRes; any
            // other value shows that drawable and makes the animation view INVISIBLE.
            if (imageId == 0) {
                runSafely {
                    image?.visibility = View.GONE
                    animationView?.visibility = View.VISIBLE
                    animationView?.setAnimation(animationRes)
                    pendingAnimation = false
                }
            } else {
                runSafely {
                    image?.visibility = View.VISIBLE
                    animationView?.visibility = View.INVISIBLE
                    image?.setImageResource(imageId)
                    image?.visibility = View.VISIBLE
                    pendingAnimation = false
                }
            }
        } else {
            // The view is not built yet, so the request is deferred; onViewCreated calls this
            // method again once the ids are known.
            pendingAnimation = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the try block, so it stays true even if a lookup below throws.
        isViewReady = true
        try {
            animationView = view.findViewById<LottieAnimationView>(IdRes.ivErrorFsdTwoBtn)
            image = view.findViewById<AppCompatImageView>(IdRes.ivImage)

            val positiveButton: AppCompatButton = view.findViewById(IdRes.btnActionFirst)
            val negativeButton: AppCompatButton = view.findViewById(IdRes.btnActionSecond)

            val bundle = requireArguments()

            view.findViewById<AppCompatTextView>(IdRes.tvMessage).text = bundle.getString(MESSAGE)
            positiveButton.text = bundle.getString(POSITIVE_BUTTON_TEXT)
            negativeButton.text = bundle.getString(NEGATIVE_BUTTON_TEXT)

            positiveButton.setOnClickListener { v -> onPositiveClick(v) }
            negativeButton.setOnClickListener { v -> onNegativeClick(v) }

            // These reads must come before the pending replay below; otherwise playAnimation would
            // still see imageId as 0 and choose the animation even when an image was requested.
            animationRes = bundle.getInt(ANIMATION_ID, DrawableRes.bolsa_1)
            imageId = bundle.getInt(IMAGE_ID, 0)

            if (pendingAnimation) {
                playAnimation()
            }

        } catch (e: Exception) {
            // Any failure while binding is logged and swallowed, leaving the dialog shown with
            // whatever was bound before the exception.
            AppLog.debug(e)
            AppLog.error(e, "FullScreenTwoButtonsVariantDialog - Exception")
        }
    }

    /**
     * Clicks read the shared companion callbacks at click time, not ownCallbacks, so they reach
     * whichever callbacks are installed at that moment.
     */
    private fun onPositiveClick(v: View) {
        callbacks?.onPositiveClick()
    }

    private fun onNegativeClick(v: View) {
        callbacks?.onNegativeClick()
    }
}
