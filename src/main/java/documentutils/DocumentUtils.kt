package documentutils

/**
 * The identity document (DNI) of the person who picks an order up: seven or eight digits, written
 * with thousands dots ("12.345.678").
 */
object DocumentUtils {

    private const val MAX_DIGITS = 8

    /** The digits alone, as the document is sent. */
    fun clean(document: String): String = document.filter { it.isDigit() }

    /** Only digits and dots, and no more digits than a document has. */
    fun isAllowedInput(document: String): Boolean =
        document.all { it.isDigit() || it == '.' } && clean(document).length <= MAX_DIGITS

    /** The digits grouped by thousands with dots. */
    fun format(document: String): String =
        clean(document).reversed().chunked(3).joinToString(".").reversed()

    fun isValid(document: String): Boolean = clean(document).length in 7..MAX_DIGITS
}
