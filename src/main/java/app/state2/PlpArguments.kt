/*
 * Mutable holder for the options a product list screen is opened with; every field is optional,
 * defaulting to null or false.
 */
package app.state2

import com.norvilio.reg.spid35app.domain.catalog.model.Category

data class PlpArguments(
  var orderBy: String? = null,
  var category: Category? = null,
  var fromShortcut: Boolean = false,
  var isFromOffers: Boolean = false,
  var destination: PlpDestination? = null
)
