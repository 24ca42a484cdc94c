package app.detailhelpers

import javax.inject.Inject

/**
 * The other helper the product detail activity holds besides its analytics logger and its price
 * formatter. Nothing reads it yet.
 */
class ProductDetailDependencyFour @Inject constructor()
