/*
 * Checks the shared domain models by building small instances and asserting on the values they
 * derive: postal code validation, the wording of an order's delivery window, price comparisons on
 * order products, the alert card key chosen by a product view type, the mapping of a product
 * response to its model, and the price and identity rules of cart items. Each test builds its own
 * inputs and no state is shared. Several constructors are called with positional arguments, so a
 * reordered parameter list changes what these tests feed in.
 */
package com.norvilio.reg.spid35app.shared

import alertcard.AlertCardKey
import ca.CategoryPathFormatter
import com.norvilio.reg.spid35app.cartlib.domain.model.CartItemPrice
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.catalog.model.CategoryTreeResponse
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderProduct
import com.norvilio.reg.spid35app.domain.model.orders.OrderProductStatus
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.domain.model.products.ItemResponse
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import productview.ProductViewType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The rules of the shared domain models: postal codes, orders, products, cart items and the
 * category path.
 */
class DomainRulesTest {

    @Test
    fun postalCodeIsABrazilianCep() {
        // Five digits, an optional hyphen, then three digits are accepted. The checks below reject
        // a hyphen after four digits, seven digits in all, and the empty string.
        assertTrue(Address.isValidPostalCode("12345-678"))
        assertTrue(Address.isValidPostalCode("12345678"))
        assertFalse(Address.isValidPostalCode("1234-5678"))
        assertFalse(Address.isValidPostalCode("12345-67"))
        assertFalse(Address.isValidPostalCode(""))
    }

    @Test
    fun orderWindowIsWordedByDay() {
        // Window bounds are local date-times without seconds. Locale.US keeps the digits and
        // separators fixed whatever the default locale is.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)
        // The apply on the next line sets this same Calendar to 12:00, so `from` has to be
        // formatted before that line runs.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0) }
        val from = format.format(today.time)
        val to = format.format(today.apply { set(Calendar.HOUR_OF_DAY, 12) }.time)
        // Sunday comes first so that Calendar.DAY_OF_WEEK minus one indexes it, because Sunday is
        // 1.
        val days = arrayOf("domingo", "lunes", "martes", "miércoles", "jueves", "viernes", "sábado")
        // The arguments are id, null, status, the "40 min" promise, then the window start and end.
        // A window on the current day is worded with the word passed in ("hoy") rather than a day
        // name.
        val order = Order("1", null, OrderTrackingStatus.SHIPPING, "40 min", from, to)
        assertEquals("hoy 10:00 - 12:00", order.getOrderWithPromiseOrDeliveryWindow("hoy", days).windowDeliveryDate)

        // A date a week ahead is never today, so the expected text uses the weekday name. Start
        // and end are equal, which gives "09:30 - 09:30".
        val nextWeek = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 7); set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 30) }
        val later = Order("2", null, OrderTrackingStatus.CREATED, null, format.format(nextWeek.time), format.format(nextWeek.time))
        // For example, if the date falls on a Tuesday, DAY_OF_WEEK is 3 and index 2 gives "martes
        // 09:30 - 09:30".
        assertEquals(
            days[nextWeek.get(Calendar.DAY_OF_WEEK) - 1] + " 09:30 - 09:30",
            later.getOrderWithPromiseOrDeliveryWindow("hoy", days).windowDeliveryDate
        )
        // Without a window the order keeps its promise.
        val promise = Order("3", null, OrderTrackingStatus.PICKING, "30 min")
        // assertEquals compares with equals, so a returned copy holding the same values also
        // passes.
        assertEquals(promise, promise.getOrderWithPromiseOrDeliveryWindow("hoy", days))
        // COMPLETED counts as delivered and CANCELED counts as canceled.
        assertTrue(Order("4", null, OrderTrackingStatus.COMPLETED, null).isDelivered())
        assertTrue(Order("5", null, OrderTrackingStatus.CANCELED, null).isCanceled())
    }

    @Test
    fun orderProductsCompareSellingAndListPrice() {
        // The list price is fixed at 100 and only the selling price varies.
        fun product(selling: Float?) = OrderProduct("t", 100f, selling, "", 2, 2, OrderProductStatus.COMPLETE, "1", "sku", "b", "c")
        // A selling price of 120, above the list price of 100, is read as sold by weight. A
        // selling price of 80, below it, is read as a discount.
        assertTrue(product(120f).isProductSoldByWeight())
        assertTrue(product(80f).isProductWithDiscount())
        assertFalse(product(null).isProductWithDiscount())
        // With no selling price there is no discount, and the analytics event carries a price of
        // 0.
        assertEquals(0f, product(null).toVtexEventProduct().price)
    }

    @Test
    fun alertCardFollowsTheViewType() {
        // Only the view type varies, so each assertion isolates how the alert card is chosen from
        // it.
        fun model(viewType: ProductViewType?) = ProductModel(
            itemId = "1", description = "", name = "n", price = 1f, listPrice = 1f, badges = null,
            calculatedPromotions = null, productViewType = viewType
        )
        // CartLimitViewType gives CART_LIMIT when its flag is true and OTHER when it is false.
        // ItemQuantityViewType gives ITEM_QUANTITY_NOT_AVAILABLE.
        assertEquals(AlertCardKey.CART_LIMIT, model(ProductViewType.CartLimitViewType(3, true)).alertCardLaunchedEffectKey)
        assertEquals(AlertCardKey.OTHER, model(ProductViewType.CartLimitViewType(3, false)).alertCardLaunchedEffectKey)
        assertEquals(AlertCardKey.ITEM_QUANTITY_NOT_AVAILABLE, model(ProductViewType.ItemQuantityViewType(false, 2)).alertCardLaunchedEffectKey)
        // The message quantity is read from AvailableQuantityViewType (4 here). With no view type
        // it is -1.
        assertEquals(4, model(ProductViewType.AvailableQuantityViewType(4, true)).alertCardMessageQuantity)
        assertEquals(-1, model(null).alertCardMessageQuantity)
    }

    @Test
    fun productResponseMapsItsFirstItem() {
        // A two-level tree: "Frutas" with id 1, holding "Manzanas" with id 12.
        val tree = CategoryTreeResponse("Frutas", 1, listOf(CategoryTreeResponse("Manzanas", 12, null)))
        val item = ItemResponse("sku1", "Manzana", "roja", listOf("a.png"), ItemResponse.Prices(990f, 1290f), 0, "kg", 0.5)
        val response = ProductResponse(
            "Marca", "desc", null, null, null, "c1", tree, null, null, listOf(item), "p1", "Manzana", null,
            10, null, null, 1980f
        )
        // With these inputs the response counts as out of stock.
        assertFalse(response.hasStock)
        val model = response.toProductModel()
        // The model takes its sku and image from the single item, joins the category names with
        // "/", takes the second-level id 12 from the child, and takes the 0.5 multiplier from the
        // item.
        assertEquals("sku1", model.itemId)
        assertEquals("a.png", model.imageUrl)
        assertEquals("Frutas/Manzanas", model.categoryTree)
        assertEquals(12, model.secondLevelCategoryId)
        assertEquals(0.5, model.itemsUnitMultiplier)
        // A null tree formats to an empty path.
        assertEquals("", CategoryPathFormatter.format(null))
    }

    @Test
    fun cartItemPricesAndIdentity() {
        // Three prices differ here (price 100, card 80, default 90), so each assertion shows which
        // one is used.
        val item = CartOrderItemModel(
            uniqueId = "u", id = "1", ean = null, price = 100f, listPrice = 120f,
            prices = listOf(CartItemPrice("card", 80f), CartItemPrice("default", 90f))
        )
        // The entry named "default" is used: neither the lowest entry (80) nor the price field
        // (100).
        assertEquals(90f, item.defaultPrice)
        // A price of 100 below the list price of 120 counts as a discount.
        assertTrue(item.isProductWithDiscount)
        // Equality ignores name and quantity, and the hash code ignores quantity too, so the two
        // stay consistent.
        assertEquals(item, item.copy(name = "other", quantity = 5))
        assertEquals(item.hashCode(), item.copy(quantity = 5).hashCode())
        // The analytics quantity is a Long that carries the cart quantity.
        assertEquals(5L, item.copy(quantity = 5).toProductAnalytics().quantity)
    }
}
