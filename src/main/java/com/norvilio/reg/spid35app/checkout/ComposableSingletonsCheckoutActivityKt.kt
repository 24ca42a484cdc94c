package com.norvilio.reg.spid35app.checkout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * Shared composable content blocks of the checkout screen.
 */
internal object ComposableSingletonsCheckoutActivityKt {
  /**
   * Greets "Android"; the content placed inside the surface.
   */
  public val `lambda-1`: @Composable () -> Unit = {
    Greeting("Android")
  }

  /**
   * A full-size surface in the theme's background colour holding [`lambda-1`].
   */
  public val `lambda-2`: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background,
        content = `lambda-1`
    )
  }

  /**
   * The app theme wrapping [`lambda-2`].
   */
  public val `lambda-3`: @Composable () -> Unit = {
    AppTheme(content = `lambda-2`)
  }

  /**
   * Greets "Android"; used by the preview.
   */
  public val `lambda-4`: @Composable () -> Unit = {
    Greeting("Android")
  }
}
