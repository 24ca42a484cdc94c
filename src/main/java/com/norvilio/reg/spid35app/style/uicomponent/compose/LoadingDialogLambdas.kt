/*
 * Supplies the loading dialog content: a Lottie animation read from a raw resource, looped forever
 * in a square sized by a dimension resource.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import resources.DimenResources
import resources.RawRes

object LoadingDialogLambdas {

    @Suppress("ktlint:standard:function-naming")
    val loadingContent: @Composable () -> Unit = {
        val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(
            RawRes.spid_loader))
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(dimensionResource(id = DimenResources.margin_200)),
            iterations = LottieConstants.IterateForever
        )
    }
}
