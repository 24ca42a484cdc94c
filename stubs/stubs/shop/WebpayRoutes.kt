/*
 * Stands in for the card company's add-card web page (Webpay), which can't run here: a plain
 * HTML page at the address the shop gives for a card type (webpay/add-card?type=...), with a form
 * for the card number and a link to cancel. Posting the form adds the card to the user's cards
 * when the number is a whole card number (13 to 19 digits) and sends the browser on to the
 * success address; a wrong number or the cancel link ends on the rejected address. Those two
 * addresses (webpay/success, webpay/rejected) are the ones api/v1/users/{userId}/cards/url gives
 * with the page, which is how the app knows the flow ended.
 */
package stubs.shop

import java.net.URLDecoder

class WebpayRoutes(private val server: ShopServer) {

    private val data get() = server.data

    fun register() {
        server.route("GET", "webpay/add-card") { request ->
            val type = request.query["type"].orEmpty()
            ShopServer.ok(Page("""
                <html><body>
                <h1>Agregar tarjeta</h1>
                <form action="/webpay/add-card" method="post">
                <input type="hidden" name="type" value="$type"/>
                <label>Número de la tarjeta <input type="text" name="number" value=""/></label>
                <button type="submit">Agregar</button>
                </form>
                <a href="/webpay/rejected">Cancelar</a>
                </body></html>
            """.trimIndent()))
        }
        server.route("POST", "webpay/add-card") { request ->
            val form = request.body.split('&').filter { it.contains('=') }.associate {
                val (name, value) = it.split('=', limit = 2)
                URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
            val type = form["type"].orEmpty()
            val number = form["number"].orEmpty().filter { it.isDigit() }
            if (type.isEmpty() || number.length !in 13..19) {
                return@route redirect("webpay/rejected")
            }
            val brand = when {
                type == "NORVILIO" -> "norvilio"
                number.startsWith("4") -> "visa"
                number.startsWith("5") -> "mastercard"
                else -> "other"
            }
            val token = "tok-${type.lowercase()}-${number.takeLast(4)}-${data.user.cards.size + 1}"
            data.user.cards += Card(token, type, brand, number.takeLast(4))
            redirect("webpay/success")
        }
        server.route("GET", "webpay/success") { _ -> ShopServer.ok(Page("<html><body>Tarjeta agregada</body></html>")) }
        server.route("GET", "webpay/rejected") { _ -> ShopServer.ok(Page("<html><body>Tarjeta rechazada</body></html>")) }
    }

    private fun redirect(path: String) = Reply(302, Page(""), mapOf("Location" to server.baseUrl() + path))
}
