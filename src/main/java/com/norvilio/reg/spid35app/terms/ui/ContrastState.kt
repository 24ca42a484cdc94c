package com.norvilio.reg.spid35app.terms.ui

/**
 * The contrast the terms text is shown in, which the accessibility panel toggles.
 */
sealed class ContrastState {
    object Normal : ContrastState()
    object HighContrast : ContrastState()
}
