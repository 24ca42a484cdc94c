package com.norvilio.reg.spid35app.account

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.norvilio.reg.spid35app.data.di.DataLayerModule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import preferences.SharedPreferencesCommon
import stubs.shop.ShopServer
import java.time.Duration

/**
 * Starts an account screen by its Intent against the shop stand-in, as StartApp starts the app.
 */
object AccountHost {

    /** Starts the activity with the extras given, on the stand-in (started on first use). */
    fun <T : Activity> start(server: ShopServer, activity: Class<T>, extras: Intent.() -> Unit = {}): T {
        val url = runCatching { server.baseUrl() }.getOrElse { server.start(0) }
        val app = RuntimeEnvironment.getApplication()
        SharedPreferencesCommon.of(app).edit().putString(DataLayerModule.ENVIRONMENT_TAG_KEY, url).commit()
        val intent = Intent(app, activity).apply(extras)
        return Robolectric.buildActivity(activity, intent).setup().get().also { settle() }
    }

    /** Runs the main looper (and the time it waits for) until the stand-in's answers arrived. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            Thread.sleep(20)
            settle()
        }
    }

    fun settle(time: Duration = Duration.ofMillis(100)) {
        ShadowLooper.idleMainLooper()
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /**
     * Touches the middle of view as a finger would, once it is scrolled into sight: the touch
     * reaches whatever the window shows at that point.
     */
    fun tap(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        ShadowLooper.idleMainLooper()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
        ShadowLooper.idleMainLooper()
    }
}
