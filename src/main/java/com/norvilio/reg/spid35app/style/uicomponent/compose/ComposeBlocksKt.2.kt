/*
 * Compose blocks that flag a problem purchase with an error-tinted info icon, a bold title, a
 * description and an "Eliminar compra" text button. ListItemCartDiscount stacks these in a
 * full-width card with the button at the bottom right, and ItemDeletedProduct puts the text column
 * beside the button. The last function is a preview that shows BottomSheetRemovedItems with one
 * sample item and drops the sheet once its dismiss callback runs, using a remembered flag. That
 * flag is the only state here.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvilio.reg.spid35app.style.R

@Composable
fun ListItemCartDiscount(title: String, description: String, onClick: () -> Unit) {
    // The column is padded only at the start, so the right-aligned button reaches the card's right
    // edge.
    Column(
        Modifier
            .fillMaxWidth()
            .background(SpidTheme.colors.colorBackgroundCardPlus)
            .padding(start = 16.dp)
    ) {
        SpacerVertical()
        HeightAlignedRow {
            Icon(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = "",
                tint = GeneralError
            )
            Spacer8Dp()

            // The end padding keeps the title from touching the card's right edge, since the
            // column adds no padding there.
            BoldTiTleDescriptionView(
                text = title,
                modifier = Modifier.padding(end = 6.dp),
                textColor = SpidTheme.colors.colorErrorText
            )
        }


        Text(
            text = description,
            fontSize = bodyTextSize().sp,
            fontWeight = FontWeight.Medium,
            color = colorOnPrimary,
            lineHeight = 14.sp
        )

        // Alignment.End pushes the button to the right within the column, and the caller's onClick
        // is its only action.
        SpidTextButton("Eliminar compra", onClick = onClick, Modifier.align(Alignment.End))
    }
}

@Composable
fun ItemDeletedProduct(
    title: String,
    description: String,
) {
    HeightAlignedRow {
        // Taking 0.9 of the width leaves room for the button: in a 360dp row the column takes
        // 324dp, leaving 36dp.
        Column(
            Modifier
                .fillMaxWidth(0.9f)
                .paddingStart(16.dp)
        ) {
            SpacerVertical()
            HeightAlignedRow {
                SpidIcon(
                    resIcon = R.drawable.ic_info_solid,
                    color = GeneralError.value
                )
                Spacer8Dp()
                Text(
                    text = title,
                    fontSize = bodyTextSize().sp,
                    color = SpidTheme.colors.colorErrorText,
                    fontWeight = FontWeight.Bold,
                )
            }

            Spacer8Dp()
            Text(
                text = description,
                fontSize = bodyTextSize().sp,
                color = ColorOnPrimaryPlus,
                overflow = TextOverflow.Ellipsis,
            )


            SpacerVertical()
        }
        SpidTextButton("Eliminar compra", modifier = Modifier.align(CenterVertically))
    }
}

@Preview("Bottom Sheet Example One Line", showBackground = true)
@Composable
fun bottomSheetStyle() {
    // With only one item, the sheet shows a single row, as the preview name says.
    val items = listOf(
        Item(
            id = 1,
            title = "Titulo por defecto",
            price = "$100",
            message = "Mensaje por defecto",
            colorRed = 0xff073973,
            leftImage = "" to R.drawable.ic_close_blue,
            btnText = ""
        ),

        )

    Column(
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
    ) {
        // The remember call keeps the flag across recompositions. Setting it to false in the
        // dismiss lambda triggers a recomposition, and the if then leaves the sheet out.
        val showSheet = remember { mutableStateOf(true) }
        if (showSheet.value) {
            BottomSheetRemovedItems(
                items = items,
                title = "Lo sentimos"
            ) { showSheet.value = false }
        }
    }
}
