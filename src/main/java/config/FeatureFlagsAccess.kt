package config

/**
 * The app's feature switches by country. The app reads no switches from outside, so each is on in
 * every country it serves.
 */
object FeatureFlagsAccess {

    /**
     * Whether product cards explain a promotion's price ("Precio con tarjeta") in country.
     */
    fun isClarificationsEnabled(country: String): Boolean = true
}
