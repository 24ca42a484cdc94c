package app.state2

import productview.ProductViewType

/** Holds the previous [oldState] and the new [newState] of a product view type. */
class ProductViewStateChange(
  val oldState: ProductViewType,
  val newState: ProductViewType,
)
