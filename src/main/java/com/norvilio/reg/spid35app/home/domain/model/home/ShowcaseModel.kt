package com.norvilio.reg.spid35app.home.domain.model.home

import androidx.annotation.Keep

/**
 * orderby and redirectType are typed Any, so callers must check their runtime type before use.
 */
@Keep
data class ShowcaseModel(
    val orderby:Any, //TODO revisar tipo
    val redirectType:Any, //TODO revisar tipo
    val target:String
)
