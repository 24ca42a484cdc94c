/*
 * Turns a product's view type into a set of display flags and draws the product card's add/remove
 * control from them. plpButtonFlags maps each ProductViewType case to booleans. PlpAddRemoveButton
 * unpacks those booleans and shows one of three things: the similar-products button, a fade
 * between the add label and the plus/minus stepper, or nothing. The stepper is made from two
 * PlpAddRemoveSingleButton sides around a count text, and the label from BaseAddLabelButton. All
 * of these take their corner radius from plpButtonCornerRadius. The flags are worked out again on
 * every recomposition, so a new view type switches the control with 400 ms crossfades.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.Dp
import productview.ProductViewType
import productview.ProductViewType.AvailableQuantityViewType
import productview.ProductViewType.CartLimitViewType
import productview.ProductViewType.ItemQuantityViewType
import productview.ProductViewType.ProductViewTypeDefault
import productview.ProductViewType.ProductViewTypeDeleting
import productview.ProductViewType.ProductViewTypeGrayscale
import productview.ProductViewType.ProductViewTypeMaximumReached
import productview.ProductViewType.ProductViewTypeUnavailable
import resources.R

/**
 * What the add/remove control of a product card shows: the add label (gray when showLabel), the
 * quantity stepper with its two sides on or off, or the similar-products button.
 */
internal data class PlpButtonFlags(
    val showLabel: Boolean,
    val showAddLabelButton: Boolean,
    val isVisible: Boolean,
    val isDecreaseEnabled: Boolean,
    val isIncreaseEnabled: Boolean,
    val showSimilarProductsButton: Boolean,
)

/**
 * Every flag starts false, and each branch sets only the flags its case turns on. For example, an
 * ItemQuantityViewType with quantity 1 and forceDisableAddButton false gives isVisible and
 * isIncreaseEnabled true and isDecreaseEnabled false. With quantity 3, isDecreaseEnabled is true
 * as well.
 */
internal fun plpButtonFlags(productViewType: ProductViewType): PlpButtonFlags {
    /**
     * Any flag a branch leaves alone stays false. So Grayscale gets no stepper and no label, and
     * Default gets no stepper sides.
     */
    var showLabel = false
    var showAddLabelButton = false
    var isVisible = false
    var isDecreaseEnabled = false
    var isIncreaseEnabled = false
    var showSimilarProductsButton = false

    when(productViewType) {
        is ProductViewTypeUnavailable -> {
            isVisible = true
            // A forced-off add button keeps the stepper visible but with increase turned off.
            isIncreaseEnabled = !productViewType.forceDisableAddButton
        }
        is ProductViewTypeDefault -> {
            // The forced-off flag decides how the add label looks, not whether the label is shown.
            showLabel = productViewType.forceDisableAddButton
            showAddLabelButton = true
        }
        is ProductViewTypeGrayscale -> {
            showSimilarProductsButton = true
        }
        is  ProductViewTypeDeleting -> {
            isDecreaseEnabled = true
            // With the add button forced off, increase is turned off while the item is being
            // deleted.
            isIncreaseEnabled = !productViewType.forceDisableAddButton
            isVisible = true
        }
        is ItemQuantityViewType -> {
            isVisible = true
            isIncreaseEnabled = !productViewType.forceDisableAddButton
            // At quantity 1 the minus side shows its disabled icon, which is the delete icon. Its
            // click still goes to onDeleteItem, so pressing it there removes the last unit.
            isDecreaseEnabled = productViewType.quantity > 1
        }
        is AvailableQuantityViewType -> {
            isVisible = true
            // This branch never sets isIncreaseEnabled, so the plus side is drawn at half alpha.
            isDecreaseEnabled = productViewType.quantity > 1
        }
        is CartLimitViewType -> {
            isVisible = true
            isDecreaseEnabled = productViewType.quantity > 1
        }
        // The cart holds the most it may: the stepper stays, only the decrease side is on.
        is ProductViewTypeMaximumReached -> {
            isVisible = true
            isDecreaseEnabled = true
        }
    }
    /**
     * The arguments are positional and must follow the constructor's field order. The
     * destructuring in PlpAddRemoveButton depends on that same order.
     */
    return PlpButtonFlags(
        showLabel,
        showAddLabelButton,
        isVisible,
        isDecreaseEnabled,
        isIncreaseEnabled,
        showSimilarProductsButton,
    )
}

/**
 * Draws the control for one product from its view type. The callbacks are passed straight through
 * to whichever button ends up being shown.
 */
@Composable
fun PlpAddRemoveButton(
    productViewType: ProductViewType,
    buttonText: String,
    onAddItem: () -> Unit,
    onDeleteItem: () -> Unit,
    onSimilarProductsClicked: () -> Unit,
) {
    // Destructuring goes by component order, not by name. Reordering the fields of PlpButtonFlags
    // would silently swap these booleans.
    val (showLabel, showAddLabelButton, isVisible, isDecreaseEnabled, isIncreaseEnabled,
        showSimilarProductsButton) = plpButtonFlags(productViewType)

   // The similar-products case is checked first. If no branch matches, nothing is drawn, so the
   // card has no control at all.
   when {
       showSimilarProductsButton -> {
           bottomSheetButton(
               text = stringResource(id = R.string.similar_products_btn_text),
               fontSize = dimensionResourceToSp(R.dimen.margin_14),
               contentPadding = PaddingValues(dimensionResource(id = R.dimen.margin_0)),
               height = dimensionResource(id = R.dimen.margin_40),
               isFullWidth = true,
               corner = plpButtonCornerRadius(),
               enabled = true,
               onClick = onSimilarProductsClicked
           )
       }

       // The Crossfade is keyed on showAddLabelButton. A change from ProductViewTypeDefault to a
       // quantity type therefore fades from the label to the stepper instead of jumping.
       isVisible || showAddLabelButton -> {
           // Animates between the add label and the quantity stepper
           Crossfade(
               targetState = showAddLabelButton,
               animationSpec = tween(
                   durationMillis = 400
               )
           ) { showAddLabel ->

               if(!showAddLabel) {
                   PlusMinusQuantityButton(
                       onAddItem = onAddItem,
                       onDeleteItem = onDeleteItem,
                       buttonText = buttonText,
                       isIncreaseEnabled = isIncreaseEnabled,
                       isDecreaseEnabled = isDecreaseEnabled
                   )
               } else {
                   // A true showLabel gives the label its gray, forced-off look. The tap still
                   // reaches onAddItem.
                   AddLabelButton(
                       visible = showLabel,
                       onClick = onAddItem
                   )
               }
           }
       }
   }
}

/**
 * One radius serves the stepper background, the outer corners of each side button and the label
 * border, so all of them line up.
 */
@Composable
private fun plpButtonCornerRadius(): Dp {
    return dimensionResource(id = R.dimen.margin_8)
}

@Composable
fun PlusMinusQuantityButton(
    onAddItem: () -> Unit,
    onDeleteItem: () -> Unit,
    buttonText: String,
    isDecreaseEnabled: Boolean,
    isIncreaseEnabled: Boolean
) {
    // The background uses the full rounded shape. Each side button rounds only its outer corners,
    // so the buttons sit flush inside it.
    Box(
        modifier = Modifier
            .height(dimensionResource(id = R.dimen.margin_40))
            .fillMaxWidth()
            .background(
                color = AppColors.buttonDisabledColor,
                shape = RoundedCornerShape(plpButtonCornerRadius())
            )
    ) {
        // isDecreaseEnabled only picks the icon (minus or delete). It does not stop the click.
        PlpAddRemoveSingleButton(
            modifier = Modifier.align(Alignment.CenterStart),
            onButtonClicked = onDeleteItem,
            isLeftButton = true,
            showIcon = isDecreaseEnabled,
            enabledIcon = R.drawable.ic_minus_24_24,
            disabledIcon = R.drawable.ic_delete_24_24
        )

        Text(
            modifier = Modifier.align(Alignment.Center),
            style = styleBoldWhite(fontSize = dimensionResourceToSp(R.dimen.margin_16)),
            textAlign = TextAlign.Center,
            text = buttonText
        )

        // Both states use the same add icon, so the only visible difference is alpha: 1 when on,
        // 0.5 when off.
        PlpAddRemoveSingleButton(
            modifier = Modifier.align(Alignment.CenterEnd),
            onButtonClicked = onAddItem,
            isLeftButton = false,
            showIcon = isIncreaseEnabled,
            enabledIcon = R.drawable.ic_add_24_24,
            disabledIcon = R.drawable.ic_add_24_24,
            enabledAlpha = 1f,
            disabledAlpha = 0.5f
        )
    }
}

@Suppress("UnusedPrivateMember")
@Composable
fun PlpAddRemoveSingleButton(
    onButtonClicked: () -> Unit,
    isLeftButton: Boolean,
    showIcon: Boolean,
    enabledIcon: Int,
    disabledIcon: Int,
    modifier: Modifier = Modifier,
    enabledAlpha: Float = 1f,
    disabledAlpha: Float = 1f,
    isEnabled: Boolean = true,
) {

    // The left button rounds its start corners and the right button its end corners, so the flat
    // inner edges meet the centred text.
    val roundedShape = if(isLeftButton) RoundedCornerShape(
        topStart = plpButtonCornerRadius(),
        bottomStart = plpButtonCornerRadius()
    ) else RoundedCornerShape(
        bottomEnd = plpButtonCornerRadius(),
        topEnd = plpButtonCornerRadius()
    )

    // isEnabled defaults to true, and neither call in PlusMinusQuantityButton passes it. Both
    // sides therefore stay clickable, and showIcon changes only how they look.
    flatButton(
        modifier = modifier
            .width(dimensionResource(id = R.dimen.margin_40)),
        enabled = isEnabled,
        shape = roundedShape,
        onClick = {
            onButtonClicked.invoke()
        },
        content = {
                  Box (
                      modifier = Modifier
                  ) {
                      // The fade is keyed on showIcon, so swapping between the enabled and
                      // disabled icon and alpha takes 400 ms.
                      Crossfade(
                          targetState = showIcon,
                          animationSpec = tween(
                              durationMillis = 400
                          )
                      ) { iconEnabled ->
                          Image(
                              painter = painterResource(id = if(iconEnabled) enabledIcon else disabledIcon),
                              contentDescription = "",
                              alpha = if(iconEnabled) enabledAlpha else disabledAlpha,
                          )
                      }
                  }
        }
    )
}

@Composable
fun AddLabelButton(
    visible: Boolean,
    onClick: () -> Unit
) {
    // Switching between the normal and forced-off looks fades over 400 ms, the same length as the
    // other fades.
    Crossfade(
        targetState = visible,
        animationSpec = tween(
            durationMillis = 400
        )
    ) { labelVisible ->
        BaseAddLabelButton(
            visible = labelVisible,
            onClick = onClick
        )
    }
}

@Composable
fun BaseAddLabelButton(
    visible: Boolean,
    onClick: () -> Unit
) {
    // When visible is true, the disabled ripple theme is used, so a tap gives no press feedback
    // but still calls onClick. The border colour and text style also follow visible.
    CompositionLocalProvider(
        LocalRippleTheme provides if (visible) RippleCustomThemeDisabled else RippleCustomTheme,
        content = {
            flatButton(
                onClick = {onClick.invoke()},
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.margin_40))
                    .border(width = dimensionResource(id = R.dimen.margin_2), color = if(visible) AppColors.grayscaleBorder else AppColors.buttonDisabledColor, shape = RoundedCornerShape(plpButtonCornerRadius()))
                    .fillMaxWidth(),
                shape = RoundedCornerShape(plpButtonCornerRadius()),
                content = {
                    Text(
                        style = if(visible) styleBodyBoldSGrayDarkTypeI() else styleBodyBoldSPrimaryDarkCherry(),
                        text = stringResource(id = R.string.add)
                    )
                }
            )
        }
    )

}
