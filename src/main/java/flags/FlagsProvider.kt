package flags

/**
 * Tells an input field whether it is expanded and which text it takes.
 */
interface FlagsProvider {
    fun setExpanded(expanded: Boolean)

    fun acceptsInput(string: String): Boolean
}
