/*
 * Stands in for the shop's checkout service: the checkout summary of the session's cart (items,
 * totals, delivery windows, saved cards) and the payment that turns the cart into an order. The
 * sums are the cart's, plus the chosen delivery window's price.
 */
package stubs.shop

import com.google.gson.JsonElement
import com.google.gson.JsonObject

class CheckoutRoutes(private val server: ShopServer) {

    private val data get() = server.data

    fun register() {
        server.route("POST", "api/v1/checkout") { request ->
            if (!signedIn(request)) return@route ShopServer.error(401, "unauthorized", "La sesión expiró")
            val cart = data.cart("of-${data.user.id}")
            val seller = data.seller(cart.seller)!!
            ShopServer.ok(CartRoutes.cartJson(data, cart) + mapOf(
                "minimumOrder" to seller.minimumOrder,
                "deliveryWindows" to UserRoutes.sellerJson(seller, "C000")["deliveryWindows"],
                "paymentCards" to data.user.cards.map {
                    mapOf("token" to it.token, "paymentMethod" to it.type, "brand" to it.brand, "lastDigits" to it.lastDigits)
                }
            ))
        }
        server.route("POST", "api/v1/checkout/generate-transaction") { request ->
            if (!signedIn(request)) return@route ShopServer.error(401, "unauthorized", "La sesión expiró")
            val body = request.json().asJsonObject
            val cart = data.cart("of-${data.user.id}")
            val seller = data.seller(cart.seller)!!
            if (cart.lines.isEmpty()) return@route ShopServer.error(400, "PY001", "El carro está vacío")
            val itemsValue = CartRoutes.cartTotal(data, cart)
            if (itemsValue < seller.minimumOrder) {
                return@route ShopServer.error(400, "PY002", "El pedido mínimo es ${seller.minimumOrder}")
            }
            val card = cardFor(body.get("paymentMethod"))
                ?: return@route ShopServer.error(400, "PY003", "Medio de pago no válido")
            // A scheduled delivery pays its window's price; an express one (no window) the first.
            val start = body.getAsJsonObject("deliveryWindow")?.get("startDateUtc")?.asString
            val window = seller.deliveryWindows.firstOrNull { start != null && it.from == start }
                ?: seller.deliveryWindows.first()
            val order = Order("ord-${5000 + data.orders.size + 1}", window.day, "created", seller.id,
                cart.lines.map { OrderLine(it.product.sku, it.product.name, it.quantity, CartRoutes.sellingPrice(it.product)) },
                itemsValue + window.price, card.token)
            data.orders += order
            cart.lines.clear()
            cart.coupon = ""
            ShopServer.ok(mapOf("status" to 200, "orderGroup" to order.id, "transactionId" to "tx-${order.id}",
                "value" to order.total, "message" to "OK"))
        }
    }

    private fun signedIn(request: Request) =
        request.header("Authorization").orEmpty().removePrefix("Bearer ").trim() in server.sessions

    /**
     * The saved card the payment method names: by its token, or by its type ("CREDIT", ...).
     */
    private fun cardFor(method: JsonElement?): Card? {
        if (method == null || method.isJsonNull) return null
        val keys = if (method.isJsonPrimitive) listOf(method.asString) else {
            val json: JsonObject = method.asJsonObject
            listOf("token", "cardId", "type", "paymentMethod").mapNotNull { json.get(it)?.takeUnless { v -> v.isJsonNull }?.asString }
        }
        return data.user.cards.firstOrNull { card -> keys.any { it == card.token || it.equals(card.type, ignoreCase = true) } }
    }
}
