package promise

import android.os.CountDownTimer

/**
 * A countdown of duration() milliseconds that calls onTick every interval() and onFinish at the
 * end. The implementer keeps the running timer and whether it is active.
 */
interface PromiseTimer {
    fun duration(): Long
    fun interval(): Long
    fun isActive(): Boolean
    fun setActive(active: Boolean)
    fun getTimer(): CountDownTimer?
    fun setTimer(timer: CountDownTimer?)

    /**
     * Starts the countdown unless one is running. It must be called on a thread with a Looper.
     */
    fun start() {
        if (isActive()) return
        setActive(true)
        setTimer(object : CountDownTimer(duration(), interval()) {
            override fun onTick(millisUntilFinished: Long) = this@PromiseTimer.onTick()
            override fun onFinish() = this@PromiseTimer.onFinish()
        }.start())
    }

    fun onFinish() {
        setActive(false)
        setTimer(null)
    }

    fun onTick() {}
}
