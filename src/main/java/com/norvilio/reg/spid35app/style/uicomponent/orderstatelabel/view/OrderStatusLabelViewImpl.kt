/*
 * Shows an order's delivery state as a label made of a text line, a fast-delivery icon and a
 * clickable background. A caller must run initView first, because it inflates the binding that
 * every other method reads. Background clicks go to the presenter, which gets its callback through
 * setCallback. setDeliveryTime picks the label text from the delivery minutes, the count of
 * delayed items and whether the order is in course, while setState only clears the text, for NONE.
 */
package com.norvilio.reg.spid35app.style.uicomponent.orderstatelabel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import carticoncallback.CartIconCallback
import com.norvilio.reg.style.extensions.runOnUi
import app.databinding.OrderStateLabelBinding
import extensions.formatString
import extensions.visible
import delivery.DeliveryType
import orderstatus.OrderStatusView
import presenter.DefaultOrderStatusPresenter
import presenter.OrderStatusPresenter
import styleres.StringRes

class OrderStatusLabelViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OrderStatusView {

    private lateinit var binding: OrderStateLabelBinding
    /**
     * Created with the view; setCallback and background clicks both reach this same instance.
     */
    private var presenter: OrderStatusPresenter = DefaultOrderStatusPresenter()


    /**
     * FAST and DELAYED leave the label as it is; only NONE blanks the text, which needs initView
     * to have run.
     */
    override fun setState(orderState: DeliveryType) {
        when (orderState) {
            DeliveryType.FAST -> showFast()
            DeliveryType.DELAYED -> showDelayed()
            DeliveryType.NONE -> clearState()
        }
    }



    private fun showDelayed() {
        // Nothing is shown for this state.
    }

    private fun showFast() {
        // Nothing is shown for this state.
    }

    private fun clearState() {
        with(binding) {
            tvState.text = ""
        }
    }

    private fun setupClickListener() {
        binding.background.setOnClickListener {
            presenter.onClick()
        }
    }

    override fun initView() {
        // Attaches the inflated layout to this view, so the label's children live inside it.
        binding = OrderStateLabelBinding.inflate(LayoutInflater.from(context), this, true)
        setupClickListener()

    }

    fun showRoot() {
        binding.background.visibility = View.VISIBLE
    }

    fun setCallback(cartIconCallback: CartIconCallback) {
        presenter.setCallback(cartIconCallback)
    }

    override fun setDeliveryTime(delayedItems: Int, deliveryMinutes: Int?, orderInCourse: Boolean) {
        // A null time leaves the text, the icon and the background visibility unchanged.
        if (deliveryMinutes == null) return  // early return, nada mas que hacer aquí

        runOnUi {
            // -3 only blanks the text; icon and background visibility stay as they were.
            if (deliveryMinutes == -3) {

                // Show no text.
                binding.tvState.text = ""
            } else {

                // Times from 0 to 35 inclusive take this branch; negative values other than -3,
                // and values above 35, go to the else branch.
                when (deliveryMinutes in 0..35) {
                    true -> {

                        // E.g. 20 minutes, 2 delayed items, in course: the in-course text with
                        // "20"; 0 delayed items in course gives blank text; not in course gives
                        // the default text.
                        binding.tvState.text =
                            if (delayedItems == 0 && orderInCourse) "" else
                                if (orderInCourse) resources.formatString(
                                    StringRes.order_state_text_defaul_order_in_course,
                                    deliveryMinutes.toString()
                                ) else
                                    resources.formatString(
                                        StringRes.order_state_text_default,
                                        deliveryMinutes.toString()
                                    )
                        // The else branch hides iconFast again when a later call takes it.
                        binding.iconFast.visible()
                        showRoot()
                    }
                    else -> {

                        // E.g. 50 minutes with 3 delayed items gives the multiple-items text
                        // filled with "3" then "50"; one delayed item uses only the minutes.
                        when (delayedItems) {
                            0 -> {

                                binding.tvState.text = if (orderInCourse) "" else
                                    resources.formatString(
                                        StringRes.order_state_text_default,
                                        deliveryMinutes.toString()
                                    )
                            }
                            1 -> {

                                binding.tvState.text = resources.formatString(
                                    StringRes.order_state_text_delayed_single_item,
                                    deliveryMinutes.toString()
                                )
                            }
                            else -> {

                                binding.tvState.text = resources.formatString(
                                    StringRes.order_state_text_delayed_multiple_items,
                                    delayedItems.toString(), deliveryMinutes.toString()
                                )
                            }
                        }
                        binding.iconFast.visibility = View.GONE
                        showRoot()
                    }
                }
            }
        }
    }
}
