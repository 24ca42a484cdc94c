/*
 * Draws the checkout coupon row and picks its layout entirely from the CodeAction state passed in.
 * User actions go back to the caller as new states through stateOnAction, and the caller must
 * store each one and recompose with it, because the function keeps no state of its own. Applying a
 * code goes Edit → LoadingAfterAction, with validateCouponListener called from the button click
 * with isDelete false. Removing one goes AddSuccessful → Delete → LoadingAfterAction with isDelete
 * true, and the listener is called from an effect in the loading branch.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.RowWithTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.deleteIconColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimen24Dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.dimensionResourceToSp
import com.norvilio.reg.spid35app.style.uicomponent.compose.bottomSheetButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidInputText
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldGreyMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleBoldRedCheckout
import com.norvilio.reg.spid35app.style.uicomponent.compose.styleMediumGreyMedium
import com.norvilio.reg.spid35app.style.uicomponent.compose.summaryInfoRowWithTitleAndAction
import com.norvilio.reg.spid35app.checkout.ui.CodeAction.AddSuccessful as AddSuccessfulAction
import com.norvilio.reg.spid35app.checkout.ui.CodeAction.Default as DefaultAction
import com.norvilio.reg.spid35app.checkout.ui.CodeAction.Delete as DeleteAction
import com.norvilio.reg.spid35app.checkout.ui.CodeAction.Edit as EditAction
import com.norvilio.reg.spid35app.checkout.ui.CodeAction.LoadingAfterAction
import resources.ColorRes
import resources.DimenResources
import resources.DrawableRes
import resources.StringRes

/**
 * Stateless: stateOnAction is the only way it asks for a different screen, and
 * validateCouponListener receives the code together with a flag telling an apply (false) from a
 * removal (true).
 */
@Composable
fun CouponComponent(
    componentState: CodeAction,
    validateCouponListener: (couponCode: String?, isDelete: Boolean) -> Unit,
    stateOnAction: (CodeAction) -> Unit
) {
    // Resolved once here so that every branch below shows the same heading.
    val title = stringResource(StringRes.cupon_title)
    // The Delete branch renders nothing and calls stateOnAction straight from composition rather
    // than from an effect. It therefore emits LoadingAfterAction again on every recomposition that
    // happens while the state is still Delete.
    when (componentState) {
        is DefaultAction ->
           summaryInfoRowWithTitleAndAction(
                title = title,
                onEdit = {stateOnAction(EditAction(code = null))},
                startIcon = { CouponIcon() },
                endAction = { AddButton() },
            )
        is DeleteAction -> {
            // Removal goes through the loading state, which triggers the listener
            stateOnAction(LoadingAfterAction(componentState.code, isDelete = true))
        }
        is EditAction -> {
            // Editing branch: each keystroke emits a fresh EditAction with isError false, so an
            // error shown from an earlier attempt is cleared as soon as the user types.
            RowWithTitle(title = title) {
                // The label size comes from the margin_16 dimension converted to sp, and the label
                // turns red while componentState.isError is true.
                val loginContainerStyleBox = dimensionResourceToSp(DimenResources.margin_16)
                // The field shows componentState.code, so its text changes only when the caller
                // recomposes with the EditAction emitted by onValueChange. The apply button is
                // disabled for a null or empty code or while isError is true: code "" or isError
                // true both disable it.
                SpidInputText(
                    "",
                    value = componentState.code,
                    onValueChange = { newValue ->
                        stateOnAction(EditAction(newValue, isError = false))
                    },
                    labelStyle = if (componentState.isError) styleBoldRedCheckout(loginContainerStyleBox) else styleBoldGreyMedium(loginContainerStyleBox),
                    focusedBorderColor = colorResource(id = ColorRes.v2_primary_lavender),
                    cursorColor = colorResource(id = ColorRes.v2_primary_lavender),
                    textStyle = styleMediumGreyMedium(dimensionResourceToSp(DimenResources.margin_12)),
                    isError = componentState.isError,
                    errorText = componentState.errorMessage,
                    leadingIcon = { CouponIconBox() },
                    trailingIcon = {
                        bottomSheetButton(
                            text = stringResource(StringRes.cupon_apply),
                            height = dimensionResource(DimenResources.margin_32),
                            width = dimensionResource(DimenResources.margin_80),
                            enabled = !componentState.code.isNullOrEmpty() && !componentState.isError,
                            fontSize = dimensionResourceToSp(DimenResources.margin_14),
                            corner = dimensionResource(DimenResources.margin_8),
                            progressSize = dimensionResource(DimenResources.margin_15),
                            progressStroke = dimensionResource(DimenResources.margin_2),
                            modifier = Modifier.padding(end = dimensionResource(DimenResources.margin_8)),
                            contentPadding = PaddingValues(0.dp),
                            onClick = {
                                validateCouponListener(componentState.code, false)
                                stateOnAction(LoadingAfterAction(code=componentState.code))
                            }
                        )
                    }
                )
            }
        }
        is LoadingAfterAction -> {
            // Loading branch for both apply and removal: the input still shows the code, but with
            // a spinner as its trailing icon.
            RowWithTitle(title = title) {
                // Label and text sizes match the editing branch, so the field looks the same while
                // locked.
                val loginContainerStyleBox = dimensionResourceToSp(DimenResources.margin_16)
                val loginContainerStyle = dimensionResourceToSp(DimenResources.margin_12)
                // onValueChange ignores every change, so the code cannot be edited while the
                // request is pending.
                SpidInputText(
                    "",
                    onValueChange = {},
                    labelStyle = styleBoldGreyMedium(loginContainerStyleBox),
                    focusedBorderColor = colorResource(id = ColorRes.v2_primary_lavender),
                    cursorColor = colorResource(id = ColorRes.v2_primary_lavender),
                    textStyle = styleMediumGreyMedium(loginContainerStyle),
                    value = componentState.code,
                    leadingIcon = { CouponIconButton() },
                    trailingIcon = { CircularProgressIndicator() }
                )
            }
            // Only the delete path calls the listener here, with isDelete true. The apply path has
            // already called it from the button click with isDelete false, so isDelete false or
            // null skips a second call.
            if (componentState.isDelete == true)
                // Keyed on the code, so the listener runs once when this state first appears and
                // again only if the code changes, not on each recomposition with the same code.
                LaunchedEffect(componentState.code) {
                    validateCouponListener(componentState.code, true)
                }
        }
        is AddSuccessfulAction -> {
            // Applied-coupon branch: a card that shows the accepted code between a coupon icon and
            // a delete icon.
            RowWithTitle(title = title) {
                SpidCard(
                    cornerRadius = dimensionResource(DimenResources.margin_14),
                    modifier = Modifier.padding(top = dimensionResource(DimenResources.margin_8))
                ) {
                    // A null code is shown as an empty string. The same composition also emits
                    // DefaultAction further down.
                    val content = componentState.code.orEmpty()
                    // The row's height is fixed by margin_40, and its contents are vertically
                    // centred with horizontal padding on both sides.
                    Row(
                        modifier = Modifier
                            .height(dimensionResource(DimenResources.margin_40))
                            .padding(horizontal = dimensionResource(DimenResources.margin_8)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Color.Unspecified draws the coupon drawable with its own colours instead
                        // of tinting it.
                        Icon(
                            painter = painterResource(DrawableRes.ic_cupon_red),
                            contentDescription = "",
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .width(dimen24Dp())
                                .height(dimen24Dp())
                        )
                        // Gap between the coupon icon and the code text.
                        SpidSpacer(dimensionResource(DimenResources.margin_10))
                        // maxLines 1 keeps a long code on a single line. The text size reuses the
                        // margin_16 dp value as a number of sp.
                        Text(
                            text = content,
                            maxLines = 1,
                            style = styleBoldGreyMedium(dimensionResource(DimenResources.margin_16).value.sp)
                        )
                        // The weighted spacer takes up the remaining width, which pushes the
                        // delete icon to the end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        // Tapping emits DeleteAction with the current code. The Delete branch then
                        // turns that into LoadingAfterAction with isDelete true, and that state
                        // triggers the removal call to the listener.
                        Icon(
                            painter = painterResource(DrawableRes.ic_delete),
                            contentDescription = "",
                            tint = deleteIconColor,
                            modifier = Modifier
                                .width(dimen24Dp())
                                .height(dimen24Dp())
                                .clickable {
                                    //Delete code
                                    stateOnAction(DeleteAction(code=componentState.code))
                                }
                        )
                    }
                }
            }
            //Returning to Default state
            if(componentState.code==null){
                // This runs during composition, so it fires on every recomposition while the state
                // remains AddSuccessful with a null code, until the caller swaps in the new state.
                stateOnAction(DefaultAction())
            }
        }
    }
}
