package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A notice a category shows above its products.
 */
@Keep
data class Message(
    val title: String? = null,
    val text: String? = null
) : Serializable
