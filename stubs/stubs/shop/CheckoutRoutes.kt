/*
 * Stands in for the shop's checkout service: the checkout of the session's cart (subtotal,
 * promotion discounts by item, coupon, shipping, the total paying with a Norvilio card, the
 * delivery windows) and the payment that turns the cart into an order. All sums are computed
 * from the cart; the checkout answers them in cents.
 */
package stubs.shop

class CheckoutRoutes(private val server: ShopServer) {

    private val data get() = server.data

    fun register() {
        server.route("POST", "api/v1/checkout") { request ->
            if (!signedIn(request)) return@route ShopServer.error(401, "unauthorized", "La sesión expiró")
            ShopServer.ok(checkoutJson(data.cart("of-${data.user.id}"), request.query["deliveryWindow"]))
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
            val method = body.get("paymentMethod")?.takeUnless { it.isJsonNull }?.asString
            val card = data.user.cards.firstOrNull { method != null && (method == it.token || method.equals(it.type, ignoreCase = true)) }
                ?: return@route ShopServer.error(400, "PY003", "Medio de pago no válido")
            val window = window(seller, body.getAsJsonObject("deliveryWindow")?.get("startDateUtc")?.asString)
            val order = Order("ord-${5000 + data.orders.size + 1}", UserRoutes.offeredDay(seller, window), "created", seller.id,
                cart.lines.map { OrderLine(it.product.sku, it.product.name, it.quantity, CartRoutes.sellingPrice(it.product)) },
                itemsValue + window.price, card.token)
            data.orders += order
            cart.lines.clear()
            cart.coupon = ""
            ShopServer.ok(mapOf("orderGroup" to order.id))
        }
    }

    private fun signedIn(request: Request) =
        request.header("Authorization").orEmpty().removePrefix("Bearer ").trim() in server.sessions

    /** The seller's window that starts at start; without one, the first. */
    private fun window(seller: Seller, start: String?): DeliveryWindow =
        seller.deliveryWindows.firstOrNull { UserRoutes.windowStart(seller, it) == start } ?: seller.deliveryWindows.first()

    private fun checkoutJson(cart: Cart, windowStart: String?): Map<String, Any?> {
        val seller = data.seller(cart.seller)!!
        val listTotal = cart.lines.sumOf { it.product.listPrice * it.quantity * it.product.unitMultiplier }.toFloat()
        val items = CartRoutes.itemsTotal(cart)
        val coupon = CartRoutes.couponDiscount(data, cart)
        val shipping = window(seller, windowStart).price
        // Paying with a Norvilio card, the card promotions' prices apply.
        val norvilioItems = cart.lines.sumOf { line ->
            val card = line.product.promotions.firstOrNull { it.type == "card" }?.value ?: CartRoutes.sellingPrice(line.product)
            (card * line.quantity * line.product.unitMultiplier)
        }.toFloat()
        // Discounts are negative amounts, as the cart's totalizers are; the discounts' total
        // includes the coupon's.
        val byItem = cart.lines.filter { it.product.listPrice > CartRoutes.sellingPrice(it.product) }.map { line ->
            mapOf("id" to line.product.sku, "productId" to line.product.id, "skuName" to line.product.name, "imageUrl" to "",
                "amount" to cents(-((line.product.listPrice - CartRoutes.sellingPrice(line.product)) * line.quantity * line.product.unitMultiplier)))
        }
        return mapOf(
            "subtTotal" to cents(listTotal),
            "shippingCost" to cents(shipping),
            "totalTmp" to cents(items - coupon + shipping),
            "totalNorvilio" to cents(norvilioItems * (1 - couponPercent(cart) / 100f) + shipping),
            "totalCouponDiscount" to cents(-coupon),
            "discounts" to mapOf("details" to listOf(mapOf("id" to "promotions", "name" to "Promociones", "amount" to cents(items - listTotal)),
                mapOf("id" to "coupon", "name" to "Cupón", "amount" to cents(-coupon))), "total" to cents(items - listTotal - coupon)),
            "discountByItem" to mapOf("details" to byItem, "total" to cents(items - listTotal)),
            "slas" to UserRoutes.slasJson(seller),
            "selectedSla" to "scheduled",
            "partialCharge" to null,
            "marketingData" to mapOf("coupon" to cart.coupon.ifEmpty { null })
        )
    }

    /** An amount in cents of the shop's currency. */
    private fun cents(amount: Number): Float = amount.toFloat() * 100

    private fun couponPercent(cart: Cart): Int = data.coupons.firstOrNull { it.code == cart.coupon }?.percent ?: 0
}
