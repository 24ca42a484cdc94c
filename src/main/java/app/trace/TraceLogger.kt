package app.trace

import android.os.SystemClock
import logging.AppLog

/**
 * Times one piece of work: start names it, stop logs how long it took. A stop without a start, or
 * a second stop, logs nothing.
 */
class TraceLogger {
    private var name: String? = null
    private var startedAt = 0L

    fun start(traceName: String) {
        name = traceName
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        val traceName = name ?: return
        name = null
        AppLog.logger.log("$traceName: ${SystemClock.elapsedRealtime() - startedAt} ms")
    }
}
