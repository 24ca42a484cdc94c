/*
 * Supplies ready-made column content for the bank account screens: an empty-state icon, a title,
 * an info paragraph, a refund warning, a code label and an account-block notice. Each public value
 * is a ColumnScope composable lambda that only forwards to a private composable, so callers can
 * drop it into a column content slot. Since the lambdas live in an object, each read returns the
 * same instance. Text colors are read from AppColors during composition.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Bloques de contenido reutilizables para las pantallas de cuenta bancaria.
 */
object BankAccountComposeSingletons {
    /**
     * None of the private builders uses the ColumnScope receiver; it exists only so these lambdas
     * fit slots that expect column content.
     */
    val bankEmptyIconLambda: @Composable ColumnScope.() -> Unit =
        { BankAccountEmptyIconLambda() }

    val titleLambda: @Composable ColumnScope.() -> Unit =
        { BankAccountTitleLambda() }

    val infoLambda: @Composable ColumnScope.() -> Unit =
        { BankAccountInfoLambda() }

    val warningLambda: @Composable ColumnScope.() -> Unit =
        { BankAccountWarningLambda() }

    val codeLabelLambda: @Composable ColumnScope.() -> Unit =
        { BankAccountCodeLabelLambda() }

    val accountBlockTextLambda: @Composable ColumnScope.() -> Unit =
        { BankAccountBlockTextLambda() }

    @Composable
    private fun BankAccountEmptyIconLambda() {
        // The icon has a fixed 114 by 86 dp size, and Color.Unspecified as the tint keeps the
        // drawable's own colors instead of recoloring it.
        Icon(
            painter = painterResource(id = resources.DrawableRes.ic_bank_empty),
            contentDescription = "",
            modifier = Modifier
                .width(114.dp)
                .height(86.dp),
            tint = Color.Unspecified
        )
    }

    @Composable
    private fun BankAccountTitleLambda() {
        boldTitle(
            text = stringResource(id = resources.StringRes.add_bank_account_title),
            color = AppColors.textColor(),
            fontSize = 15.sp,
            fontFamily = HelveticaNeueFonts.helveticaNeueFamily
        )
    }

    @Composable
    private fun BankAccountInfoLambda() {
        // The text is centered and capped at nine lines, so longer text is cut instead of growing
        // the layout further.
        normalText(
            text = stringResource(resources.StringRes.bank_acount_info),
            textAlign = TextAlign.Center,
            fontSize = 15.sp,
            fontFamily = HelveticaNeueFonts.helveticaNeueFamily,
            color = AppColors.textColor(),
            maxLines = 9
        )
    }

    @Composable
    private fun BankAccountWarningLambda() {
        // The message is built from four consecutive styled spans that read as one sentence, with
        // the second and fourth spans in bold.
        AlertRichMessageIcon(
            icon = resources.DrawableRes.ic_warning,
            description = buildAnnotatedString {
                // Only this first span sets the Helvetica Neue family; the later spans leave
                // fontFamily unset.
                withStyle(
                    style = SpanStyle(
                        color = AppColors.textColor(),
                        fontSize = textSmall(),
                        fontFamily = HelveticaNeueFonts.helveticaNeueFamily
                    )
                ) {
                    append("Para estos reembolsos ")
                }
                withStyle(
                    style = SpanStyle(
                        color = AppColors.textColor(),
                        fontSize = textSmall(), fontWeight = FontWeight.Bold
                    )
                ) {
                    append("no se aceptan cuentas bipersonales, cuentas de tarjeta prepago ")
                }
                withStyle(
                    style = SpanStyle(
                        color = AppColors.textColor(),
                        fontSize = textSmall()
                    )
                ) {
                    // The comma belongs to this span and the next span starts with a space, so the
                    // words stay separated.
                    append("(Mach, Tenpo, Chek, etc.),")
                }
                withStyle(
                    style = SpanStyle(
                        color = AppColors.textColor(),
                        fontSize = textSmall(),
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(" Coopeuch, Banco Ripley o Banco Internacional.")
                }
            }
        )
    }

    @Composable
    private fun BankAccountCodeLabelLambda() {
        // Only the size and the text are passed, so every other setting comes from normalText's
        // defaults.
        normalText(
            fontSize = textMedium(),
            text = stringResource(id = resources.StringRes.forget_pass_code_didnt_recive_code_label)
        )
    }

    @Composable
    private fun BankAccountBlockTextLambda() {
        ClickableText(
            text = buildAnnotatedString {
                append("${stringResource(resources.StringRes.account_will_block_start)} ")
                // This range covers everything appended so far, which is the start text and its
                // trailing space.
                addStyle(
                    style = SpanStyle(
                        color = Color.Unspecified,
                        fontSize = textMedium()
                    ),
                    start = 0,
                    end = length
                )

                // Worked example: with a 10-character start text the builder holds 11 characters.
                // Appending a 6-character tries text plus a space brings it to 18, so the accent
                // span below runs from 10 to 18 and also covers the space at index 10. The start
                // index comes from a second stringResource lookup of the same text.
                append("${stringResource(resources.StringRes.account_will_block_tries)} ")
                // Resalta desde el final del texto inicial hasta el final de los intentos
                addStyle(
                    style = SpanStyle(
                        color = AppColors.accentColor(),
                        fontSize = textMedium(),
                        fontWeight = FontWeight.Bold,
                    ),
                    start = stringResource(resources.StringRes.account_will_block_start).length,
                    end = length
                )
                withStyle(
                    style = SpanStyle(
                        color = Color.Unspecified,
                        fontSize = textMedium()
                    )
                ) {
                    // The closing text has no trailing space and gets the plain style, so only the
                    // middle part is accented and bold.
                    append(stringResource(resources.StringRes.account_will_block))
                }
            },
            modifier = Modifier.padding(dimen20Dp()),
            onClick = BankAccountBlockTextClick
        )
    }

    private val BankAccountBlockTextClick: (Int) -> Unit = {
    }
}
