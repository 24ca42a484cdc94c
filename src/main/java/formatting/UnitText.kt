package formatting

/**
 * The measurement unit as it follows a quantity: " kg" for "kg", nothing for an empty unit.
 */
fun String.formatUnit(): String = if (isEmpty()) "" else " $this"
