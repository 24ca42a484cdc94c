/*
 * Provides address helpers and composables: formatAddress builds the main address line,
 * trimComplement shortens a complement to fit beside it, and AddressComponent joins both into one
 * text shown with a location icon. AddressLineHomeHeader lays out an icon next to a title and
 * optional bold description, with the text block capped in width. The two string functions hold no
 * state and need no call order.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.style.R

@Composable
fun AddressLineHomeHeader(
    title: String,
    description: String,
    @DrawableRes icon: Int,
    iconColor: Color = Color.Unspecified,
    modifier: Modifier = Modifier,
    iconWidth: Dp = 32.dp,
    iconHeight: Dp = 32.dp
) {
    HeightAlignedRow(
        modifier = modifier.fillMaxWidth()
    ) {
        AlignVertically {
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.width(iconWidth).height(iconHeight),
                tint = iconColor
            )
        }

        Spacer10Dp()
        val configuration = LocalConfiguration.current
        // The text block takes at most two thirds of the screen width.
        HeightAlignedRow(
            modifier = Modifier.widthIn(max = (configuration.screenWidthDp * 0.66).dp)
                .then(Modifier.wrapContentWidth())
        ) {
            normalText(
                text = title,
                modifier = Modifier,
                color = colorResource(R.color.gray_light_cold_medium),
                fontSize = textMedium(),
                maxLines = 1,
                overflow = if (description.isEmpty()) TextOverflow.Ellipsis else TextOverflow.Visible,
            )
            Spacer5Dp()
            // With an empty description, only the title and a 5 dp spacer fill the text block.
            if (description.isNotEmpty()) {
                normalText(
                    text = description,
                    fontSize = textMedium(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Left,
                    paddingBottom = 6,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        AlignVertically {
            Spacer5Dp()
        }
        Spacer5Dp()
    }
}

/**
 * Builds the main address line: optional reference, street and number, without "S/N",
 * followed by a comma when the address has a complement.
 */
fun formatAddress(address: Address): String {
    val addressReference = address.run {
        // A reference that is empty or exactly "Outros" adds nothing; otherwise it leads the line,
        // as in "Perto. Rua A 10".
        if (this.reference.isNotEmpty() && this.reference != "Outros") {
            "${this.reference}. "
        } else {
            ""
        }
    }
    // A null number becomes an empty string, and every "S/N" is removed from the joined text, so
    // "Rua A S/N" ends as "Rua A " with the trailing space kept.
    val replace = "$addressReference${address.street} ${address.number.orEmpty()}".replace("S/N", "")
    // The trailing ", " is added only when a complement exists, so callers can append the
    // complement directly.
    val addComplement = if (address.complement.isEmpty().not()) ", " else ""
    return replace + addComplement

}

/**
 * Shortens the complement so that it fits together with the main address in 30 characters.
 */
fun trimComplement(addressComplement: String, mainAddress: String): String {

    val max = 30
    val mainAddressSize = mainAddress.length

    return when {
        // A main address longer than 30 characters leaves no room, so the complement is dropped
        // entirely.
        mainAddressSize > max -> {
            ""
        }

        (mainAddressSize + addressComplement.length) > max -> {
            // With a 25-character main address and a 10-character complement, 35 exceeds 30, so 5
            // characters are kept and "..." is appended. A main address of exactly 30 yields just
            // "...".
            val availableSize = max - mainAddressSize
            val complement = addressComplement.subSequence(0, availableSize)
            "$complement..."
        }

        else -> {
            addressComplement
        }
    }
}

@Composable
fun AddressComponent(address: Address) {

    val formattedAddress = formatAddress(address)

    val complement = address.complement.ifEmpty { "" }


    // The single space sits between the ", " ending the formatted address and the complement,
    // which is shown untrimmed here.
    TextWithIcon(
        text = "$formattedAddress $complement",
        iconRes = R.drawable.ic_location_cherry,
        textColor = AppColors.CherryRed,
        iconWidth = dimen20Dp(),
        iconHeight = dimen20Dp(),
        space = dimen20Dp()
    )
}
