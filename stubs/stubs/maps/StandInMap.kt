/*
 * Stands in for Google Maps, whose renderer comes from Google Play services and can't run here:
 * the map fragment shows a plain grey area and hands the app a GoogleMap that keeps its camera
 * position and reports the camera idle after each move, as a user dragging the map to a point
 * would. ShadowSupportMapFragment is how Robolectric puts it in place of the real map.
 */
package stubs.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object StandInMap {

    /** The map last handed to the app. */
    var current: GoogleMap? = null
        private set

    private var target = LatLng(0.0, 0.0)
    private var zoom = 0f
    private var idleListener: Any? = null
    private var idleMethod: Method? = null

    /**
     * A map whose camera starts at (0, 0). Camera updates from CameraUpdateFactory carry their
     * target and zoom to it.
     */
    fun create(): GoogleMap {
        installCameraUpdates()
        target = LatLng(0.0, 0.0)
        idleListener = null
        val uiSettings = proxy(IUiSettingsDelegate::class.java) { method, _ -> defaultOf(method) }
        val delegate = proxy(IGoogleMapDelegate::class.java) { method, args ->
            when (method.name) {
                "moveCamera", "animateCamera" -> {
                    @Suppress("UNCHECKED_CAST")
                    val update = ObjectWrapper.unwrap(args!![0] as IObjectWrapper) as Pair<LatLng, Float?>
                    target = update.first
                    zoom = update.second ?: zoom
                    Handler(Looper.getMainLooper()).post { cameraIdle() }
                    null
                }
                "getCameraPosition" -> CameraPosition(target, zoom, 0f, 0f)
                "getUiSettings" -> uiSettings
                "setOnCameraIdleListener" -> {
                    idleListener = args!![0]
                    idleMethod = method.parameterTypes[0].declaredMethods.single()
                    null
                }
                else -> defaultOf(method)
            }
        }
        return GoogleMap(delegate).also { current = it }
    }

    /** Moves the camera as a user dragging the map would; the idle listener then runs. */
    fun dragTo(latLng: LatLng) {
        target = latLng
        cameraIdle()
    }

    private fun cameraIdle() {
        idleListener?.let { idleMethod?.invoke(it) }
    }

    private fun installCameraUpdates() {
        val factory = proxy(ICameraUpdateFactoryDelegate::class.java) { method, args ->
            when (method.name) {
                "newLatLngZoom" -> ObjectWrapper.wrap(Pair(args!![0] as LatLng, args[1] as Float))
                "newLatLng" -> ObjectWrapper.wrap(Pair<LatLng, Float?>(args!![0] as LatLng, null))
                else -> defaultOf(method)
            }
        }
        CameraUpdateFactory::class.java.methods
            .single { it.parameterTypes.contentEquals(arrayOf(ICameraUpdateFactoryDelegate::class.java)) }
            .invoke(null, factory)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (Method, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method, args) } as T

    private fun defaultOf(method: Method): Any? = when (method.returnType) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        java.lang.Long.TYPE -> 0L
        java.lang.Double.TYPE -> 0.0
        else -> null
    }
}

/**
 * The map fragment on the host: a grey area, and the stand-in map for getMapAsync.
 */
@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {

    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(0xFFE0E0E0.toInt()) }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(StandInMap.create()) }
    }
}
