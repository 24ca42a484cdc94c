/*
 * Builds dropdown menu content with one entry per string in items, in list order, each sized from
 * width's current value. The entry equal to selected's value gets a highlighted background, the
 * selected text colour and a non-null font weight. The others use the default text colour. Each
 * entry's click runs a remembered SelectItemAction, which writes the item into selected, sets
 * expanded to false, then calls onSelected. selected and expanded are shared with the caller, so
 * writes made here reach whoever reads those states.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.f_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.z0_2
import androidx.compose.material.e_2
import androidx.compose.material.o2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

internal class SpinnerDropdownContent(
    private val items: List<String>,
    private val selected: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val onSelected: (String) -> Unit,
    private val width: MutableState<d1.h_2>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        dropdown: ColumnScope,
        composer: Composer,
        changed: Int
    ) = composeMenu(dropdown, composer, changed)

    private fun composeMenu(
        dropdown: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.A()
            return
        }
        items.forEach { item ->
            var modifier = z0_2.r(Modifier, width.value)
            // The match is by string equality, so every duplicate of the selected text is
            // highlighted. An empty items list emits no entries.
            val isSelected = item == selected.value
            composer.e(-92369959)
            if (isSelected) {
                modifier = f_2.d(modifier, AppColors.selectedBackgroundColor(composer, 0), null, 2, null)
            }
            composer.N()

            // Remembers the click action, keyed on everything it captures.
            val keys = arrayOf<Any?>(selected, item, expanded, onSelected)
            composer.e(-568225417)
            // keysChanged starts false and uses a non-short-circuit or. R is therefore called on
            // all four keys, and one true result is enough.
            var keysChanged = false
            for (key in keys) {
                keysChanged = keysChanged or composer.R(key)
            }
            var onClick = composer.f()
            // A new SelectItemAction is built when any key reports a change or the stored value
            // from f() is Composer.a.a(). Otherwise the action from the previous pass is reused
            // unchanged.
            if (keysChanged || onClick === Composer.a.a()) {
                onClick = SelectItemAction(
                    item = item,
                    onSelected = onSelected,
                    selected = selected,
                    expanded = expanded,
                )
                composer.I(onClick)
            }
            composer.N()

            @Suppress("UNCHECKED_CAST")
            e_2.DropdownMenuItem(
                onClick as () -> Unit,
                modifier,
                false,
                null,
                null,
                ItemLabel(isSelected, item),
                composer,
                196608,
                28,
            )
        }
    }

    /**
     * Holds one item together with the shared states and callback. A separate instance is created
     * per entry.
     */
    private class SelectItemAction(
        private val item: String,
        private val onSelected: (String) -> Unit,
        private val selected: MutableState<String>,
        private val expanded: MutableState<Boolean>,
    ) : () -> Unit {

        override fun invoke(): Unit =
            onSelect()

        /**
         * The order matters. selected is written before onSelected reads selected.value, so the
         * callback receives this item. expanded is set to false in between.
         */
        private fun onSelect() {
            selected.value = item
            expanded.value = false
            onSelected(selected.value)
        }
    }

    /**
     * Renders one entry's label, choosing its colour and font weight from isSelected.
     */
    private class ItemLabel(
        private val isSelected: Boolean,
        private val item: String,
    ) : Function3<RowScope, Composer, Int, Unit> {

        override fun invoke(
            row: RowScope,
            composer: Composer,
            changed: Int
        ) = composeLabel(row, composer, changed)

        private fun composeLabel(
            row: RowScope,
            composer: Composer,
            changed: Int,
        ) {
            // Skip when nothing changed and the composer allows skipping.
            if ((changed and 0x51) == 16 && composer.s()) {
                composer.A()
                return
            }
            val modifier = z0_2.z(Modifier, null, false, 3, null)
            // Unselected labels pass a null weight to Text.
            val fontWeight: FontWeight? = if (isSelected) FontWeight.q.a() else null
            val color: Long
            if (isSelected) {
                composer.e(-789447666)
                color = AppColors.selectedTextColor(composer, 0)
            } else {
                composer.e(-789447643)
                color = AppColors.defaultTextColor(composer, 0)
            }
            composer.N()
            o2_2.Text(
                item, modifier, color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 48, 0, 131032,
            )
        }
    }
}
