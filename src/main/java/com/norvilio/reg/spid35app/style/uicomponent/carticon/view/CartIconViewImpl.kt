/*
 * A LinearLayout that shows a Compose cart icon inside a ComposeView from an inflated layout, with
 * the count and clicks handled by a presenter. Each setter updates the presenter or the active
 * flag and then rebuilds the Compose content. Until inflateLayout has added the ComposeView,
 * updateView finds nothing and draws nothing.
 */
package com.norvilio.reg.spid35app.style.uicomponent.carticon.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import carticoncallback.CartIconCallback
import carticonpresenter.CartIconPresenter
import carticonpresenter.CartIconPresenterImpl
import com.norvilio.reg.spid35app.style.uicomponent.compose.CartIcon
import com.norvilio.reg.style.extensions.setComposeContent
import resources.IdRes
import resources.LayoutRes

class CartIconViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var presenter: CartIconPresenter = CartIconPresenterImpl()
    /**
     * Starts true, so the presenter's count shows until setActive(false) is called.
     */
    private var active: Boolean = true

    private fun updateView() {
        val view = findViewById<ComposeView>(IdRes.cvCartIcon)
        if (view != null) {
            setComposeContent {
                view.setContent {
                    // An inactive icon is shown with a count of -1
                    CartIcon(if (active) presenter.getCount() else -1) {
                        // Clicks go to the presenter, which was given the callback in setCallback.
                        presenter.onClick()
                    }
                }
            }
        }
    }

    fun setActive(active: Boolean) {
        this.active = active
        updateView()
    }

    fun inflateLayout() {
        inflate(context, LayoutRes.layout_cart_icon, this)
        updateView()
    }

    fun setAppearance(itemResId: Int) {
        presenter.setAppearance(itemResId)
        updateView()
    }

    fun setCallback(cartIconCallback: CartIconCallback) {
        presenter.setCallback(cartIconCallback)
        updateView()
    }
}
