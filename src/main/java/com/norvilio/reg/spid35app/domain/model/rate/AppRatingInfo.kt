package com.norvilio.reg.spid35app.domain.model.rate

import androidx.annotation.Keep

/**
 * When the app last asked the user to rate it, and whether the user already did.
 */
@Keep
data class AppRatingInfo(val lastShownMillis: Long = 0, val timesShown: Int = 0, val rated: Boolean = false)
