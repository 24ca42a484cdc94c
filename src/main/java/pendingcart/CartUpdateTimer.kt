package pendingcart

import android.os.CountDownTimer

/**
 * A countdown of duration that calls onTick every interval and onFinish at its end; isRunning
 * tells whether it is counting. A screen implements it to check its pending cart changes.
 */
interface CartUpdateTimer {
    var isRunning: Boolean
    var timer: CountDownTimer?
    val duration: Long
    val interval: Long

    fun onTick() {}

    fun onFinish() {
        isRunning = false
    }

    /**
     * Counts down from duration again, dropping a countdown in progress.
     */
    fun start() {
        timer?.cancel()
        timer = object : CountDownTimer(duration, interval) {
            override fun onTick(millisUntilFinished: Long) = this@CartUpdateTimer.onTick()

            override fun onFinish() = this@CartUpdateTimer.onFinish()
        }.start()
        isRunning = true
    }

    fun cancel() {
        timer?.cancel()
        timer = null
        isRunning = false
    }
}
