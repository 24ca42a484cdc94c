/*
 * The host's part of the start: Robolectric stands in for the device (online). It starts the shop's
 * REST stand-in, points the app's base URL at it, launches the launcher Activity as the device would,
 * follows it to the screen it opens and writes what that screen shows (its texts and a PNG) under
 * target/start/.
 */
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvilio.reg.spid35app.data.di.DataLayerModule
import com.norvilio.reg.spid35app.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import preferences.SharedPreferencesCommon
import stubs.shop.ShopServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = launch(ShopServer())
        val out = File("target/start").apply { mkdirs() }
        File(out, "screen.txt").writeText(texts(activity.window.decorView).joinToString("\n"))
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName}: ${File(out, "screen.txt").readText().replace("\n", " | ")}")
    }

    companion object {
        /**
         * Starts [server], points the app at it and launches the app from its launcher Activity;
         * returns the Activity the launcher opened, resumed and drawn.
         */
        fun launch(server: ShopServer): Activity {
            val url = server.start(0)
            val app = RuntimeEnvironment.getApplication()
            // The device is online (Robolectric's default network reports no internet).
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            SharedPreferencesCommon.of(app).edit().putString(DataLayerModule.ENVIRONMENT_TAG_KEY, url).commit()
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            val next: Intent = shadowOf(app).nextStartedActivity
            val activityClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, next).setup().get()
            ShadowLooper.idleMainLooper()
            return activity
        }

        /** The texts of the visible views under [view], in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
