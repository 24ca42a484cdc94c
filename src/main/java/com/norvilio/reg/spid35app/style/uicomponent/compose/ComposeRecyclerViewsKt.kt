/*
 * Wraps Compose lazy lists: a vertical one for typed items and a horizontal one for untyped items,
 * each drawing every element through a caller-supplied composable.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun <T> LinearRecycler(
    modifier: Modifier = Modifier,
    itemsList: List<T>,
    content: @Composable (item: T) -> Unit
){
    LazyColumn(modifier = modifier) {
        // No key is given, so items are tracked by position.
        items(itemsList){
            content(it)
        }
    }
}

@Composable
fun LinearHorizontalRecycler(
    modifier: Modifier = Modifier,
    recyclerItems: List<Any>,
    mapToComposable: @Composable (item: Any) -> Unit
){
    LazyRow(modifier = modifier) {
        // Elements are typed as Any, so mapToComposable must check each type itself.
        items(recyclerItems){
            mapToComposable(it)
        }
    }
}
