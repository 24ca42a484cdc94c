package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.actionTextColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.appFontFamily

import deliverywindow.DeliveryTimeSlot
import deliverywindow.DeliveryWindow
import extensions.getHoursMinutes
import resources.R
import java.util.Date

private fun getInputValue(model: MutableState<String>): String {
    return model.value
}

private fun setInputValue(model: MutableState<String>, value: String) {
    model.value = value
}

private fun isInfoAlertVisible(model: MutableState<Boolean>): Boolean {
    return model.value
}

private fun setInfoAlertVisible(model: MutableState<Boolean>, value: Boolean) {
    model.value = value
}

/**
 * Composable only because it reads string resources. Any group-header window or an added express
 * slot goes into list[0], so the list must already hold at least one group; otherwise this throws.
 * For an "Express" SLA, deliveryChannel and deliveryName must be non-null.
 */
@Composable
fun AddTimeWindowsToList(
    list: MutableList<DeliveryWindow>,
    sla: SlaWindowsModel,
    groupLabel: String? = null,
    hasExpressDelivery: Boolean,
) {
    // Null or empty groupLabel gives an empty label rather than a formatted one.
    val timeLabel = if (groupLabel.isNullOrEmpty()) "" else stringResource(R.string.checkout_time_label, groupLabel)

    // The express slot is added as a header to the first window group
    if (sla.internalId == "Express" && !hasExpressDelivery) list[0].deliverySlotList
        .add(
            DeliveryTimeSlot(
                sla.deliveryChannel!!,
                sla.deliveryName!!,
                0,
                0,
                0,
                Date().getHoursMinutes(),
                Date().getHoursMinutes(),
                true,
                true,
                R.drawable.ic_thunder_fast,
                stringResource(R.string.checkout_express_title),
                timeLabel,
            )
        )

    // windows must be non-null; a null list throws before any window is added.
    sla.windows!!.forEach { deliveryDateWindow ->
        val deliveryWindowDate = deliveryDateWindow.getDeliveryWindowDate(sla)

        // Windows for which getDeliveryWindowDate returns null are dropped silently.
        deliveryWindowDate?.let {
            // Header results are merged into the first group's slots, not added as a separate
            // group; others are appended, keeping SLA order.
            if (it.isGroupHeader) {
                list[0].deliverySlotList.addAll(it.deliverySlotList)
            } else {
                list.add(it)
            }
        }
    }
}

@Composable
fun AlertWithCardPayment(text: String, action: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 0.dp,
        ) {
            Row(modifier = Modifier.padding(8.dp)) {
                Image(
                    painter = painterResource(R.drawable.ic_warning),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                )
                Column {
                    Text(
                        text = text,
                        modifier = Modifier.padding(start = 8.dp),
                        style = TextStyle(
                            color = colorResource(R.color.gray_light_cold_medium),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 18.sp,
                        ),
                    )
                    // fillMaxWidth with TextAlign.End keeps the link right-aligned. Because
                    // clickable comes after padding, the tap area spans the full width but
                    // excludes the 4dp top and 8dp bottom padding.
                    Text(
                        text = stringResource(R.string.btn_see_bank_account),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp, bottom = 8.dp)
                            .clickable { action() },
                        color = actionTextColor(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.End,
                        lineHeight = 24.sp,
                    )
                }
            }
        }
    }
}
