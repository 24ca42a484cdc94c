package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.IconComposable
import com.norvilio.reg.spid35app.style.uicomponent.compose.RowWithTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.iconComposableWithModifier
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import com.norvilio.reg.spid35app.style.uicomponent.compose.searchBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.smallText
import res.DrawableRes

/**
 * Store-pickup picker: a search field and the lists of nearby and other stores.
 */
@Composable
fun StorePickupView(
    selectStore: () -> Unit,
) {

    // remember keeps the query text and search state across recompositions; the store lists below
    // are rebuilt each time with fixed content.
    var searchStore by remember { mutableStateOf("") }
    var searchStoreSelected by remember { mutableStateOf(false) }
    val stores = listOf(ItemAddress("Vexa Apoquindo", "Avenida Providencia #1234", DrawableRes.ic_location_cherry),
        ItemAddress("Vexa el Alba", "Avenida Privet Drive #1234", DrawableRes.ic_location_cherry),
        ItemAddress("Vexa Apoquindo", "Avenida Corrientes #1234", DrawableRes.ic_location_cherry)
    )
    val othersStores = listOf(ItemAddress("La Florida", "Ciudad jardín lomas del Pangue", DrawableRes.ic_location_cherry),
        ItemAddress("Las Condes", "Ciudad jardín lomas del Pangue", DrawableRes.ic_location_cherry),
        ItemAddress("La Pintana", "Ciudad jardín lomas del Pangue", DrawableRes.ic_location_cherry))
    // Read here in the composable scope so the click lambdas below can clear focus.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.TopStart)
        {
            normalText("Elige tu tienda de preferencia y retira tu pedido sin costo.", textAlign = TextAlign.Justify)
        }
        Spacer(modifier = Modifier.height(10.dp))

        searchBar(onSearchTextChange = {
            searchStore = it
        }, onSearchStateChange = {
            searchStoreSelected = it
        })

        // The four branches cover every combination of query and search state. With no query and
        // the field inactive, the default lists show. With a query and the field active, tappable
        // suggestions show. With a query and the field inactive, the results titled with the query
        // show. With the field active and the query empty, only a blank area shows.
        if (!searchStoreSelected && searchStore.isEmpty()) {

            RowWithTitle("Tiendas cercanas", content = {
                Column() {
                    stores.forEach {
                        // Only the entry at index 0 gets the bold style and the magenta icon;
                        // every other entry uses the regular style and dark gray.
                        val isFirst = stores.indexOf(it)
                        IconComposable(
                            content = {
                                addressSelection( if (isFirst == 0) "Typography.BODY_BOLD" else "Typography.BODY_REGULAR", it.icon, "tienda mas cercana a ti", it.name, it.address)
                            },
                            icon = it.icon,
                            modifier = Modifier.clickable {
                                // selectStore takes no argument, so the caller learns that a store
                                // was tapped but not which one.
                                selectStore.invoke()
                            },
                            color = if (isFirst == 0) Color.Magenta else Color.DarkGray
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            })

            RowWithTitle("Otras tiendas Vexa", content = {
                Column() {
                    stores.forEach {
                        IconComposable(
                            content = {
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    smallText(
                                        it.name,
                                    )
                                    Spacer(modifier = Modifier.width(5.dp))
                                    normalText(
                                        it.address,
                                    )
                                }
                            },
                            icon = it.icon,
                            modifier = Modifier.clickable {
                                selectStore.invoke()
                            },
                            color = Color.DarkGray
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            })
        } else if (searchStore
                .isNotEmpty() && searchStoreSelected
        ) {
            Column {
                othersStores.forEach {

                    IconComposable(content = {
                        iconComposableWithModifier(modifier = Modifier.clickable {
                            // Writing the chosen name keeps searchStore non-empty, so once
                            // searchStoreSelected turns false the view moves to the branch that
                            // lists stores near that name.
                            searchStore = it.name
                            // Clearing focus dismisses the keyboard after a suggestion is picked.
                            focusManager.clearFocus()
                        }, content = {
                            addressSelection(
                                "Typography.BODY_BOLD",
                                it.icon,
                                "",
                                it.name,
                                it.address,
                            )
                        })
                    }, icon = it.icon)
                }
            }

        } else if (searchStore
                .isNotEmpty() && !searchStoreSelected
        ) {
            // The title repeats the current query, which is either the typed text or a
            // suggestion's name.
            RowWithTitle("Tiendas cerca de ${searchStore}", content = {
                Column() {
                    stores.forEach {
                        IconComposable(
                            content = {
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    normalText(
                                        it.name,
                                    )
                                    Spacer(modifier = Modifier.width(5.dp))
                                    normalText(
                                        it.address,
                                    )
                                }
                            },
                            icon = it.icon,
                            modifier = Modifier.clickable {
                                selectStore.invoke()
                            },
                            color = Color.DarkGray
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            })
        } else {
            // Tapping the empty area dismisses the keyboard
            Box(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable {
                    // This branch draws no content, so clearing focus here is the only action
                    // available while the field is active and empty.
                    focusManager.clearFocus()
                })
        }

    }
}
