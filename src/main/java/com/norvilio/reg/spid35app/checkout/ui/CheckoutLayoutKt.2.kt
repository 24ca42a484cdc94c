package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.style.uicomponent.compose.black
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen12Sp
import delivery.DeliveryInfo
import pricing.PriceFormatter
import resources.R
import java.util.ArrayList
import java.util.Calendar

/**
 * Maps the per-item discounts to display rows, with the amount shown negated and prefixed with "-".
 */
@Composable
internal fun mapDiscounts(checkout: Checkout): List<DiscountRow> {
    val rows = mutableListOf<DiscountRow>()
    // A null discountByItem or details gives an empty list.
    checkout.discountByItem?.details?.forEach { item ->
        rows += DiscountRow(
            imageUrl = item.imageUrl,
            skuName = item.skuName,
            price = "-" + PriceFormatter().format(
                ((item.amount / 100) * -1),
                stringResource(R.string.country_iso),
            ),
        )
    }
    return rows
}

@Composable
internal fun GetTextPartialCharge(checkout: Checkout) {

    // Nothing is rendered unless the message is non-empty and the value is non-null.
    if (!checkout.partialCharge?.message.isNullOrEmpty()) {
        if (checkout.partialCharge?.value != null) {
            val annotatedStringResume = androidx.compose.ui.text.buildAnnotatedString {
                // The message may carry a {{value}} placeholder where the formatted amount goes
                if (checkout.partialCharge?.message!!.contains("{{value}}")) {
                    // For example "Pay {{value}} now" splits into "Pay " and " now". Text after a
                    // second placeholder is dropped, because only split[0] and split[1] are used.
                    val split =
                        checkout.partialCharge?.message!!.split("{{value}}")

                    withStyle(
                        style = SpanStyle(
                            color = black,
                            fontSize = dimen12Sp,
                        )
                    ) {
                        append(split[0])
                    }
                    withStyle(
                        style = SpanStyle(
                            color = black,
                            fontWeight = FontWeight.Bold,
                            fontSize = dimen12Sp,
                        )
                    ) {
                        // The value is divided by 100 before formatting, as the discount amounts
                        // are.
                        append(
                            PriceFormatter().format(
                                checkout.partialCharge?.value!! / 100,
                                stringResource(R.string.country_iso)
                            )
                        )
                    }
                    withStyle(
                        style = SpanStyle(
                            color = black,
                            fontSize = dimen12Sp,
                        )
                    ) {
                        append(split[1])
                    }
                } else {
                    withStyle(
                        style = SpanStyle(
                            color = black,
                            fontSize = dimen12Sp,
                        )
                    ) {
                        append(checkout.partialCharge?.message!!)
                    }
                }
            }

            Text(text = annotatedStringResume)
        }
    }
}

@Composable
internal fun mapSlaToDeliveryWindows(
    deliveryInfo: DeliveryInfo,
    isSelected: Boolean,
    slas: ArrayList<SlaWindowsModel>,
    promiseTime: String,
): DeliveryInfo {
    val displayList = Calendar.getInstance()
    val pickupDisplayList = initDayList(displayList)
    val deliveryDisplayList = initDayList(displayList)

    // Only an exact "PickUp" id goes to pickup. Every other SLA is treated as delivery and also
    // gets promiseTime.
    slas.forEach { it ->
        if (it.internalId == "PickUp") {
            addTimeWindowsToList(pickupDisplayList, it, isSelected = isSelected)
        } else {
            addTimeWindowsToList(deliveryDisplayList, it, promiseTime, isSelected)
        }
    }
    // Only the first day's delivery slots are reordered. This requires the day list to be
    // non-empty.
    deliveryDisplayList[0].timeSlots =
        orderWindowsByExpress(
            deliveryDisplayList[0].timeSlots,
        )
    deliveryInfo.pickUpWindows = pickupDisplayList
    deliveryInfo.deliveryWindows = deliveryDisplayList

    // Restore the indexes of the previously selected time slot, if it is still offered
    if (deliveryInfo.selectedSlotId.isNotEmpty() && deliveryInfo.selectedDate.isNotEmpty()) {
        // A match in a later window overwrites an earlier one, so the last window containing the
        // slot wins. Within a window the first matching slot is taken.
        deliveryInfo.windows.forEachIndexed { i, deliveryWindow ->
            val booleans =
                deliveryWindow.timeSlots.map { it.id == deliveryInfo.selectedSlotId && it.date == deliveryInfo.selectedDate }
            val indexOfFirst = if (booleans.none { it }) -1 else booleans.indexOfFirst { it }
            if (indexOfFirst != -1) {
                deliveryInfo.selectedWindowIndex = i
                deliveryInfo.selectedSlotIndex = indexOfFirst
            }
        }
    }
    val window = deliveryInfo.selectedWindowIndex
    val timeSlot = deliveryInfo.selectedSlotIndex
    // At indexes 0/0 the first window becomes selectedWindow. If there are no windows,
    // selectedWindow is left unchanged.
    if (window == 0 && timeSlot == 0) {
        val date =
            deliveryInfo.windows.firstOrNull()
        if (date != null) {
            deliveryInfo.selectedWindow = date
        }
    }
    // The caller's deliveryInfo has already been modified above. The value returned is its
    // duplicate().
    return deliveryInfo.duplicate()
}
