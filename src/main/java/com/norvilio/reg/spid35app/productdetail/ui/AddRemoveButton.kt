/*
 * Renders the product-detail add/remove control. AddRemoveButton turns a ProductViewType into
 * local flags, then shows one of three things: a similar-products button, an ADD label button, or
 * a minus/count/plus stepper. The label and the stepper are swapped with a 400 ms Crossfade, and
 * each stepper icon cross-fades the same way when its flag changes. The file-wide suppression of
 * deprecation errors lets deprecated APIs such as LocalRippleTheme compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norvilio.reg.spid35app.productdetail.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppColors
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimensionResourceToSp
import com.norvilio.reg.spid35app.style.uicomponent.compose.flatButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBodyBoldDarkCherry
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBodyBoldGrayDarkTypeI
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldWhite
import productview.ProductViewType
import resources.R

/**
 * Nothing is drawn when the type matches no branch, because all three display flags stay false.
 * ProductViewTypeDefault still draws the label even though showAnimation stays false, because the
 * check below uses OR.
 */
@Composable
fun AddRemoveButton(
    productViewType: ProductViewType,
    buttonText: String,
    onAddItem: () -> Unit,
    onDeleteItem: () -> Unit,
    onSimilarProductsClicked: () -> Unit,

    ) {
    // These are plain locals, not remembered state, so each composition starts them at false and
    // the when sets only the ones its branch needs.
    var  showAddLabelButton  : Boolean = false
    var disabledAddLabelButton : Boolean = false
    var disabledLessButton : Boolean = false
    var disabledPlusButton : Boolean = false
    var showAnimation = false
    var showSimilarButton = false
    when(productViewType)
    {
        is ProductViewType.ProductViewTypeUnavailable -> {
            showAnimation = true
            // The flag is the inverse of forceDisableAddButton, so a forced-off add button gives the
            // plus icon at alpha 0.5 and otherwise full alpha.
            disabledPlusButton = !productViewType.forceDisableAddButton
        }
        is ProductViewType.ItemQuantityViewType ->
        {
            showAddLabelButton = false
            showAnimation = true
            disabledPlusButton =  !productViewType.forceDisableAddButton
            // True (quantity above 1) makes the left button show the minus icon. At quantity 1 or
            // less it shows the delete icon, so quantity 3 gives minus and quantity 1 gives
            // delete.
            disabledLessButton = productViewType.quantity > 1
        }
        is ProductViewType.AvailableQuantityViewType -> {
            showAddLabelButton = false
            showAnimation = true
            // A false plus flag gives the plus icon at alpha 0.5, and this branch sets it without
            // checking forceDisableAddButton.
            disabledPlusButton = false
            disabledLessButton = productViewType.quantity > 1
        }
        is ProductViewType.CartLimitViewType -> {
            showAddLabelButton = false
            showAnimation = true
            disabledPlusButton = false
            disabledLessButton = productViewType.quantity > 1
        }
        is ProductViewType.ProductViewTypeDefault -> {
            // This is the only branch that shows the ADD label, and forceDisableAddButton switches
            // it to the gray look.
            disabledAddLabelButton = productViewType.forceDisableAddButton
            showAddLabelButton = true
        }
        is ProductViewType.ProductViewTypeDeleting -> {
            showAnimation = true
            // While deleting, the left button shows the minus icon whatever the quantity.
            disabledLessButton = true
            disabledPlusButton = !productViewType.forceDisableAddButton
        }
        is ProductViewType.ProductViewTypeGrayscale -> {
            // Grayscale sets only this flag, and it takes precedence over every other flag in the
            // branch below.
            showSimilarButton = true
        }
        else -> {}
    }

    // Show ADD SIMILAR Button
    if(showSimilarButton) {
        // This button is not wrapped in a Crossfade, so entering or leaving grayscale switches
        // instantly.
        PdpBaseAddLabelButton(disabledButton = false, text = stringResource(R.string.similar_products_btn_text), onClick = onSimilarProductsClicked)
    }else{
        // Show animation buttons
        if(showAnimation || showAddLabelButton) {
            // The fade is keyed on showAddLabelButton, so going from the default state to a
            // quantity state fades the label into the stepper over 400 ms.
            Crossfade(
                targetState = showAddLabelButton,
                animationSpec = tween(
                    durationMillis = 400
                )
            ) { addLabelButton ->
                if (addLabelButton) {
                    PdpAddLabelButton(
                        disabledAddLabelButton,
                        onClick = { onAddItem() }
                    )
                } else {
                    PdpPlusMinusQuantityButton(
                        onAddItem = onAddItem,
                        onDeleteItem = onDeleteItem,
                        buttonText = buttonText,
                        disabledLessButton = disabledLessButton,
                        disabledPlusButton = disabledPlusButton
                    )
                }
            }
        }
    }
}

/**
 * The parameter is forwarded as disabledButton, so toggling it fades between the cherry and gray
 * looks of the same label button.
 */
@Composable
fun PdpAddLabelButton(disabledPlusButton: Boolean, onClick: () -> Unit) {
    Crossfade(
        targetState = disabledPlusButton,
        animationSpec = tween(
            durationMillis = 400
        )
    ) { show ->
        PdpBaseAddLabelButton(disabledButton = show, onClick = onClick)
    }
}

/**
 * disabledButton changes only the ripple theme, border colour and text style, and onClick is
 * passed to flatButton unchanged. text defaults to the add string, and the similar-products caller
 * overrides it.
 */
@Composable
fun PdpBaseAddLabelButton(
    disabledButton: Boolean,
    text: String = stringResource(R.string.add),
    onClick: () -> Unit
) {
    CompositionLocalProvider(
        LocalRippleTheme provides if(disabledButton)PdpRippleCustomThemeDisabled else PdpRippleCustomTheme,
    ) {
        // The border and the button shape share the margin_14 radius, so the margin_2-wide border
        // follows the rounded outline.
        flatButton(
            onClick = onClick,
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.margin_48))
                .border(
                    dimensionResource(id = R.dimen.margin_2),
                    if(disabledButton) AppColors.gi35AppGrayDark() else AppColors.gi35AppDarkCherry(),
                    RoundedCornerShape(dimensionResource(id = R.dimen.margin_14))
                )
                .fillMaxWidth(),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.margin_14))
        ) {
            Text(
                text = text,
                style = if(disabledButton)styleBodyBoldGrayDarkTypeI() else styleBodyBoldDarkCherry()
            )
        }
    }
}

@Composable
fun PdpPlusMinusQuantityButton(
    onAddItem: () -> Unit,
    onDeleteItem:() -> Unit,
    buttonText: String,
    disabledLessButton: Boolean,
    disabledPlusButton: Boolean
) {
    // The row has a cherry background with rounded corners and a height of margin_48. The side
    // buttons round only their outer corners to match it, and the weighted text fills the width
    // between them.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier
        .height(dimensionResource(id = R.dimen.margin_48))
        .background(AppColors.gi35AppDarkCherry(), RoundedCornerShape(dimensionResource(id = R.dimen.margin_14)))
    ) {
        // isPlusButton = true selects the left-rounded shape for this button. A true
        // disabledLessButton shows ic_minus_28_24 and a false one shows ic_delete_24_24, both at
        // the default alpha of 1.
        PdpAddRemoveSingleButton(onButtonClicked = { onDeleteItem() }, isPlusButton = true, disabledButton = disabledLessButton, resDrawableSelected = R.drawable.ic_minus_28_24, resDrawable = R.drawable.ic_delete_24_24)
        Text(
            text = buttonText,
            modifier = Modifier
                .weight(1f),
            textAlign = TextAlign.Center,
            style = styleBoldWhite(dimensionResourceToSp(id = R.dimen.margin_16))
        )
        // Both drawables are the same plus icon, so only alpha changes: disabledPlusButton true
        // gives alpha 1f and false gives 0.5f.
        PdpAddRemoveSingleButton(onButtonClicked = { onAddItem() }, isPlusButton = false, disabledButton = disabledPlusButton, resDrawableSelected = R.drawable.ic_plus_28_24, resDrawable = R.drawable.ic_plus_28_24, alpha = 1f, alphaSelected = 0.5f)
    }
}

/**
 * The click runs whenever enabled is true, which is the default and what both callers in this file
 * get. disabledButton only chooses the icon and its alpha.
 */
@Composable
fun PdpAddRemoveSingleButton(
    onButtonClicked: () -> Unit,
    isPlusButton: Boolean,
    disabledButton: Boolean,
    @DrawableRes resDrawableSelected: Int,
    @DrawableRes resDrawable: Int,
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    alphaSelected: Float = 1f,
    enabled: Boolean = true
) {
    // The arguments are positional: the click lambda, the modifier sized to margin_48, enabled,
    // and then the shape chosen by isPlusButton.
    flatButton(
        { onButtonClicked() },
        modifier.size(dimensionResource(id = R.dimen.margin_48)),
        enabled,
        if (isPlusButton) RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen.margin_14),
            bottomStart = dimensionResource(id = R.dimen.margin_14),
            topEnd = 0.dp,
            bottomEnd = 0.dp
        ) else {
            RoundedCornerShape(
                topStart = 0.dp,
                topEnd = dimensionResource(id = R.dimen.margin_14),
                bottomStart = 0.dp,
                bottomEnd = dimensionResource(id = R.dimen.margin_14)
            )
        }
    ) {
        // When disabledButton is true, resDrawableSelected is shown with alpha; otherwise resDrawable with alphaSelected
        Crossfade(
            targetState = disabledButton,
            animationSpec = tween(
                durationMillis = 400
            )
        ) { deleteButton ->
            Box(modifier = Modifier.size(dimensionResource(id = R.dimen.margin_28))) {
                // The margin_28 box holds the icon inside the margin_48 button, and each Crossfade
                // frame builds its own painter from the drawable chosen for that state.
                Image(
                    painter = painterResource(
                        if (!deleteButton) resDrawable else resDrawableSelected
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center),
                    alpha = if(deleteButton) alpha else alphaSelected
                )
            }
        }
    }
}
