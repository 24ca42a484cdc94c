/*
 * Composes a search field that keeps its own query text and reports every change upward. SearchBar
 * holds the query in remembered state, feeds it into SpidInputText, and pushes each edit or clear
 * through onQueryChange, while focus changes go straight to onFocusChange.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import resources.ColorRes
import resources.DrawableRes

/**
 * Barra de búsqueda con icono de búsqueda y botón para borrar el texto ingresado.
 */
@Suppress("FunctionName")
@Composable
fun SearchBar(
    placeholder: String = "Buscar nueva dirección",
    onQueryChange: (String) -> Unit = {},
    onFocusChange: (Boolean) -> Unit = {},
    color: Color = colorResource(id = ColorRes.purple_500),
) {
    // The query lives only inside this composable, and remember keeps it across recompositions.
    // Callers can read it through onQueryChange but cannot set it.
    var query by remember { mutableStateOf("") }

    Column {
        SpidInputText(
            label = placeholder,
            value = query,
            leadingIcon = {
                Icon(
                    painter = painterResource(id = DrawableRes.ic_search),
                    contentDescription = "search",
                )
            },
            trailingIcon = {
                if (query.isNotEmpty()) {
                    // The clear icon appears only while text is present. Tapping it empties the
                    // query and passes the empty string to onQueryChange, so callers see a clear
                    // as an ordinary edit.
                    Icon(
                        painter = painterResource(id = DrawableRes.ic_close_circle_red),
                        contentDescription = "clear",
                        modifier =
                            Modifier
                                .clickable {
                                    query = ""
                                    onQueryChange(query)
                                },
                        tint = Color.Unspecified,
                    )
                }
            },
            onValueChange = {
                query = it
                onQueryChange(query)
            },
            onFocusChanged = onFocusChange,
            backgroundColor = color,
        )
    }
}
