/*
 * One method: takes a shadow flag and an elevation, returns a Boolean.
 */
package promotion.util

interface ViewSetup {
    fun setupView(
        printShadowOnBackgroundScroll: Boolean,
        elevation: Float = 12f,
    ): Boolean
}
