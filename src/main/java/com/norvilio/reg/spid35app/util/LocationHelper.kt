package com.norvilio.reg.spid35app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.RectangularBounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The device's location, from its location services.
 */
class LocationHelper {

    fun isLocationEnabled(activity: Activity): Boolean {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * The last position a provider knows, (0, 0) when none knows one. The caller checks the
     * location permission first.
     */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(activity: Activity): LatLng = withContext(Dispatchers.IO) {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        LatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
    }

    companion object {
        /** Half the side of the square the search looks in first, in degrees (about 20 km). */
        private const val BIAS_DEGREES = 0.2

        /** The square around [latLng] that address searches favour. */
        fun toBounds(latLng: LatLng): RectangularBounds = RectangularBounds.newInstance(
            LatLng(latLng.latitude - BIAS_DEGREES, latLng.longitude - BIAS_DEGREES),
            LatLng(latLng.latitude + BIAS_DEGREES, latLng.longitude + BIAS_DEGREES)
        )
    }
}
