package countries

import java.util.Locale

/**
 * The countries the app sells in: their ISO code, their phone code and their locale.
 */
enum class AppCountry(val iso: String, val phoneCode: String, val locale: Locale) {
    CHILE("CL", "56", Locale("es", "CL")),
    ARGENTINA("AR", "54", Locale("es", "AR")),
    PERU("PE", "51", Locale("es", "PE")),
    COLOMBIA("CO", "57", Locale("es", "CO")),
    BRAZIL("BR", "55", Locale("pt", "BR"));

    companion object {
        /** The country of the code; an unknown code is treated as Chile. */
        fun fromIso(iso: String): AppCountry = values().firstOrNull { it.iso.equals(iso, ignoreCase = true) } ?: CHILE
    }
}
