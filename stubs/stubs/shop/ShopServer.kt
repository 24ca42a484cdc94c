/*
 * Stands in for the shop's REST server (catalog, cart, user, checkout): a small HTTP server on
 * 127.0.0.1 that serves the paths the app's Retrofit interfaces name and computes its answers
 * from the data set in stubs/shop-data.json, keeping what the app changes in memory.
 */
package stubs.shop

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections

/**
 * One HTTP request as the routes see it.
 */
class Request(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String
) {
    fun header(name: String): String? = headers[name.lowercase()]
    fun json(): JsonElement = JsonParser.parseString(body.ifBlank { "null" })
}

/**
 * A status and a JSON body (an HTML [Page] or the bytes of a PNG picture are sent as they are),
 * with any extra headers.
 */
class Reply(val status: Int, val body: Any?, val headers: Map<String, String> = emptyMap())

/** A text field of a JSON body; empty when it is missing or null. */
fun JsonObject.text(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

/**
 * An HTML page, for the few addresses a browser opens.
 */
class Page(val html: String)

private class Route(val method: String, pattern: String, val handler: (Request) -> Reply) {
    val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
    val regex = Regex("^/" + pattern.trim('/').replace(Regex("\\{\\w+}"), "([^/]+)") + "/?$")
}

/**
 * The server. [start] binds 127.0.0.1 on the given port (0 picks a free one) and returns the base
 * URL the app's environment tag should hold.
 */
class ShopServer(val data: ShopData = ShopData.load()) {

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    /** The session tokens login handed out. */
    val sessions: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /** The account each session token signed in. */
    val signedIn: MutableMap<String, User> = Collections.synchronizedMap(mutableMapOf())

    /** The accounts signed up here, besides the data set's user, by email in lower case. */
    val accounts: MutableMap<String, User> = Collections.synchronizedMap(mutableMapOf())

    /** The surveys the suggestions form sent: each one's option and text. */
    val surveys: MutableList<Pair<String, String>> = Collections.synchronizedList(mutableListOf())

    /** "METHOD /path" of every request served, in order. */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    val gson: Gson = GsonBuilder().serializeNulls().create()

    /** The validation codes sent, by channel (an email or a phone). */
    val codes = ValidationCodes()

    init {
        CatalogRoutes(this).register()
        CartRoutes(this).register()
        UserRoutes(this).register()
        CheckoutRoutes(this).register()
        StoreRoutes(this).register()
        AccountRoutes(this).register()
        WebpayRoutes(this).register()
    }

    fun route(method: String, pattern: String, handler: (Request) -> Reply) {
        routes += Route(method, pattern, handler)
    }

    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> serve(exchange) }
        http.start()
        server = http
        return baseUrl()
    }

    fun baseUrl(): String = "http://127.0.0.1:${server!!.address.port}/"

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val request = read(exchange)
            requests += "${request.method} ${request.path}"
            dispatch(request)
        } catch (e: Exception) {
            error(500, "server_error", e.toString())
        }
        val page = reply.body as? Page
        val picture = reply.body as? ByteArray
        val bytes = page?.html?.toByteArray() ?: picture ?: gson.toJson(reply.body).toByteArray()
        val type = when {
            page != null -> "text/html; charset=utf-8"
            picture != null -> "image/png"
            else -> "application/json; charset=utf-8"
        }
        exchange.responseHeaders.add("Content-Type", type)
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun read(exchange: HttpExchange): Request {
        val uri = exchange.requestURI
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val parts = pair.split('=', limit = 2)
            decode(parts[0]) to decode(parts.getOrElse(1) { "" })
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val body = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        return Request(exchange.requestMethod, uri.rawPath, emptyMap(), query, headers, body)
    }

    private fun dispatch(request: Request): Reply {
        for (route in routes) {
            if (route.method != request.method) continue
            val match = route.regex.find(request.path) ?: continue
            val params = route.names.zip(match.groupValues.drop(1).map(::decode)).toMap()
            val routed = Request(request.method, request.path, params, request.query, request.headers, request.body)
            return route.handler(routed)
        }
        return error(404, "not_found", "No route for ${request.method} ${request.path}")
    }

    private fun decode(value: String) = URLDecoder.decode(value, "UTF-8")

    companion object {
        /**
         * The error body the app's responses carry: status, message and errKey.
         */
        fun error(status: Int, errKey: String, message: String) =
            Reply(status, mapOf("status" to status, "message" to message, "errKey" to errKey))

        fun ok(body: Any?) = Reply(200, body)

        /**
         * Runs the stand-in alone: `ShopServer [port]`. Prints the base URL and serves until killed.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ShopServer()
            val url = server.start(args.firstOrNull()?.toInt() ?: 0)
            println("Shop stand-in at $url (data ${ShopData.dataFile().path})")
            Thread.currentThread().join()
        }

        fun readFile(file: File): String = file.readText()
    }
}
