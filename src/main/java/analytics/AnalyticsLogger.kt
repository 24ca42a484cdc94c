/*
 * Turns each app action into a Firebase Analytics event. Every public method ends in log, which
 * takes key-value pairs, or in logModel, which takes a Gson model that names its own event.
 * Several methods are aliases that send the same event under another method name. Lists and models
 * go through Gson to a JSON tree, and toBundle turns that tree into nested Bundles. The Firebase
 * instance is made on the first event, not when the logger is built.
 */
package analytics

import android.content.Context
import android.os.Bundle
import analyticsevent.PaymentInfoAnalytics
import app.analytics.ProductAnalytics
import app.analytics.ShippingInfoAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.Event
import com.google.firebase.analytics.FirebaseAnalytics.Param
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * Sends the app's analytics events to Firebase Analytics. Screens, searches, product lists and
 * checkout steps use the standard event names; the app's own actions use their own names.
 * Models such as ProductAnalytics are sent with the keys of their Gson names.
 */
class AnalyticsLogger @Inject constructor(private val context: Context) {

    /**
     * Kotlin's lazy is synchronized by default, so events logged from several threads share one
     * instance.
     */
    private val firebase: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    /**
     * One Gson for every conversion of a model to a JSON tree.
     */
    private val gson = Gson()

    /**
     * screenClass defaults to the name, so logScreenView("Cart") sends "Cart" as both screen_name
     * and screen_class.
     */
    fun logScreenView(screenName: String, screenClass: String = screenName) =
        log(Event.SCREEN_VIEW, Param.SCREEN_NAME to screenName, Param.SCREEN_CLASS to screenClass)

    fun logScreen(screenName: String, screenClass: String) = logScreenView(screenName, screenClass)

    fun trackScreenView(screenName: String, screenClass: String) = logScreenView(screenName, screenClass)

    fun logButtonClick(buttonText: String) = log("button_click", "button_name" to buttonText)

    fun logMenuOption(option: String) = log("menu_option", "option" to option)

    fun logError(message: String) = log("error_shown", "error_message" to message)

    fun trackError(message: String) = logError(message)

    fun logErrorShown(message: String) = logError(message)

    fun logCartError(message: String) = log("cart_error", "error_message" to message)

    fun logRegistrationError(reason: String) = log("sign_up_error", "error_message" to reason)

    fun logRegistrationSuccess() = log(Event.SIGN_UP)

    fun logResendCode() = log("resend_code")

    fun logTimedOutCodeRetry() = log("timed_out_code_retry")

    fun logTimedOutCodeDialog() = log("timed_out_code_dialog")

    fun trackContinueClick() = log("continue_click")

    fun trackSuccess() = log("code_validation_success")

    fun logSearch(searchTerm: String) = log(Event.SEARCH, Param.SEARCH_TERM to searchTerm)

    fun logSearchWithoutResults(searchTerm: String) =
        log("search_without_results", Param.SEARCH_TERM to searchTerm)

    fun logSearchFocused() = log("search_focused")

    /**
     * isFocused arrives as the string "true" or "false", because log writes Booleans as strings.
     */
    fun logSearchClosed(listName: String, isFocused: Boolean) =
        log("search_closed", Param.ITEM_LIST_NAME to listName, "focused" to isFocused)

    fun logSuggestionSelected(suggestion: String) =
        log("search_suggestion_selected", Param.SEARCH_TERM to suggestion)

    fun logCartOpened(origin: String) = log(Event.VIEW_CART, "origin" to origin)

    fun logGoToCart(origin: String) = logCartOpened(origin)

    fun logSimilarProductsOpened(origin: String) = log("similar_products", "origin" to origin)

    fun logAdultAccepted() = log("adult_confirmed")

    fun logAdultConfirmed() = logAdultAccepted()

    fun logAdultDeclined() = log("adult_rejected")

    fun logAdultRejected() = logAdultDeclined()

    fun logGuestLogin() = log("guest_login")

    fun logGuestCancel() = log("guest_cancel")

    fun logSeeMoreClick() = log("see_more")

    fun trackSeeMore() = logSeeMoreClick()

    fun logShareProduct(itemId: String) =
        log(Event.SHARE, Param.ITEM_ID to itemId, Param.CONTENT_TYPE to "product")

    fun logDeeplinkLoad(screenName: String, isLoaded: Boolean) =
        log("deeplink_load", Param.SCREEN_NAME to screenName, "success" to isLoaded)

    /**
     * A single product still goes as a one-element list, so items is an array of bundles, as in
     * item lists.
     */
    fun logViewItem(product: ProductAnalytics) = log(Event.VIEW_ITEM, Param.ITEMS to listOf(product))

    fun logProductSelected(product: ProductAnalytics) =
        log(Event.SELECT_ITEM, Param.ITEMS to listOf(product), Param.ITEM_LIST_NAME to product.itemListName)

    fun logViewItemList(products: List<ProductAnalytics>, listName: String) =
        log(Event.VIEW_ITEM_LIST, Param.ITEMS to products, Param.ITEM_LIST_NAME to listName)

    fun logProductListViewed(products: List<ProductAnalytics>, listName: String) =
        logViewItemList(products, listName)

    /**
     * The event name comes from the model itself; logModel drops its event_name key so that the
     * name is not sent again as a parameter.
     */
    fun logShipping(shippingInfo: ShippingInfoAnalytics) = logModel(shippingInfo.eventName, shippingInfo)

    fun logPayment(paymentInfo: PaymentInfoAnalytics) = logModel(paymentInfo.eventName, paymentInfo)

    fun logPaymentError() = log("add_payment_info_error")

    /** An event without parameters, such as the checkout's logout. */
    fun logEvent(eventName: String) = log(eventName)

    /** The user confirmed the purchase on the checkout. */
    fun track() = log("confirm_purchase")

    fun trackAddAddress() = log("add_address_start")

    /** The address fields come from toAnalyticsAddress. */
    fun logAddress(address: Map<String, String>) = log("add_address", *address.toList().toTypedArray())

    /**
     * An edited address when isEdition is set, otherwise a removed one, with the message of the
     * result.
     */
    fun trackAddressEvent(address: Map<String, String>, isEdition: Boolean, message: String) =
        log(
            if (isEdition) "edit_address" else "delete_address",
            *address.toList().toTypedArray(), "result" to message
        )

    /**
     * The model must serialize to a JSON object, since asJsonObject throws for a primitive or an
     * array.
     */
    private fun logModel(eventName: String, model: Any) {
        val params = toBundle(gson.toJsonTree(model).asJsonObject)
        params.remove("event_name")
        firebase.logEvent(eventName, params)
    }

    /**
     * Null values add no key. Strings and Booleans become strings, and each list element becomes a
     * bundle through Gson. Any other value becomes its toString, so ("count" to 3) is sent as "3".
     */
    private fun log(eventName: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        params.forEach { (key, value) ->
            when (value) {
                null -> Unit
                is String -> bundle.putString(key, value)
                is Boolean -> bundle.putString(key, value.toString())
                is List<*> -> bundle.putParcelableArray(
                    key,
                    value.map { toBundle(gson.toJsonTree(it).asJsonObject) }.toTypedArray()
                )
                else -> bundle.putString(key, value.toString())
            }
        }
        // Sent even when every parameter was null, as an event with an empty bundle.
        firebase.logEvent(eventName, bundle)
    }

    /**
     * Each JSON entry becomes one key; JSON nulls match no branch of putJson and are dropped.
     */
    private fun toBundle(json: JsonObject): Bundle = Bundle().apply {
        json.entrySet().forEach { (key, value) -> putJson(key, value) }
    }

    private fun Bundle.putJson(key: String, value: JsonElement) {
        when {
            // Only object elements are kept, so an array of plain strings or numbers becomes an
            // empty array.
            value.isJsonArray -> putParcelableArray(
                key,
                value.asJsonArray.filter { it.isJsonObject }.map { toBundle(it.asJsonObject) }.toTypedArray()
            )
            value.isJsonObject -> putBundle(key, toBundle(value.asJsonObject))
            // Whole numbers become longs, except under price and value. A quantity of 2 goes as
            // the long 2, while a price of 1990.0 stays the double 1990.0, and 2.5 under any key
            // is a double.
            value.isJsonPrimitive && value.asJsonPrimitive.isNumber -> {
                val number = value.asNumber
                if (number.toDouble() % 1.0 == 0.0 && key != Param.PRICE && key != Param.VALUE) {
                    putLong(key, number.toLong())
                } else {
                    putDouble(key, number.toDouble())
                }
            }
            // Remaining primitives, strings and booleans, go as strings, so a boolean field
            // arrives as "true" or "false".
            value.isJsonPrimitive -> putString(key, value.asString)
        }
    }
}
