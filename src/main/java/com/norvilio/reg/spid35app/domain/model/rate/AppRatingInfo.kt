package com.norvilio.reg.spid35app.domain.model.rate

import androidx.annotation.Keep

/**
 * What the app remembers about asking the user to rate it.
 */
@Keep
data class AppRatingInfo(
    val timesShown: Int = 0,
    val lastShown: Long = 0,
    val rated: Boolean = false
)
