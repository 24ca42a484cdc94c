/*
 * Immutable pair of a measurement unit and its multiplier, defaulting to an empty unit and zero.
 */
package app.state2

data class ProductBarExtraData(
  val measurementUnit: String = "",
  val unitMultiplier: Double = 0.toDouble(),
)
