package logging

import timber.log.Timber

/**
 * The app's log. Every call goes to Timber, so nothing is written until the app plants a tree.
 * logger and instance are the same object, kept for the callers that reach it through them.
 */
object AppLog {
    val logger: AppLog
        get() = this

    val instance: AppLog
        get() = this

    fun d(message: String) = Timber.d(message)

    fun d(throwable: Throwable) = Timber.d(throwable)

    fun debug(message: String) = Timber.d(message)

    fun debug(throwable: Throwable) = Timber.d(throwable)

    fun log(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String?) = Timber.w(message)

    fun warning(message: String) = Timber.w(message)

    fun error(message: String?) = Timber.e(message)

    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
