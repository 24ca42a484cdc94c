package com.norvilio.reg.spid35app.style.uicomponent.addresslabel.view

import addresslabelcallback.CartIconListener
import addresslabelpresenter.AddressLabelPresenter
import addresslabelpresenter.AddressLabelPresenterImpl
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.AddressLabelBinding

class AddressLabelViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var presenter: AddressLabelPresenter = AddressLabelPresenterImpl()
    private lateinit var binding: AddressLabelBinding

    /**
     * The presenter gets the address first, then the label shows the same string unchanged.
     */
    fun setAddress(address: String) {
        presenter.setAddress(address)
        binding.tvAddress.text = address
    }

    /**
     * Hands the listener to this view's own presenter; the view keeps no reference to it.
     */
    fun setCallback(cartIconCallback: CartIconListener) {
        presenter.setCallback(cartIconCallback)
    }

}
