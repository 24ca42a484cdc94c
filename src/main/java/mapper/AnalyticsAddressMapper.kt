package mapper

import com.norvilio.reg.spid35app.domain.model.location.Address

/**
 * The address fields analytics reports: where the address is and what kind it is, without the
 * street, number or the person's name.
 */
fun Address.toAnalyticsAddress(): Map<String, String> = mapOf(
    "city" to city,
    "neighborhood" to neighborhood,
    "state" to state,
    "country" to country,
    "address_type" to addressType.name
)
