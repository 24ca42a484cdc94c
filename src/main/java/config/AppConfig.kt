package config

/**
 * Fixed settings of the app.
 */
object AppConfig {

    /**
     * The countries the app knows; DEFAULT is the one used when no other is known.
     */
    enum class Country(val code: String) {
        DEFAULT("AR")
    }
}
