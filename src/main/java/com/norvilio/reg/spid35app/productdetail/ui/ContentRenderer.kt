/*
 * On invoke, passes content a composable lambda instance keyed -989471869 that wraps
 * ContentComposable. This is the same key that the body uses for its trace start.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

private class ContentRenderer(
    private val content: ((Composer, Int) -> Unit) -> Unit,
    private val model: ProductModel,
    private val onClick: () -> Unit,
    private val flags: Int,
) : () -> Unit {
    override fun invoke() {
        content(composableLambdaInstance(-989471869, true, ContentComposable(model, onClick, flags)) as (Composer, Int) -> Unit)
    }
}
