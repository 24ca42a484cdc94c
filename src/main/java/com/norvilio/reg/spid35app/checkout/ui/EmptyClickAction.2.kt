package com.norvilio.reg.spid35app.checkout.ui

/**
 * A shared no-op, so the button takes clicks with no effect.
 */
internal val EmptyClickAction: Function0<Unit> = {
    // Do nothing
}
