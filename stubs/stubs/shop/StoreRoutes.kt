/*
 * Stands in for the shop's smaller services: the categories a seller restricts (adults only),
 * quoted prices, upselling and recommendations, product reviews (kept as the app sends them), the
 * add-card web page's address, the store settings, legal texts, validation codes and shop events.
 */
package stubs.shop

import java.util.Collections

class StoreRoutes(private val server: ShopServer) {

    private val data get() = server.data

    /** Reviews by product id, as the app sent them. */
    private val reviews: MutableMap<String, MutableList<Map<String, Any?>>> = Collections.synchronizedMap(mutableMapOf())

    fun register() {
        server.route("GET", "api/v1/restrictions") { _ ->
            ShopServer.ok(data.allCategories().filter { it.isAdult }.map {
                mapOf("categoryId" to it.id.toString(), "message" to "Venta solo a mayores de 18 años")
            })
        }
        server.route("POST", "api/v1/prices") { request ->
            val body = request.json().asJsonObject
            val product = body.get("sku")?.asString?.let { data.product(it) }
                ?: return@route ShopServer.error(404, "product_not_found", "Unknown sku")
            val quantity = body.get("quantity")?.asInt ?: 1
            val price = CartRoutes.sellingPrice(product)
            ShopServer.ok(mapOf("sku" to product.sku, "quantity" to quantity, "price" to price,
                "listPrice" to product.listPrice, "total" to price * quantity * product.unitMultiplier))
        }
        server.route("GET", "api/v1/products/{seller}/upselling") { request ->
            val seller = request.params.getValue("seller")
            val inCart = data.cart("of-${data.user.id}").lines.map { it.product }
            val items = data.products.filter { it !in inCart && it.stockAt(seller) > 0 && it.promotions.isNotEmpty() }
            ShopServer.ok(mapOf("items" to items.map {
                mapOf("productId" to it.id, "name" to it.name, "imageUrl" to "", "price" to CartRoutes.sellingPrice(it))
            }))
        }
        server.route("POST", "api/v1/recommendations") { request ->
            val body = request.json().asJsonObject
            val seller = body.get("seller")?.asString ?: data.sellers.first().id
            val chosen = body.getAsJsonArray("skus")?.map { it.asString }.orEmpty()
            val categories = chosen.mapNotNull { data.product(it)?.categoryId }.toSet()
            val products = data.products.filter { it.categoryId in categories && it.sku !in chosen && it.stockAt(seller) > 0 }
            ShopServer.ok(mapOf("status" to 200, "products" to products.map { CatalogRoutes.productJson(data, it, seller, server.baseUrl()) }))
        }
        server.route("GET", "api/v1/products/{productId}/reviews") { request ->
            val id = request.params.getValue("productId")
            val list = reviews[id].orEmpty()
            val average = list.mapNotNull { (it["rating"] as? Int)?.toFloat() }.average().takeUnless { it.isNaN() }
            ShopServer.ok(mapOf("productId" to id, "average" to average, "reviews" to list))
        }
        server.route("POST", "api/v1/products/{productId}/reviews") { request ->
            val body = request.json().asJsonObject
            reviews.getOrPut(request.params.getValue("productId")) { mutableListOf() } += mapOf(
                "rating" to body.get("rating")?.asInt, "comment" to body.get("comment")?.asString, "author" to data.user.firstName)
            ShopServer.ok(null)
        }
        server.route("POST", "api/v1/users/{userId}/cards/url") { request ->
            val type = request.json().asJsonObject.get("cardType")?.asString.orEmpty()
            val base = server.baseUrl()
            ShopServer.ok(mapOf("url" to "${base}webpay/add-card?type=$type", "successUrl" to "${base}webpay/success",
                "rejectedUrl" to "${base}webpay/rejected"))
        }
        server.route("GET", "api/v1/store/config") { request ->
            ShopServer.ok(mapOf("country" to (request.header("x-country") ?: "BR"), "currency" to "BRL",
                "maintenance" to false, "minimumVersion" to "1.0.0"))
        }
        server.route("GET", "api/v1/policies/{policyId}") { request ->
            val id = request.params.getValue("policyId")
            ShopServer.ok(mapOf("id" to id, "title" to "Términos y condiciones",
                "content" to "Las compras en ${data.sellers.joinToString { it.name }} se rigen por estos términos.",
                "version" to "1"))
        }
        server.route("POST", "api/v1/validation-code") { request ->
            val body = request.json().asJsonObject
            val channel = body.get("channel")?.asString.orEmpty()
            if (channel.isBlank()) return@route ShopServer.error(400, "invalid_channel", "Falta el correo")
            server.codes.send(channel)
            ShopServer.ok(mapOf("status" to 200, "channel" to channel, "expiresInSeconds" to ValidationCodes.VALID_SECONDS))
        }
        server.route("POST", "api/v1/events") { _ -> ShopServer.ok(mapOf("status" to 200)) }
    }
}
