/*
 * Stands in for the shop's cart service (VTEX-style order forms): read a cart, add items, set
 * quantities, clear it, move it to another seller, apply or remove a coupon. Quantities are held
 * to the product's cart limit and the seller's stock, with a message for each cut, and the totals
 * are computed here.
 */
package stubs.shop

import com.google.gson.JsonObject

class CartRoutes(private val server: ShopServer) {

    private val data get() = server.data

    fun register() {
        cart("GET", "api/v1/cart") { cart, _ -> reply(cart) }
        cart("GET", "api/v1/cart/summary") { cart, _ ->
            ShopServer.ok(mapOf("status" to 200, "orderFormId" to cart.id, "itemsQuantity" to cart.lines.size,
                "unitsQuantity" to cart.lines.sumOf { it.quantity }, "value" to cartTotal(data, cart)))
        }
        cart("POST", "api/v1/cart/items") { cart, request ->
            cart.messages.clear()
            for (item in orderItems(request)) {
                val product = data.product(item.get("id").asString)
                    ?: return@cart ShopServer.error(404, "product_not_found", "Unknown sku ${item.get("id")}")
                val line = cart.lines.firstOrNull { it.product == product }
                setQuantity(cart, product, (line?.quantity ?: 0) + item.get("quantity").asInt)
            }
            reply(cart)
        }
        cart("PUT", "api/v1/cart/items") { cart, request ->
            cart.messages.clear()
            for (item in orderItems(request)) {
                val product = data.product(item.get("id").asString)
                    ?: return@cart ShopServer.error(404, "product_not_found", "Unknown sku ${item.get("id")}")
                setQuantity(cart, product, item.get("quantity").asInt)
            }
            reply(cart)
        }
        cart("DELETE", "api/v1/cart/items") { cart, request ->
            cart.lines.clear()
            cart.messages.clear()
            reply(cart)
        }
        cart("PUT", "api/v1/cart/seller") { cart, request ->
            val seller = request.json().asJsonObject.get("sellerCode")?.asString?.let { data.seller(it) }
                ?: return@cart ShopServer.error(404, "seller_not_found", "Unknown seller")
            cart.seller = seller.id
            cart.messages.clear()
            // Each line is checked again against the new seller's stock.
            cart.lines.toList().forEach { setQuantity(cart, it.product, it.quantity) }
            reply(cart)
        }
        cart("POST", "api/v1/cart/coupons") { cart, request ->
            val code = request.json().asJsonObject.get("coupon")?.asString.orEmpty()
            val coupon = data.coupons.firstOrNull { it.code.equals(code, ignoreCase = true) }
                ?: return@cart ShopServer.error(400, "invalid_coupon", "El cupón $code no es válido")
            cart.coupon = coupon.code
            reply(cart)
        }
        cart("DELETE", "api/v1/cart/coupons") { cart, request ->
            cart.coupon = ""
            reply(cart)
        }
    }

    /** A route on the cart of the session's user; a request without a session gets 401. */
    private fun cart(method: String, pattern: String, handler: (Cart, Request) -> Reply) {
        server.route(method, pattern) { request ->
            val token = request.header("Authorization").orEmpty().removePrefix("Bearer ").trim()
            if (token !in server.sessions) ShopServer.error(401, "unauthorized", "La sesión expiró")
            else handler(data.cart("of-${data.user.id}"), request)
        }
    }

    private fun orderItems(request: Request): List<JsonObject> =
        request.json().asJsonObject.getAsJsonArray("orderItems").map { it.asJsonObject }

    /**
     * Sets a line's quantity, cut to the cart limit and to the seller's stock; 0 or less removes
     * the line.
     */
    private fun setQuantity(cart: Cart, product: Product, wanted: Int) {
        val stock = product.stockAt(cart.seller)
        var quantity = wanted
        if (quantity > product.cartLimit) {
            quantity = product.cartLimit
            cart.messages += "cartLimit" to product.ean
        }
        if (quantity > stock) {
            quantity = stock
            cart.messages += "itemQuantityNotAvailable" to product.ean
        }
        val line = cart.lines.firstOrNull { it.product == product }
        when {
            quantity <= 0 -> cart.lines.remove(line)
            line == null -> cart.lines += CartLine(product, quantity)
            else -> line.quantity = quantity
        }
    }

    private fun reply(cart: Cart) = ShopServer.ok(cartJson(data, cart))

    companion object {
        /** The price a line is sold at: the regular promotion's value when there is one. */
        fun sellingPrice(product: Product): Float =
            product.promotions.firstOrNull { it.type == "regular" }?.value ?: product.price

        /** What a line costs: units of unitMultiplier (kilos for products sold by weight). */
        fun lineTotal(line: CartLine): Float =
            (sellingPrice(line.product) * line.quantity * line.product.unitMultiplier).toFloat()

        fun itemsTotal(cart: Cart): Float = cart.lines.sumOf { lineTotal(it).toDouble() }.toFloat()

        fun couponDiscount(data: ShopData, cart: Cart): Float {
            val percent = data.coupons.firstOrNull { it.code == cart.coupon }?.percent ?: 0
            return itemsTotal(cart) * percent / 100f
        }

        fun cartTotal(data: ShopData, cart: Cart): Float = itemsTotal(cart) - couponDiscount(data, cart)

        /** A cart as the cart service answers it (an order form). */
        fun cartJson(data: ShopData, cart: Cart): Map<String, Any?> {
            val listTotal = cart.lines.sumOf { (it.product.listPrice * it.quantity * it.product.unitMultiplier) }
            val items = itemsTotal(cart)
            return mapOf(
                "status" to 200,
                "orderFormId" to cart.id,
                "seller" to cart.seller,
                "items" to cart.lines.mapIndexed { index, line ->
                    val product = line.product
                    mapOf(
                        "uniqueId" to "${cart.id}-${product.sku}", "id" to product.sku, "productId" to product.id,
                        "ean" to product.ean, "name" to product.name, "description" to product.description,
                        "price" to product.price, "listPrice" to product.listPrice,
                        "sellingPrice" to sellingPrice(product), "quantity" to line.quantity,
                        "seller" to cart.seller, "unitMultiplier" to product.unitMultiplier,
                        "measurementUnit" to product.unit, "imageUrl" to "", "position" to index,
                        "productCategories" to data.categoryPath(product.categoryId).associate { it.id.toString() to it.name },
                        "additionalInfo" to mapOf("brandName" to product.brand),
                        "prices" to listOf(mapOf("paymentSystem" to "default", "sellingPrice" to sellingPrice(product))),
                        "total" to lineTotal(line)
                    )
                },
                "messages" to cart.messages.map { (code, ean) ->
                    mapOf("code" to code, "text" to code, "fields" to mapOf("ean" to ean))
                },
                "totalizers" to listOf(
                    mapOf("id" to "Items", "name" to "Total de los ítems", "value" to listTotal),
                    mapOf("id" to "Discounts", "name" to "Descuentos", "value" to items - listTotal),
                    mapOf("id" to "Coupon", "name" to "Cupón", "value" to -couponDiscount(data, cart))
                ),
                "couponCode" to cart.coupon,
                "itemsQuantity" to cart.lines.size,
                "unitsQuantity" to cart.lines.sumOf { it.quantity },
                "value" to cartTotal(data, cart)
            )
        }
    }
}
