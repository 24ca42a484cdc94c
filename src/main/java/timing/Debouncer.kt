package timing

import android.os.Handler
import android.os.Looper

/**
 * Runs a start action now and its end action after a delay; a new schedule drops the end of the
 * one still pending.
 */
class Debouncer {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun schedule(delayMs: Long, onStart: () -> Unit, onEnd: () -> Unit) {
        pending?.let(handler::removeCallbacks)
        onStart()
        pending = Runnable {
            pending = null
            onEnd()
        }.also { handler.postDelayed(it, delayMs) }
    }
}
