package nanoid

import java.security.SecureRandom
import java.util.Date

private const val ALPHABET = "_-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
private const val SIZE = 21

/**
 * How long a VTEX nano id stays in use after it was created: 30 minutes, the life of a session.
 */
const val NANO_ID_LIFETIME_MILLIS: Long = 30 * 60 * 1000L

private val random = SecureRandom()

/**
 * A new 21-character, URL-safe random id (the nano id format VTEX events expect).
 */
fun generateNanoId(): String {
    val chars = CharArray(SIZE) { ALPHABET[random.nextInt(ALPHABET.length)] }
    return String(chars)
}

/**
 * True once the id created at this time has outlived [NANO_ID_LIFETIME_MILLIS].
 */
fun Date.hasExpired(): Boolean = System.currentTimeMillis() - time > NANO_ID_LIFETIME_MILLIS
