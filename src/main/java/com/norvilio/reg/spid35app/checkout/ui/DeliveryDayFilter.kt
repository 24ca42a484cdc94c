package com.norvilio.reg.spid35app.checkout.ui

import delivery.DeliveryInfo

/**
 * Binds todayLabel and weekdayNames up front, so the filter can be passed where only a DeliveryInfo is
 * supplied.
 */
internal class DeliveryDayFilter constructor(
    private val dayFilter: Function3<DeliveryInfo, String, Array<out String>, Boolean>,
    private val todayLabel: String,
    private val weekdayNames: Array<String>,
) : Function1<DeliveryInfo, Boolean> {
	override fun invoke(it: DeliveryInfo) = dayFilter(it, todayLabel, weekdayNames)
}
