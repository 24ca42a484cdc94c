package countrycode

import java.util.Locale

/**
 * Country codes as the geocoder and Places give them.
 */
object CountryCodeUtils {

    /** The country's name in Spanish, "Argentina" for "AR". */
    fun getDisplayName(code: String): String = Locale("", normalize(code)).getDisplayCountry(Locale("es"))

    /** The two-letter code in capitals, without spaces. */
    fun normalize(code: String): String = code.trim().uppercase(Locale.ROOT)
}
