package animation

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * How long a view takes to fade, as RecyclerView's own change animations.
 */
private const val FADE_DURATION = 250L

/**
 * Fades the view from its shown alpha to toAlpha and keeps it there; listener hears the
 * animation.
 */
fun View.animateAlpha(toAlpha: Float, listener: Animation.AnimationListener? = null) {
    val animation = AlphaAnimation(alpha, toAlpha).apply {
        duration = FADE_DURATION
        fillAfter = true
        setAnimationListener(listener)
    }
    startAnimation(animation)
}

fun View.animateAlphaWithListener(toAlpha: Float, listener: Animation.AnimationListener) = animateAlpha(toAlpha, listener)

fun View.fadeAlpha(toAlpha: Float) = animateAlpha(toAlpha)
