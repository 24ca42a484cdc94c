package regional

import countries.AppCountry

/**
 * Tells which country an ISO code names.
 */
object CountryUtils {

    /** The country of the code, or null when the app does not sell there. */
    fun countryFromIso(iso: String): AppCountry? = AppCountry.values().firstOrNull { it.iso.equals(iso, ignoreCase = true) }

    fun isChile(country: String): Boolean = country == AppCountry.CHILE.iso

    fun isPeru(country: String): Boolean = country == AppCountry.PERU.iso

    fun isColombia(country: String): Boolean = country == AppCountry.COLOMBIA.iso

    fun isArgentina(country: String): Boolean = country == AppCountry.ARGENTINA.iso
}
