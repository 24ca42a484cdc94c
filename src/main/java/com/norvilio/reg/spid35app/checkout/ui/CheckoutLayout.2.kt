package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerHorizontal
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimensionResourceToSp
import com.norvilio.reg.spid35app.style.uicomponent.compose.normalText
import com.norvilio.reg.spid35app.style.uicomponent.compose.primaryColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldDarkGreen
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleNormalGreyLightColdMedium
import deliverywindows.DeliveryWindow
import res.R
import java.util.Locale

@Composable
fun ItemDiscountDetailView(
    name: String = "CARAO VEG MUESTRA" ,
    price: String = "-$2.500",
    imageURL: String = "https://images.immediate.co.uk/production/volatile/sites/30/2020/08/roast-beef-recipes-536cd86.jpg",
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(vertical = dimensionResource(id = R.dimen.margin_8))
    ) {
        Card(
            shape = RoundedCornerShape(8.dp),
            elevation = dimensionResource(id = R.dimen.margin_10),
            content = {
                Image(
                    painter = rememberAsyncImagePainter(imageURL),
                    contentDescription = null,
                    modifier = Modifier
                    .size(dimensionResource(id = R.dimen.margin_44))
                    .clip(RoundedCornerShape(8.dp))
                )
            }
        )
        SpacerHorizontal(dimensionResource(id = R.dimen.margin_8))
        // Weight 1f gives the name all width left after the thumbnail and price, so a long name is
        // cut to one ellipsized line instead of pushing the price off the row.
        Text(name, modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = styleNormalGreyLightColdMedium(dimensionResourceToSp(R.dimen.margin_12)))
        SpacerHorizontal(dimensionResource(id = R.dimen.margin_8))
        Text(price,
            style = styleBoldDarkGreen())
    }
}

// Express windows first, then alphabetically by name.
@Composable
fun List<DeliveryWindow>.orderWindowsByExpress(): List<DeliveryWindow> {
    // Booleans order false before true, so sorting descending places express windows (true) first.
    // The sort is stable, so windows equal on both keys keep their input order; an empty list
    // yields an empty list.
    val expressComparator = compareByDescending<DeliveryWindow> { it.express }
    return sortedWith(
        expressComparator.thenBy { it.name.lowercase(Locale.getDefault()) }
    ).toList()
}

@Composable
@Preview(showBackground = true)
fun ItemStoreAddress(
    name: String = "Tienda Demo",
    address: String = "Av. Ejemplo 123, Comuna Demo",
    region: String = "Región Metropolitana",
    distance: String = "2km",
    primaryColorValue: Boolean = false
) {
    Column(
        modifier = Modifier.padding(5.dp)
    ) {
        // When primaryColorValue is true the name takes the theme's primary color; otherwise it is
        // black.
        boldTitle(
            text = name,
            color = if (primaryColorValue)
                primaryColor()
            else
                Color.Black,
            size = 15.sp
        )
        Spacer(
            modifier = Modifier
                .height(height = 10.dp)
        )
        normalText(text = address)
        Spacer(
            modifier = Modifier
                .height(height = 10.dp)
        )
        normalText(
            text = region,
            size = 10.sp
        )
        Spacer(
            modifier = Modifier
                .height(height = 10.dp)
        )
        // The distance is inserted verbatim, so the caller supplies the unit: "2km" renders as "A
        // 2km de distancia".
        boldTitle(
            text = "A $distance de distancia"
        )
    }
}
