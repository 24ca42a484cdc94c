/*
 * Stands in for Google's address data behind Places and the geocoder: a small list of addresses
 * with their parts as Google names them, the one list the Places, geocoder and map stand-ins
 * answer from.
 */
package stubs.places

import com.google.android.gms.maps.model.LatLng
import java.text.Normalizer

/** One address as Google knows it; an empty number means the street has none. */
class StandInAddress(
    val placeId: String,
    val street: String,
    val number: String,
    val neighborhood: String,
    val city: String,
    val state: String,
    val countryCode: String,
    val countryName: String,
    val postalCode: String,
    val latitude: Double,
    val longitude: Double
) {
    val latLng: LatLng get() = LatLng(latitude, longitude)

    /** "Avenida Santa Fe 3253", or the street alone. */
    val streetLine: String get() = listOf(street, number).filter { it.isNotEmpty() }.joinToString(" ")

    val cityLine: String get() = listOf(neighborhood, city, state, countryName).filter { it.isNotEmpty() }.distinct().joinToString(", ")

    /** Whether every word of [query] is in the address, whatever its accents and case. */
    fun matches(query: String): Boolean {
        val text = plain("$streetLine $cityLine $postalCode")
        return plain(query).split(" ").filter { it.isNotEmpty() }.all { it in text }
    }

    private fun plain(text: String) =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()
}

object StandInAddresses {

    val all = listOf(
        StandInAddress("place-ar-1", "Avenida Santa Fe", "3253", "Palermo", "Buenos Aires",
            "Ciudad Autónoma de Buenos Aires", "AR", "Argentina", "C1425BGH", -34.5880, -58.4108),
        StandInAddress("place-ar-2", "Avenida Corrientes", "1234", "San Nicolás", "Buenos Aires",
            "Ciudad Autónoma de Buenos Aires", "AR", "Argentina", "C1043AAZ", -34.6037, -58.3816),
        StandInAddress("place-ar-3", "Pasaje Rivarola", "", "San Nicolás", "Buenos Aires",
            "Ciudad Autónoma de Buenos Aires", "AR", "Argentina", "C1015AAB", -34.6061, -58.3880),
        StandInAddress("place-ar-4", "Avenida Colón", "1050", "Centro", "Córdoba",
            "Córdoba", "AR", "Argentina", "X5000EPT", -31.4135, -64.1945),
        StandInAddress("place-br-1", "Avenida Paulista", "1578", "Bela Vista", "São Paulo",
            "São Paulo", "BR", "Brasil", "01310-100", -23.5614, -46.6559),
        StandInAddress("place-br-2", "Rua Barata Ribeiro", "502", "Copacabana", "Rio de Janeiro",
            "Rio de Janeiro", "BR", "Brasil", "22041-001", -22.9672, -43.1863)
    )

    fun byPlaceId(placeId: String): StandInAddress? = all.firstOrNull { it.placeId == placeId }

    /** The address nearest to the point, as a geocoder answers a map position. */
    fun nearest(latitude: Double, longitude: Double): StandInAddress =
        all.minBy { (it.latitude - latitude) * (it.latitude - latitude) + (it.longitude - longitude) * (it.longitude - longitude) }
}
