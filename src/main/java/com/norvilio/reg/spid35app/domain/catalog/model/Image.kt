package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * An image of a category, or its banner.
 */
@Keep
data class Image(
    val url: String? = null
) : Serializable
