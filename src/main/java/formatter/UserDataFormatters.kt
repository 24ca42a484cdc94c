package formatter

/**
 * Writes a phone number as the shop stores it: its digits only, after a leading "+" when it has
 * one, e.g. "+56 9 1234-5678" becomes "+56912345678".
 */
object PhoneFormatter {
    fun formatPhone(phone: String): String {
        val trimmed = phone.trim()
        val digits = trimmed.filter { it.isDigit() }
        return if (trimmed.startsWith("+")) "+$digits" else digits
    }
}

/**
 * Writes an identity document as the shop stores it: without dots, dashes or spaces and in
 * capitals, e.g. the RUT "12.345.678-k" becomes "12345678K".
 */
object DocumentFormatter {
    fun cleanDocument(document: String): String =
        document.filterNot { it == '.' || it == '-' || it.isWhitespace() }.uppercase()
}
