/*
 * A CardView that creates its own banner presenter and passes it the notification callback; no
 * layout is inflated here.
 */
package com.norvilio.reg.spid35app.style.uicomponent.banner

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import callback.ScreenNotificationCallback
import presentation.BannerPresenter
import presentation.BannerPresenterImpl

class BannerViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Each view gets its own presenter, and nothing here reassigns it.
     */
    private var presenter: BannerPresenter = BannerPresenterImpl()

    fun setCallback(screenNotificationCallback: ScreenNotificationCallback) {
        presenter.setCallback(screenNotificationCallback)
    }
}
