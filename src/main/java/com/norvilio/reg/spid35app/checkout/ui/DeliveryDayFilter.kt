package com.norvilio.reg.spid35app.checkout.ui

import delivery.DeliveryInfo

/**
 * Binds label and options up front, so the filter can be passed where only a DeliveryInfo is
 * supplied.
 */
internal class DeliveryDayFilter constructor(
    private val dayFilter: Function3<DeliveryInfo, String, Array<out String>, Boolean>,
    private val label: String,
    private val options: Array<String>,
) : Function1<DeliveryInfo, Boolean> {
	override fun invoke(it: DeliveryInfo) = dayFilter(it, label, options)
}
