package app.detaildependencies

import javax.inject.Inject

/**
 * One of the two helpers the product detail activity holds besides its analytics logger and its
 * price formatter. Nothing reads it yet.
 */
class ProductDetailDependencyTwo @Inject constructor()
