package com.norvilio.reg.spid35app.domain.model.contests

import androidx.annotation.Keep

/**
 * One contest: its title and text. The list numbers the rows (index) and opens one at a time
 * (open).
 */
@Keep
data class ContestContent(
    val title: String = "",
    val description: String = "",
    var index: Int = 0,
    var open: Boolean = false
) {
    fun setExpanded(expanded: Boolean) {
        open = expanded
    }

    fun setId(id: Int) {
        index = id
    }
}
