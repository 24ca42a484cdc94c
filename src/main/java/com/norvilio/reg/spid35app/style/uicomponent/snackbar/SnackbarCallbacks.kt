package com.norvilio.reg.spid35app.style.uicomponent.snackbar

import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * The content of a [StatusSnackbar] has no animation of its own: the bar slides in and out whole.
 * It is the bar's nested callback type, the one StatusSnackbar's constructor names.
 */
@Suppress("DEPRECATION")
class ContentCallback : BaseTransientBottomBar.ContentViewCallback {
    override fun animateContentIn(delay: Int, duration: Int) {}

    override fun animateContentOut(delay: Int, duration: Int) {}
}

/**
 * The callback every [StatusSnackbar] carries; shown and dismissed need no extra work.
 */
class SnackbarCallback : BaseTransientBottomBar.BaseCallback<StatusSnackbar>()
