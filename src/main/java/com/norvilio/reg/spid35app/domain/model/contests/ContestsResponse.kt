package com.norvilio.reg.spid35app.domain.model.contests

import androidx.annotation.Keep

/**
 * The contests the account screen lists.
 */
@Keep
data class ContestsResponse(
    val contests: List<ContestContent>?
)
