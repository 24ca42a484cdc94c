package phoneutils

/**
 * Mobile phones as the pickup form writes them: the country code in parentheses, the mobile 9 and
 * eight digits, such as "(56)912345678".
 */
object PhoneUtils {

    /** The digits alone, as the phone is stored. */
    fun normalize(phone: String): String = phone.filter { it.isDigit() }

    fun isValidChileanPhone(phone: String): Boolean = isMobile(phone, "56")

    fun isValidPeruvianPhone(phone: String): Boolean = isMobile(phone, "51")

    fun isValidColombianPhone(phone: String): Boolean = isMobile(phone, "57")

    fun isValidArgentinePhone(phone: String): Boolean = isMobile(phone, "54")

    /** Any country code. */
    fun isValidPhone(phone: String): Boolean = Regex("""\(\d{1,3}\)9\d{8}""").matches(phone)

    private fun isMobile(phone: String, code: String): Boolean = Regex("""\($code\)9\d{8}""").matches(phone)
}
