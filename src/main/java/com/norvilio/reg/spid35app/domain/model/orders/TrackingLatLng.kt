/*
 * Stores a latitude/longitude pair and converts it to a Google Maps LatLng.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng

@Keep
data class TrackingLatLng(val latitude: Double, val longitude: Double) {
    fun toLatLng() = LatLng(latitude, longitude)
}
