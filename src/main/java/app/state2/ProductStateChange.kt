package app.state2

import com.norvilio.reg.spid35app.domain.catalog.model.ProductBarState

/** Holds the previous [oldState] and the new [newState] of a product bar. */
class ProductStateChange(
  val oldState: ProductBarState,
  val newState: ProductBarState,
)
