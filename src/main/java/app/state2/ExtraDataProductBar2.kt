package app.state2

/**
 * Defaults are an empty unit and a zero multiplier, not a neutral 1.0.
 */
data class ExtraDataProductBar2(
  val measurementUnitUn: String = "",
  val unitMultiplier: Double = 0.toDouble(),
)
