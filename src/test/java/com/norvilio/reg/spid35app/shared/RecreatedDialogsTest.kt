/*
 * Recreates an activity under Robolectric and checks that dialogs restored by its fragment manager
 * still respond to their buttons. The shared recreate helper drains the main looper before and
 * after recreation. The first drain commits pending fragment transactions, so the dialog is part
 * of the saved state. The second drain brings the restored fragments up before they are looked up.
 * Each test looks dialogs up again through controller.get(), because recreation replaces the
 * activity instance.
 */
package com.norvilio.reg.spid35app.shared

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.norvilio.reg.spid35app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import nointernet.NoInternetDialog
import nointernet.NoInternetDialogCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionExpiredHandler
import sessiondialog.SessionExpiredDialog

/**
 * Dialogs that the system recreates with their activity lose the callbacks that their screen gave
 * them; the user must still get out of them, or on with them.
 */
@RunWith(RobolectricTestRunner::class)
class RecreatedDialogsTest {

    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own
     * activity.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()

    /**
     * Runs queued main-thread work, including fragment transactions committed asynchronously.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun recreate() {
        idle()
        controller.recreate()
        idle()
    }

    @Test
    fun aRecreatedNoInternetDialogClosesOnRetry() {
        // The callback does nothing. The restored dialog is built by the system rather than by
        // newInstance, and it must close on its own.
        NoInternetDialog.newInstance("Sin conexión", "Reintentar", object : NoInternetDialogCallback {
            override fun onRetryClicked() = Unit
        }).showDialog(controller.get().supportFragmentManager)
        recreate()
        // single() fails if the dialog was not restored or appears twice.
        val restored = controller.get().supportFragmentManager.fragments.filterIsInstance<NoInternetDialog>().single()
        restored.requireView().findViewById<View>(R.id.btnActionFirst).performClick()
        idle()
        // After the click, no NoInternetDialog is left in the manager.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is NoInternetDialog })
    }

    @Test
    fun aRecreatedSessionExpiredDialogSignsInThroughTheScreenThatShowsItAgain() {
        var signIns = 0
        // Each call builds a fresh screen with no dialog reference, as a screen looks after its
        // recreation. Every screen adds to the same signIns counter.
        fun screen() = object : SessionExpiredHandler<Unit>, CoroutineScope by MainScope() {
            override var sessionExpiredDialog: SessionExpiredDialog? = null
            override fun renderUiStates(uiState: Unit) = Unit
            override fun SessionExpiredHandler<*>.onSessionExpired() {
                signIns++
            }
        }
        screen().showSessionExpired(controller.get(), controller.get())
        recreate()
        // The recreated screen renders its expired session again, as its LiveData hands it over.
        screen().showSessionExpired(controller.get(), controller.get())
        idle()
        val dialogs = controller.get().supportFragmentManager.fragments.filterIsInstance<SessionExpiredDialog>()
        assertEquals(1, dialogs.size)
        // The click has to reach onSessionExpired exactly once, even though the dialog outlived
        // the screen that first showed it.
        dialogs.single().requireView().findViewById<View>(R.id.btnFirst).performClick()
        assertEquals(1, signIns)
    }
}
