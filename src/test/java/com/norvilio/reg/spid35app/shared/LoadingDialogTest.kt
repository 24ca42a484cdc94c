package com.norvilio.reg.spid35app.shared

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The loading indicator of a screen: shown once however often it is asked, and gone after a hide,
 * even one that comes before the show has run.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

    @Test
    fun showsOnceAndHides() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        val loading = LoadingDialogFragment()

        loading.showLoading(manager)
        loading.showLoading(manager)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, manager.fragments.count { it is LoadingDialogFragment })

        loading.hideLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.findFragmentByTag(LoadingDialogFragment.TAG))

        loading.showLoading(manager)
        loading.hideLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.findFragmentByTag(LoadingDialogFragment.TAG))
    }
}
