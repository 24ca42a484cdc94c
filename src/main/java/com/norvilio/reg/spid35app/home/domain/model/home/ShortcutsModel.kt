/*
 * Immutable data holder pairing a title with pills of any type.
 */
package com.norvilio.reg.spid35app.home.domain.model.home

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class.
 */
@Keep
data class ShortcutsModel(
    val pills:Any, //TODO revisar tipo
    val title:String
)
