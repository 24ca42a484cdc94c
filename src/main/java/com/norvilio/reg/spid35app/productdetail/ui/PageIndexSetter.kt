/*
 * On every call, writes idx to pageIndex and sets pageChanged true, even when idx repeats the
 * current page.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.runtime.MutableState

internal class PageIndexSetter(
    private val pageIndex: MutableState<Int>,
    private val pageChanged: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(idx: Int) {
        pageIndex.value = idx
        pageChanged.value = true
    }
}
