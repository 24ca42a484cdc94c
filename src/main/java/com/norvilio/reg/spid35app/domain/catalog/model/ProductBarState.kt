/*
 * Models the product bar as a closed set of state variants that the reducer compares by type and
 * by selected fields to decide whether an incoming state replaces the current one. Every variant
 * carries a quantity that defaults to -1 and optional extra data. Apart from the two leading
 * variants, each one adds a single boolean flag.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import app.state2.ProductBarExtraData

sealed class ProductBarState {
    data class DefaultProductBarState(
        val quantity: Int = -1,
        val extraDataProductBar: ProductBarExtraData? = null
    ): ProductBarState()

    data class DisabledProductState(
        val quantity: Int = -1,
        val extraDataProductBar: ProductBarExtraData? = null
    ): ProductBarState()

    sealed class QuantityState: ProductBarState() {
        data class OneProductState(val quantity: Int = -1, val extraDataProductBar: ProductBarExtraData? = null,
                                   val forceDisableAddButton: Boolean = false ): QuantityState()
        data class ManyProductsState(val quantity: Int = -1, val extraDataProductBar: ProductBarExtraData? = null,
                                     val forceDisableAddButton: Boolean = false) : QuantityState()
        /**
         * This variant carries showAlertCard instead of forceDisableAddButton. When both states
         * are LimitedProductsState, the reducer compares only this flag, so a quantity change
         * alone does not replace the state.
         */
        data class LimitedProductsState(val quantity: Int = -1, val extraDataProductBar: ProductBarExtraData? = null,
                                        val showAlertCard: Boolean = false) : QuantityState()
        data class QuantityNotAvailableProductState(val quantity: Int = -1, val extraDataProductBar: ProductBarExtraData? = null,
                                                    val forceDisableAddButton: Boolean = false): QuantityState()
    }

    data class NoneProductState(val quantity: Int = -1, val extraDataProductBar: ProductBarExtraData? = null,
                                val forceDisableAddButton: Boolean = false): ProductBarState()
}
