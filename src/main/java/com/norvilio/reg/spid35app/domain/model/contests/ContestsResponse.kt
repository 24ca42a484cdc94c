package com.norvilio.reg.spid35app.domain.model.contests

import androidx.annotation.Keep

@Keep
data class ContestsResponse(val status: Int?, val contests: List<Contest>?) {
    @Keep
    data class Contest(val id: String?, val title: String?, val url: String?)
}
