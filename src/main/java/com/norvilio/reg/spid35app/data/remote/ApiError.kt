package com.norvilio.reg.spid35app.data.remote

/**
 * A refused call: the HTTP status and the error body's errKey and message.
 */
class ApiError(val status: Int, val errKey: String?, message: String?) : Exception(message)
