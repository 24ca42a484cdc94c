package app.state2

/**
 * Where a product list was opened for. PlpArguments carries it; no screen reads it.
 */
sealed interface PlpDestination
