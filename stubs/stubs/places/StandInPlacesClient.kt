/*
 * Stands in for Google Places: a PlacesClient that answers address autocomplete and place
 * details from the stand-in address list (StandInAddresses), and ShadowPlaces, through which
 * Robolectric hands it to the app where the app creates its client (Places.createClient).
 */
package stubs.places

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

object StandInPlacesClient {

    /** The queries the app asked, newest last. */
    val requests = mutableListOf<FindAutocompletePredictionsRequest>()

    /**
     * A PlacesClient answering findAutocompletePredictions and fetchPlace; the interface's other
     * calls are not used by the app and fail.
     */
    fun create(): PlacesClient = Proxy.newProxyInstance(
        PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)
    ) { _, method, args ->
        when (method.name) {
            "findAutocompletePredictions" -> Tasks.forResult(predictions(args[0] as FindAutocompletePredictionsRequest))
            "fetchPlace" -> place(args[0] as FetchPlaceRequest)
            else -> throw UnsupportedOperationException("Places stand-in: ${method.name}")
        }
    } as PlacesClient

    private fun predictions(request: FindAutocompletePredictionsRequest): FindAutocompletePredictionsResponse {
        requests += request
        val countries = request.countries.map { it.uppercase() }
        val found = StandInAddresses.all
            .filter { countries.isEmpty() || it.countryCode in countries }
            .filter { it.matches(request.query.orEmpty()) }
            .map {
                AutocompletePrediction.builder(it.placeId)
                    .setPrimaryText(it.streetLine)
                    .setSecondaryText(it.cityLine)
                    .setFullText("${it.streetLine}, ${it.cityLine}")
                    .build()
            }
        return FindAutocompletePredictionsResponse.newInstance(found)
    }

    private fun place(request: FetchPlaceRequest) =
        StandInAddresses.byPlaceId(request.placeId)?.let { Tasks.forResult(FetchPlaceResponse.newInstance(toPlace(it))) }
            ?: Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "NOT_FOUND: ${request.placeId}")))

    /** The place with its address parts in Google's order, each named by its first type. */
    private fun toPlace(address: StandInAddress): Place {
        val components = listOfNotNull(
            address.number.takeIf { it.isNotEmpty() }?.let { component(it, "street_number") },
            component(address.street, "route"),
            component(address.neighborhood, "sublocality_level_1", "sublocality"),
            component(address.city, "locality"),
            component(address.state, "administrative_area_level_1"),
            component(address.countryName, "country", short = address.countryCode),
            component(address.postalCode, "postal_code")
        )
        return Place.builder()
            .setId(address.placeId)
            .setFormattedAddress("${address.streetLine}, ${address.cityLine}")
            .setAddressComponents(AddressComponents.newInstance(components))
            .setLocation(address.latLng)
            .build()
    }

    private fun component(name: String, vararg types: String, short: String = name): AddressComponent =
        AddressComponent.builder(name, types.toList()).setShortName(short).build()
}

/**
 * Places on the host: set up without a key check, and its client is the stand-in.
 */
@Implements(Places::class)
class ShadowPlaces {
    companion object {
        private var initialized = false

        @JvmStatic
        @Implementation
        fun initializeWithNewPlacesApiEnabled(context: Context, apiKey: String) {
            initialized = true
        }

        @JvmStatic
        @Implementation
        fun isInitialized(): Boolean = initialized

        @JvmStatic
        @Implementation
        fun createClient(context: Context): PlacesClient = StandInPlacesClient.create()
    }
}
