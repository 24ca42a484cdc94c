/*
 * Maps a recursive category tree parsed by Gson, in which each node may hold child nodes.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryTreeResponse(@SerializedName("name") val name: String?,
                                         @SerializedName("id") val id: Int?,
                                         @SerializedName("children") val children: List<CategoryTreeResponse>?) {
  /**
   * Returns null when children is null or empty, or when the first child has no id.
   */
  fun getSecondLevelCategoryId(): Int? {
    return children?.firstOrNull()?.id
  }
}
