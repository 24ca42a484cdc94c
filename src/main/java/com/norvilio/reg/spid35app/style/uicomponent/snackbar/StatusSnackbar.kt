/*
 * Builds a top-anchored Material transient bar whose content comes from SnackbarBinding. make
 * finds a host ViewGroup, inflates the binding against it, and wraps it in the bar with
 * ContentCallback. It then sets the text and duration and adds SnackbarCallback. The init block
 * restyles the bar's root view before any setter runs. setStatus and setCloseButton then adjust
 * the indicator image and the close icon, and every setter returns the same instance so calls can
 * be chained.
 */
package com.norvilio.reg.spid35app.style.uicomponent.snackbar

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import app.databinding.SnackbarBinding

class StatusSnackbar private constructor(parent: ViewGroup, private val binding: SnackbarBinding, content: ContentViewCallback) :
    BaseTransientBottomBar<StatusSnackbar>(parent, binding.root, content) {

    private var hasCloseAction = false

    companion object Factory {

        /**
         * Throws IllegalArgumentException when findParentGroup finds neither a CoordinatorLayout,
         * the content frame nor any FrameLayout above the given view.
         */
        fun make(view: View, text: CharSequence, duration: Int): StatusSnackbar {
            val parent: ViewGroup? = findParentGroup(view)

            if (parent == null) {
                val errorMessage = "No suitable parent found from the given view. Please provide a valid view."
                throw IllegalArgumentException(errorMessage)
            }
            // The binding is inflated with attachToParent false because BaseTransientBottomBar
            // adds its view to the parent itself when shown.
            val binding = SnackbarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val customSnackBar = StatusSnackbar(parent, binding, ContentCallback())

            return customSnackBar.setMessage(text).apply {
                setDuration(duration)
                addCallback(SnackbarCallback())
            }
        }

        // Walks up the hierarchy looking for a CoordinatorLayout or the window content frame,
        // falling back to the outermost FrameLayout found on the way.
        private fun findParentGroup(view: View): ViewGroup? {
            var parentView: ViewGroup? = null
            var currentView = view
            while (true) {
                if (currentView is CoordinatorLayout) {
                    return currentView
                }
                if (currentView is FrameLayout) {
                    if (currentView.id == android.R.id.content) {
                        return currentView
                    }
                    parentView = currentView
                }
                // The loop ends at the hierarchy root, whose parent is a ViewParent that is not a
                // View.
                if (currentView.parent is View) {
                    currentView = currentView.parent as View
                } else {
                    break
                }
            }
            return parentView
        }
    }

    init {
        // Makes the bar's own background transparent so only the inflated layout is visible, and
        // adds 24 raw pixels, not dp, of top padding.
        with(getView()) {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            setPadding(0, 24, 0, 0)
            val oldParams = layoutParams
            // Only width and height are copied from the old params; the new FrameLayout params add
            // TOP gravity so the bar sits at the top edge rather than the default bottom.
            val newParams = FrameLayout.LayoutParams(oldParams.width, oldParams.height)
            newParams.gravity = Gravity.TOP
            if (oldParams is ViewGroup.MarginLayoutParams) {
                oldParams.setMargins(0, 0, 0, 0)
            }
            layoutParams = newParams
        }
        // The close icon starts hidden and only setCloseButton can reveal it.
        binding.imgClose.visibility = View.GONE
    }

    fun setMessage(text: CharSequence): StatusSnackbar {
        binding.txtSnackbar.text = text
        return this
    }

    /**
     * Codes 0, 1 and 2 select the green, orange and red indicator drawables; any other code leaves
     * the current image unchanged.
     */
    fun setStatus(statusType: Int): StatusSnackbar {
        when (statusType) {
            0 -> {
                binding.imgColorSnackbar.setImageResource(gi.DrawableRes.ic_rectangle_green)
            }

            1 -> {
                binding.imgColorSnackbar.setImageResource(gi.DrawableRes.ic_rectangle_orange)
            }

            2 -> {
                binding.imgColorSnackbar.setImageResource(gi.DrawableRes.ic_rectangle_red)
            }
        }
        return this
    }

    fun setCloseButton(text: CharSequence, listener: View.OnClickListener?): StatusSnackbar {
        val btnClose: ImageView = binding.imgClose
        // Both conditions are required, so text "" with a listener, or "Close" with null, hides
        // the icon; the text is only tested for emptiness and is not displayed.
        val isBtnCloseVisible = !TextUtils.isEmpty(text) && listener != null

        if (isBtnCloseVisible) {
            hasCloseAction = true
            btnClose.visibility = View.VISIBLE
            btnClose.setOnClickListener {
                // The caller's listener receives the bar's root view, not the icon, and runs
                // before the dismiss so callbacks see DISMISS_EVENT_ACTION afterwards.
                listener.onClick(view)
                dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
            }
        } else {
            btnClose.visibility = View.GONE
            btnClose.setOnClickListener(null)
            hasCloseAction = false
        }
        return this
    }

    fun setCloseButtonAction(text: CharSequence, listener: (View) -> Unit): StatusSnackbar {
        // Adapts a Kotlin lambda to View.OnClickListener; the lambda also receives the bar's root
        // view.
        val click = View.OnClickListener { listener(view) }
        return setCloseButton(text, click)
    }

}
