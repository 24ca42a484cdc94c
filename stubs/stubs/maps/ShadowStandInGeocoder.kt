/*
 * Stands in for Android's Geocoder, which needs Google's location services: it answers a map
 * position with the nearest address of the stand-in list (StandInAddresses).
 */
package stubs.maps

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.places.StandInAddresses
import java.util.Locale

@Implements(Geocoder::class)
class ShadowStandInGeocoder {

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        val found = StandInAddresses.nearest(latitude, longitude)
        return listOf(Address(Locale("es", found.countryCode)).apply {
            thoroughfare = found.street
            subThoroughfare = found.number.ifEmpty { null }
            subLocality = found.neighborhood
            locality = found.city
            adminArea = found.state
            countryCode = found.countryCode
            countryName = found.countryName
            postalCode = found.postalCode
            this.latitude = found.latitude
            this.longitude = found.longitude
            setAddressLine(0, "${found.streetLine}, ${found.cityLine}")
        }).take(maxResults)
    }

    companion object {
        /**
         * isPresent is fixed at true here, whereas Android's Geocoder.isPresent reports whether
         * the device has a geocoding backend.
         */
        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true
    }
}
