/*
 * Maps a Gson-parsed tracking payload to a status plus client, driver and store positions, each
 * possibly null.
 */
package com.norvilio.reg.spid35app.domain.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderTrackingCoordinates(
    @SerializedName("status") val status: String?,
    @SerializedName("client") val client: TrackingLatLng?,
    @SerializedName("driver") val driver: TrackingLatLng?,
    @SerializedName("store") val store: TrackingLatLng?
)
