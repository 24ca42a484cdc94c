package analyticsevent

import app.analytics.ProductAnalytics
import com.google.gson.annotations.SerializedName

/**
 * The add_payment_info event of the checkout, with the same keys as the shipping event plus the
 * promised delivery time and the payment type.
 */
data class PaymentInfoAnalytics(
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("value")
    val value: Double,
    @SerializedName("coupon")
    val coupon: String,
    @SerializedName("promise_time")
    val promiseTime: Int,
    @SerializedName("payment_type")
    val paymentType: String,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("item_category")
    val itemCategory: String?,
    @SerializedName("items")
    val items: List<ProductAnalytics>
)
