/*
 * Keeps two composable lambdas that draw the same left-arrow image, one sized margin_24 and one
 * sized margin_32, for use as top app bar content. Each getter returns the one stored instance, so
 * every caller gets the same lambda object. Both images pass an empty contentDescription.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import resources.DimenResources
import resources.DrawableRes

object TopAppBarLambdas {

   private val topAppBarLambda1: @Composable () -> Unit = {
      Image(
         painter = painterResource(DrawableRes.ic_arrow_left_cherry),
         contentDescription = "",
         modifier = Modifier.size(dimensionResource(DimenResources.margin_24))
      )
   }

   private val topAppBarLambda2: @Composable () -> Unit = {
      Image(
         painter = painterResource(DrawableRes.ic_arrow_left_cherry),
         contentDescription = "",
         modifier = Modifier.size(dimensionResource(DimenResources.margin_32))
      )
   }

   fun getLambda1(): @Composable () -> Unit = topAppBarLambda1

   fun getLambda2(): @Composable () -> Unit = topAppBarLambda2
}
