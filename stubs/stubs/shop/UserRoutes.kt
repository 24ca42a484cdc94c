/*
 * Stands in for the shop's account service: login and logout, the user's profile and flags,
 * addresses, saved cards, bank account and banks, orders (cancelling one the store has not
 * started picking), the surveys of the suggestions form, and the seller that covers an address
 * (with its delivery windows and promises). Calls about the user need the Bearer token login
 * gave.
 */
package stubs.shop

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID

class UserRoutes(private val server: ShopServer) {

    private val data get() = server.data

    fun register() {
        server.route("POST", "api/v1/auth/login") { request ->
            val body = request.json().asJsonObject
            val email = body.get("email")?.asString.orEmpty()
            val user = server.accounts[email.lowercase()] ?: data.user.takeIf { it.email == email }
            if (user == null || body.get("password")?.asString != user.password) {
                return@route ShopServer.error(401, "invalid_credentials", "Correo o clave incorrectos")
            }
            ShopServer.ok(mapOf("status" to 200, "authenticationToken" to server.newSession(user), "userId" to user.id,
                "firstName" to user.firstName, "lastName" to user.lastName, "email" to user.email))
        }
        server.route("POST", "api/v1/auth/logout") { request ->
            server.sessions.remove(token(request))
            ShopServer.ok(mapOf("status" to 200))
        }
        user("GET", "api/v1/users/{userId}") { request, _ ->
            val user = account(request)
            // A blacklisted user may not buy: the account service refuses their profile.
            if (user.blacklisted) ShopServer.error(403, "user_blacklisted", "Usuario bloqueado")
            else ShopServer.ok(profileJson(user))
        }
        user("PUT", "api/v1/users/{userId}") { request, body ->
            val user = account(request)
            body.get("firstName")?.asString?.let { user.firstName = it }
            body.get("lastName")?.asString?.let { user.lastName = it }
            body.get("phone")?.asString?.let { user.phone = it }
            body.get("isNewsletterOptIn")?.asBoolean?.let { user.newsletter = it }
            updated()
        }
        user("PUT", "api/v1/users/{userId}/adult") { request, body ->
            val user = account(request)
            user.isAdult = body.get("isAdult")?.asBoolean ?: user.isAdult
            updated()
        }
        user("PUT", "api/v1/users/{userId}/privacy-policy") { request, body ->
            account(request).policyAccepted = body.get("isAccepted")?.asBoolean ?: false
            updated()
        }
        user("DELETE", "api/v1/users/{userId}") { request, _ ->
            server.sessions.remove(token(request))
            updated()
        }
        user("GET", "api/v1/users/{userId}/addresses") { request, _ -> ShopServer.ok(account(request).addresses.map(::addressJson)) }
        user("POST", "api/v1/users/{userId}/addresses") { request, body ->
            val user = account(request)
            val address = readAddress(body, "a-${user.addresses.size + 1}")
            user.addresses += address
            ShopServer.ok(mapOf("status" to 200, "message" to address.id))
        }
        user("PUT", "api/v1/users/{userId}/addresses/{addressId}") { request, body ->
            val user = account(request)
            val index = user.addresses.indexOfFirst { it.id == request.params["addressId"] }
            if (index < 0) return@user ShopServer.error(404, "address_not_found", "Unknown address")
            user.addresses[index] = readAddress(body, user.addresses[index].id)
            ShopServer.ok(addressJson(user.addresses[index]))
        }
        user("DELETE", "api/v1/users/{userId}/addresses/{addressId}") { request, _ ->
            if (!account(request).addresses.removeIf { it.id == request.params["addressId"] }) {
                return@user ShopServer.error(404, "address_not_found", "Unknown address")
            }
            updated()
        }
        user("GET", "api/v1/users/{userId}/cards") { request, _ ->
            ShopServer.ok(account(request).cards.map(::cardJson))
        }
        user("DELETE", "api/v1/users/{userId}/cards/{token}") { request, _ ->
            val user = account(request)
            val card = user.cards.firstOrNull { it.token == request.params["token"] }
                ?: return@user ShopServer.error(404, "card_not_found", "Unknown card")
            // A debit card can only go while a bank account is registered to refund to.
            if (card.type == "DEBIT" && user.bankAccount == null) {
                return@user ShopServer.error(409, "bank_account_required", "Registra una cuenta bancaria")
            }
            user.cards.remove(card)
            ShopServer.ok(mapOf("cards" to user.cards.map(::cardJson), "error" to null))
        }
        user("GET", "api/v1/users/{userId}/bank-account") { request, _ -> bankAccount(account(request)) }
        for (method in listOf("POST", "PUT")) {
            user(method, "api/v1/users/{userId}/bank-account") { request, body ->
                val user = account(request)
                user.bankAccount = BankAccount(body.get("bankId").asString, body.get("accountType").asString,
                    body.get("accountNumber").asString)
                bankAccount(user)
            }
        }
        user("POST", "api/v1/users/{userId}/surveys") { _, body ->
            server.surveys += body.get("option")?.asString.orEmpty() to body.get("comment")?.asString.orEmpty()
            updated()
        }
        user("GET", "api/v1/banks") { _, _ -> ShopServer.ok(data.banks.mapIndexed { i, name -> mapOf("id" to "${i + 1}", "name" to name) }) }
        user("GET", "api/v1/users/{userId}/orders") { request, _ ->
            // The history, newest first, ORDERS_PAGE orders a page.
            val orders = data.orders.sortedByDescending { it.date }
            val page = request.query["page"]?.toIntOrNull() ?: 1
            ShopServer.ok(mapOf(
                "listOfOrders" to orders.drop((page - 1) * ORDERS_PAGE).take(ORDERS_PAGE).map(::orderListJson),
                "page" to page, "pages" to maxOf(1, (orders.size + ORDERS_PAGE - 1) / ORDERS_PAGE),
                "pageSize" to ORDERS_PAGE, "recordsFiltered" to orders.size
            ))
        }
        user("GET", "api/v1/users/{userId}/orders/{orderId}") { request, _ ->
            val order = order(request.params.getValue("orderId"))
                ?: return@user ShopServer.error(404, "order_not_found", "Unknown order")
            ShopServer.ok(orderJson(order))
        }
        user("POST", "api/v1/users/{userId}/orders/{orderId}/cancel") { request, _ ->
            val order = order(request.params.getValue("orderId"))
                ?: return@user ShopServer.error(404, "order_not_found", "Unknown order")
            // Once the store starts picking an order, it can't be cancelled any more.
            if (order.status !in CANCELLABLE) {
                return@user ShopServer.error(409, "order_not_cancellable", "El pedido ya está en preparación")
            }
            order.status = "canceled"
            ShopServer.ok(mapOf("orderId" to order.id, "status" to appStatus(order.status)))
        }
        server.route("POST", "api/v1/sellers/search") { request ->
            val postalCode = request.json().asJsonObject.get("postalCode")?.asString.orEmpty()
            val seller = data.sellers.firstOrNull { postalCode in it.coverage }
            // The seller's code names the store; no code when no store covers the address.
            if (seller == null) ShopServer.error(404, "seller_not_found", "Ninguna tienda despacha a $postalCode")
            else ShopServer.ok(sellerJson(seller))
        }
    }

    /** A route that needs the session token; the JSON body comes parsed. */
    private fun user(method: String, pattern: String, handler: (Request, JsonObject) -> Reply) {
        server.route(method, pattern) { request ->
            if (token(request) !in server.sessions) {
                return@route ShopServer.error(401, "unauthorized", "La sesión expiró")
            }
            val body = request.json().let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
            handler(request, body)
        }
    }

    /**
     * The order an id names: an order is also its group's first order ("<id>-01"), as the app
     * names the order it placed.
     */
    private fun order(id: String): Order? = data.orders.firstOrNull { it.id == id || "${it.id}-01" == id }

    /** The account the request's session signed in: one signed up here, else the data set's user. */
    private fun account(request: Request): User = server.signedIn[token(request)] ?: data.user

    private fun token(request: Request) = request.header("Authorization").orEmpty().removePrefix("Bearer ").trim()

    private fun updated() = ShopServer.ok(mapOf("status" to 200))

    private fun bankAccount(user: User): Reply {
        val account = user.bankAccount
        return ShopServer.ok(mapOf("accounts" to listOfNotNull(account?.let {
            mapOf("userFirstName" to user.firstName, "userLastName" to user.lastName, "userDni" to user.document,
                "commerceUserId" to user.id, "bankId" to it.bank, "accountType" to it.accountType,
                "accountNumber" to it.accountNumber)
        })))
    }

    private fun profileJson(user: User): Map<String, Any?> {
        return mapOf("id" to user.id, "userId" to user.id, "firstName" to user.firstName, "lastName" to user.lastName,
            "email" to user.email, "phone" to user.phone, "documentType" to "CPF", "document" to user.document,
            "isAdult" to user.isAdult, "termsAccepted" to true, "policyAccepted" to user.policyAccepted,
            "isNewsletterOptIn" to user.newsletter, "rejectedContactability" to false, "birthDate" to user.birthDate)
    }

    private fun readAddress(body: JsonObject, id: String): Address {
        val point = body.getAsJsonObject("geoCoordinate")
        return Address(id, body.text("street"), body.text("number"), body.text("city"), body.text("neighborhood"),
            body.text("state"), body.text("country"), body.text("complement"), body.text("reference"),
            body.text("postalCode"), body.text("addressName"), body.text("fullName"),
            point?.get("latitude")?.asDouble ?: 0.0, point?.get("longitude")?.asDouble ?: 0.0,
            addressType = body.text("addressType").ifEmpty { "HOME" })
    }

    companion object {
        const val ORDERS_PAGE = 10

        /** The states in which an order can still be cancelled. */
        private val CANCELLABLE = setOf("pending", "created")

        /** The shop's status of an order by the app's names. */
        fun appStatus(status: String): String = when (status) {
            "pending" -> "PENDING"
            "picking" -> "PICKING"
            "invoiced" -> "INVOICE"
            "shipping" -> "SHIPPING"
            "delivered" -> "COMPLETED"
            "canceled" -> "CANCELED"
            else -> "CREATED"
        }

        /** An order as the history lists it. */
        fun orderListJson(order: Order): Map<String, Any?> = mapOf(
            "orderId" to order.id, "originCompletedAt" to order.date, "approxDeliveryTime" to null,
            "status" to appStatus(order.status)
        )

        fun addressJson(address: Address): Map<String, Any?> = mapOf(
            "id" to address.id, "street" to address.street, "number" to address.number, "city" to address.city,
            "neighborhood" to address.neighborhood, "state" to address.state, "country" to address.country,
            "complement" to address.complement, "reference" to address.reference, "postalCode" to address.postalCode,
            "addressName" to address.addressName, "fullName" to address.fullName, "addressType" to address.addressType,
            "geoCoordinate" to mapOf("latitude" to address.latitude, "longitude" to address.longitude)
        )

        /** An order with its products, as the order detail shows it. */
        fun orderJson(order: Order): Map<String, Any?> = mapOf(
            "orderId" to order.id, "creationDate" to order.date, "status" to appStatus(order.status),
            "value" to order.total,
            "products" to order.items.map {
                mapOf("title" to it.name, "listPrice" to it.price, "sellingPrice" to it.price, "image" to "",
                    "quantity" to it.quantity, "allocatedQuantity" to it.quantity, "status" to "COMPLETE",
                    "itemId" to it.sku, "sku" to it.sku, "itemBrand" to "", "itemCategory" to "")
            }
        )

        fun sellerJson(seller: Seller): Map<String, Any?> = mapOf(
            "code" to seller.id, "name" to seller.name, "deliveryMode" to "delivery",
            "promises" to seller.promises.map {
                mapOf("promise" to it.promise, "from" to it.from, "to" to it.to,
                    "messageAdd" to it.messageAdd, "messageRemove" to it.messageRemove)
            }
        )

        fun cardJson(card: Card): Map<String, Any?> =
            mapOf("id" to card.token, "paymentMethod" to card.type, "brand" to card.brand, "lastDigits" to card.lastDigits)

        /**
         * The day a window is offered on: the seller's windows are offered from today on, its
         * first day being today and the others as many days later as in the data set.
         */
        fun offeredDay(seller: Seller, window: DeliveryWindow): String {
            val first = seller.deliveryWindows.minOf { LocalDate.parse(it.day) }
            return LocalDate.now().plusDays(ChronoUnit.DAYS.between(first, LocalDate.parse(window.day))).toString()
        }

        /** A window's start as the app sends it back when paying. */
        fun windowStart(seller: Seller, window: DeliveryWindow) = "${offeredDay(seller, window)}T${window.from}:00Z"

        /** The seller's delivery windows as one scheduled SLA, by day. */
        fun slasJson(seller: Seller): List<Map<String, Any?>> = listOf(mapOf(
            "internalId" to "scheduled", "deliveryChannel" to "delivery", "deliveryName" to "Despacho programado",
            "windows" to seller.deliveryWindows.groupBy { offeredDay(seller, it) }.map { (day, windows) ->
                mapOf("date" to day, "deliveryWindows" to windows.map {
                    mapOf("startDateUtc" to windowStart(seller, it), "endDateUtc" to "${day}T${it.to}:00Z",
                        "price" to it.price.toInt(), "lisPrice" to it.price.toInt(), "tax" to 0,
                        "formattedTimeWindow" to "${it.from} - ${it.to}")
                })
            }
        ))
    }
}

/** Starts a session for the account (the data set's user unless named) and returns its token. */
fun ShopServer.newSession(account: User = data.user): String = UUID.randomUUID().toString().also {
    sessions += it
    signedIn[it] = account
}
