package com.norvilio.reg.spid35app.network

/**
 * The certificate pin ("sha256/...") the app expects from its https hosts; empty when none is
 * set, and then no pin is checked.
 */
data class SslData(val pin: String = "")
