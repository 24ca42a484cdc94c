/*
 * Shows order progress as a card with five steps, each with an icon and a Lottie animation, plus a
 * title, subtitle and estimated time. inflateBinding must run first: until then binding is null,
 * and updateStatus and setListener silently do nothing. updateStatus writes the texts and
 * dispatches on the status to one show method. That method sets the title, plays only the current
 * step's animation and hides the others, marks earlier steps with the check icon and resets later
 * steps to their own icon. The drawables are loaded once when the view is built and reused on
 * every update.
 */
package com.norvilio.reg.spid35app.style.uicomponent.orderTrackingComponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import app.databinding.OrderTrackingBinding

import extensions.hide
import extensions.show

import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus

import res.DrawableRes
import res.StringRes

class OrderTrackingComponentViewImpl
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {
        // Stays null until inflateBinding runs; every access goes through ?. so calls made before
        // that are ignored.
        private var binding: OrderTrackingBinding? =
            null
        private val enteredIcon =
            ContextCompat.getDrawable(context, DrawableRes.ic_order_entered)
        private val pickingIcon =
            ContextCompat.getDrawable(context, DrawableRes.ic_order_picking)
        private val invoiceIcon =
            ContextCompat.getDrawable(context, DrawableRes.ic_order_invoice)
        private val shippingIcon =
            ContextCompat.getDrawable(context, DrawableRes.ic_order_shipping)
        private val completeIcon =
            ContextCompat.getDrawable(
                context,
                DrawableRes.ic_order_complete
            )
        private val checkIcon =
            ContextCompat.getDrawable(context, DrawableRes.ic_order_check)

        // This is the only state that sets ivEntered and the only one that shows no animation, so
        // all five steps appear with their plain icons.
        private fun showPendingState() {
            binding?.run {
                ivEntered.setImageDrawable(
                    enteredIcon
                )
                ivPicking.setImageDrawable(
                    pickingIcon
                )
                ivInvoice.setImageDrawable(
                    invoiceIcon
                )
                ivShipping.setImageDrawable(
                    shippingIcon
                )
                ivComplete.setImageDrawable(
                    completeIcon
                )
                tvTrackingTitle.text =
                    resources.getString(
                        StringRes.orders_in_course_cell_pending_title2_with_icon
                    )
                lottieCreated.hide()
                lottiePicking.hide()
                lottieInvoice.hide()
                lottieShipping.hide()
                lottieComplete.hide()
            }
        }

        // ivEntered is left unchanged; in this state and each later one, the current step's own
        // icon is not set while its animation plays.
        private fun showCreatedState() {
            binding?.run {
                tvTrackingTitle.text =
                    context.getString(
                        StringRes.orders_in_course_cell_created_title_with_icon
                    )
                lottieCreated.show()
                lottieCreated.playAnimation()
                lottiePicking.hide()
                lottieInvoice.hide()
                lottieShipping.hide()
                lottieComplete.hide()
                ivPicking.setImageDrawable(
                    pickingIcon
                )
                ivInvoice.setImageDrawable(
                    invoiceIcon
                )
                ivShipping.setImageDrawable(
                    shippingIcon
                )
                ivComplete.setImageDrawable(
                    completeIcon
                )
            }
        }

        private fun showPickingState() {
            binding?.run {
                tvTrackingTitle.text =
                    context.getString(
                        StringRes.orders_in_course_cell_picking_title_with_icon
                    )
                lottieCreated.hide()
                lottiePicking.show()
                lottiePicking.playAnimation()
                lottieInvoice.hide()
                lottieShipping.hide()
                lottieComplete.hide()
                ivInvoice.setImageDrawable(
                    invoiceIcon
                )
                ivShipping.setImageDrawable(
                    shippingIcon
                )
                ivComplete.setImageDrawable(
                    completeIcon
                )
            }
        }

        private fun showInvoiceState() {
            binding?.run {
                tvTrackingTitle.text =
                    context.getString(
                        StringRes.orders_in_course_cell_invoice_title_with_icon
                    )
                lottieCreated.hide()
                lottiePicking.hide()
                lottieInvoice.show()
                lottieInvoice.playAnimation()
                lottieShipping.hide()
                lottieComplete.hide()
                // Picking comes before invoice, so its step gets the check icon.
                ivPicking.setImageDrawable(
                    checkIcon
                )
                ivShipping.setImageDrawable(
                    shippingIcon
                )
                ivComplete.setImageDrawable(
                    completeIcon
                )
            }
        }

        // Picking and invoice both come before shipping, so both get the check icon while
        // ivComplete goes back to its own icon.
        private fun showShippingState() {
            binding?.run {
                tvTrackingTitle.text =
                    context.getString(
                        StringRes.orders_in_course_cell_shipping_title_with_icon
                    )
                lottieCreated.hide()
                lottiePicking.hide()
                lottieInvoice.hide()
                lottieShipping.show()
                lottieShipping.playAnimation()
                lottieComplete.hide()
                ivPicking.setImageDrawable(
                    checkIcon
                )
                ivInvoice.setImageDrawable(
                    checkIcon
                )
                ivComplete.setImageDrawable(
                    completeIcon
                )
            }
        }

        private fun showCompleteState() {
            binding?.run {
                tvTrackingTitle.text =
                    context.getString(
                        StringRes.orders_in_course_cell_complete_title_with_icon
                    )
                lottieCreated.hide()
                lottiePicking.hide()
                lottieInvoice.hide()
                lottieShipping.hide()
                lottieComplete.show()
                lottieComplete.playAnimation()
                // In the final state all three middle steps get the check icon; ivEntered never
                // does in any state, so it keeps the icon from showPendingState or the layout.
                ivPicking.setImageDrawable(
                    checkIcon
                )
                ivInvoice.setImageDrawable(
                    checkIcon
                )
                ivShipping.setImageDrawable(
                    checkIcon
                )
            }
        }

        // Runs the click callback; setListener uses it.
        private fun invoke(callback: () -> Unit) {
            callback.invoke()
        }

        fun updateStatus(
            orderTrackingStatus: OrderTrackingStatus,
            estimatedTime: String,
            estimatedTimeLabel: String
        ) {
            // An empty label keeps the subtitle from the layout or from a previous call, while
            // estimatedTime is written even when it is empty.
            if (estimatedTimeLabel.isNotEmpty()) {
                binding?.tvSubTitle?.text =
                    estimatedTimeLabel
            }
            binding?.tvEstimatedTime?.text = estimatedTime
            // Example: INVOICE hides every animation except lottieInvoice and checks ivPicking;
            // any status not listed here falls through to the complete state.
            when (orderTrackingStatus) {
                OrderTrackingStatus.PENDING -> showPendingState()
                OrderTrackingStatus.CREATED -> showCreatedState()
                OrderTrackingStatus.PICKING -> showPickingState()
                OrderTrackingStatus.INVOICE -> showInvoiceState()
                OrderTrackingStatus.SHIPPING -> showShippingState()
                else -> showCompleteState()
            }
        }

        fun inflateBinding() {
            // Inflates only once: the layout is attached to this card, and a second call finds
            // binding already set and returns, so children are never added twice.
            binding ?: run {
                binding =
                    OrderTrackingBinding.inflate(
                        LayoutInflater.from(
                            context
                        ),
                        this,
                        true
                    )
            }
        }

        fun setListener(callback: () -> Unit) {
            // Makes layoutDetail visible and replaces any earlier click listener; a call made
            // before inflateBinding drops the callback rather than storing it for later.
            binding?.layoutDetail?.apply {
                show()
                setOnClickListener {
                    invoke(
                        callback
                    )
                }
            }
        }
    }
