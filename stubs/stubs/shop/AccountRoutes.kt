/*
 * Stands in for the shop's account services the account screens use: the contests list, checking
 * a validation code the shop sent, a new password set with a code, signing up with a code (the
 * account kept with its password, so it can sign in) and whether an account has an email. The
 * codes themselves are made here (ValidationCodes), as the shop would send them by email.
 */
package stubs.shop

import java.security.SecureRandom
import java.util.Collections

/**
 * The last code sent to each channel, with its expiry and the wrong tries against it. A code is
 * good for VALID_SECONDS and MAX_TRIES wrong tries; a new code replaces the old one.
 */
class ValidationCodes {

    class Sent(val code: String, val expiresAt: Long, var wrongTries: Int = 0)

    private val random = SecureRandom()
    private val sent: MutableMap<String, Sent> = Collections.synchronizedMap(mutableMapOf())

    fun send(channel: String): String {
        val code = (0 until 6).joinToString("") { random.nextInt(10).toString() }
        sent[channel.lowercase()] = Sent(code, System.currentTimeMillis() + VALID_SECONDS * 1000L)
        return code
    }

    /** The code last sent to the channel, as its owner would read it. */
    fun lastSent(channel: String): String? = sent[channel.lowercase()]?.code

    /** Null when the code is the one sent and still good; otherwise the error reply. */
    fun check(channel: String, code: String): Reply? {
        val entry = sent[channel.lowercase()] ?: return ShopServer.error(400, "invalid_code", "Código incorrecto")
        return when {
            entry.wrongTries >= MAX_TRIES -> ShopServer.error(429, "max_tries", "Superaste los intentos permitidos")
            System.currentTimeMillis() > entry.expiresAt -> ShopServer.error(410, "code_expired", "El código caducó")
            entry.code != code -> {
                entry.wrongTries++
                if (entry.wrongTries >= MAX_TRIES) ShopServer.error(429, "max_tries", "Superaste los intentos permitidos")
                else ShopServer.error(400, "invalid_code", "Código incorrecto")
            }
            else -> {
                sent.remove(channel.lowercase())
                null
            }
        }
    }

    companion object {
        const val VALID_SECONDS = 600
        const val MAX_TRIES = 3
    }
}

class AccountRoutes(private val server: ShopServer) {

    private val data get() = server.data

    fun register() {
        server.route("GET", "api/v1/contests") { _ ->
            ShopServer.ok(mapOf("contests" to data.contests.map { mapOf("title" to it.title, "description" to it.description) }))
        }
        server.route("POST", "api/v1/validation-code/verify") { request ->
            val body = request.json().asJsonObject
            server.codes.check(body.get("channel")?.asString.orEmpty(), body.get("code")?.asString.orEmpty())
                ?: ShopServer.ok(mapOf("status" to 200, "channel" to body.get("channel")?.asString, "expiresInSeconds" to 0))
        }
        server.route("POST", "api/v1/auth/password") { request ->
            val body = request.json().asJsonObject
            val email = body.get("email")?.asString.orEmpty()
            if (!email.equals(data.user.email, ignoreCase = true)) {
                return@route ShopServer.error(404, "user_not_found", "No hay una cuenta con ese correo")
            }
            server.codes.check(email, body.get("code")?.asString.orEmpty())?.let { return@route it }
            data.user.password = body.get("password")?.asString.orEmpty()
            ShopServer.ok(mapOf("status" to 200, "message" to "password_changed"))
        }
        server.route("GET", "api/v1/users/exists") { request ->
            val email = request.query["email"].orEmpty().lowercase()
            ShopServer.ok(email == data.user.email.lowercase() || email in server.accounts)
        }
        server.route("POST", "api/v1/users") { request ->
            val body = request.json().asJsonObject
            val email = body.get("email")?.asString.orEmpty()
            server.codes.check(email, body.get("accessKey")?.asString.orEmpty())?.let { return@route it }
            if (email.equals(data.user.email, ignoreCase = true) || email.lowercase() in server.accounts) {
                return@route ShopServer.error(409, "mail_in_use", "El correo ya tiene una cuenta")
            }
            server.accounts[email.lowercase()] = User("u-${server.accounts.size + 2}", body.text("firstName"),
                body.text("lastName"), email, body.text("document"), false, body.text("password"),
                body.text("phoneNumber"), body.text("birthDate"), true,
                body.get("isNewsLetterEnabled")?.asBoolean ?: false, mutableListOf(), mutableListOf(), null)
            ShopServer.ok(mapOf("status" to 200, "message" to email))
        }
    }
}
