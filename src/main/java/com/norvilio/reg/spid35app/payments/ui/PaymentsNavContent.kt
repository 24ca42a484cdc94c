/*
 * Hosts the payments navigation graph inside the caller's padding and draws a notification banner
 * over it. Each route string maps to a screen object built from the activity and the shared states
 * passed in. Route names here must match the ones used with navController.navigate elsewhere, such
 * as "paymentAddSuccesfull" in SuccessNavigationEffect. The success destination builds a message
 * for the card type, hands it to the activity's notifications and starts PaymentAddSuccessThread.
 * The banner depends on showNotification and on the refs that ShowNotificationEffect writes.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.o0_2
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.uicomponent.compose.NotificationBanner

import kotlin.jvm.internal.Ref

import model.CardType

class PaymentsNavContent(
    private val navController: NavHostController,
    private val startRoute: String,
    private val routeCounter: Ref.IntRef,
    private val titleState: Ref.ObjectRef<String>,
    private val activity: PaymentsActivity,
    private val webUrlState: MutableState<String>,
    private val cardToken: String,
    private val cardNumberState: MutableState<String>,
    private val expiryState: MutableState<String>,
    private val transformationState: MutableState<o0_2>,
    private val validationState: MutableState<Boolean>,
    private val showNotification: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Registered as always enabled, so back presses go to CloseActivityAction for this
        // activity.
        BackHandler(true, CloseActivityAction(activity))
        val modifier = Modifier.padding(paddingValues)
        NavHost(
            navController = navController,
            startDestination = startRoute,
            modifier = modifier,
            builder = {
                composable(route = "init") {
                    PaymentModeContent(activity)(it)
                }

                composable(route = "payment") {
                    PaymentModeScreen(activity)(it)
                }

                composable(route = "paymentNewCard") {
                    PaymentNewCardScreen(activity, navController)(it)
                }

                composable(route = "webviewNewCard") {
                    // webUrlState, cardNumberState and expiryState are the caller's own
                    // MutableState objects, so anything this screen writes to them is visible to
                    // whoever created them.
                    WebViewNewCardScreen(activity, navController, webUrlState, cardToken, cardNumberState, expiryState)(it)
                }

                composable(route = "paymentNorvilioValidation") {
                    // transformationState and validationState are shared with the caller in the
                    // same way.
                    NorvilioValidationScreen(transformationState, validationState, activity, navController)(it)
                }

                composable(route = "paymentAddSuccesfull") {
                    // Confirmation message depends on the type of the added card
                    val label = when (activity.paymentType) {
                        // Example: a paymentType equal to the credit label with cardLast4 "1234"
                        // gives the credit message followed by " 1234". A type that matches no
                        // label gives "", which the effect below still sets and shows.
                        CardType.NORVILIO.label() -> {
                            stringResource(R.string.notification_msg_norvilio) + " " + activity.cardLast4
                        }
                        CardType.CREDIT.label() -> {
                            stringResource(R.string.notification_msg_credit) + " " + activity.cardLast4
                        }
                        CardType.PREPAID.label() -> {
                            stringResource(R.string.notification_msg_prepaid) + " " + activity.cardLast4
                        }
                        CardType.DEBIT.label() -> {
                            stringResource(R.string.notification_message_debit_card) + " " + activity.cardLast4
                        }
                        else -> {
                            ""
                        }
                    }
                    // Done in an effect keyed on the label, so it runs on entry into composition
                    // and not on each recomposition of this destination.
                    LaunchedEffect(key1 = label) {
                        activity.notificationText = label
                        activity.notifications.show()
                    }
                    PaymentAddSuccessScreen {
                        // Keyed on Unit, so the thread starts once each time this content enters
                        // composition and not on recomposition.
                        LaunchedEffect(key1 = Unit) {
                            PaymentAddSuccessThread(activity).start()
                        }
                    }
                }
            }
        )
        if (showNotification.value) {
            // routeCounter and titleState are plain refs, not Compose state, so the banner reads
            // their current values only when a change to showNotification recomposes this
            // function.
            NotificationBanner(routeCounter.element, titleState.element)
        }
    }
}
