package measureunit

/**
 * The unit written after a quantity, with its space: "kg" gives " kg", an empty unit nothing.
 */
fun toUnitSuffix(unit: String): String = if (unit.isEmpty()) "" else " $unit"
