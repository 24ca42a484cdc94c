/*
 * A ConstraintLayout that inflates an address label into itself and hands the address and a
 * cart-icon callback to a presenter it creates itself.
 */
package com.norvilio.reg.spid35app.style.uicomponent.addresslabel.view

import addresslabelpresenter.AddressLabelPresenter
import addresslabelpresenter.AddressLabelPresenterImpl
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import carticoncallback.CartIconCallback
import databinding.AddressLabelBinding

class AddressLabelViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var presenter: AddressLabelPresenter = AddressLabelPresenterImpl()
    /**
     * Inflating with attach set to true adds the layout as children at construction, so binding is
     * ready before any setter runs.
     */
    private val binding = AddressLabelBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAddress(address: String) {
        presenter.setAddress(address)
        // The text view is set directly after the presenter gets the same string.
        binding.tvAddress.text = address
    }

    fun setCallback(cartIconCallback: CartIconCallback) {
        presenter.setCallback(cartIconCallback)
    }

}
