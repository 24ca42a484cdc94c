/*
 * Drives handleScheduleEvent of NotifyAlarmBaseFragment through a subclass that counts
 * onScheduleClosed calls. Its dependencies are taken from the application's core component. Store
 * schedule intents are sent in turn with no code, 7, 4 and 3. After each one the test checks the
 * close count and the home-deprecated flag in shared preferences: only 4 closes the store and only
 * 3 sets the flag.
 */
package com.norvilio.reg.spid35app.kit

import android.content.Context
import android.content.Intent
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SharedPreferencesCommon
import usecase.SetIsHomeDeprecatedUseCase

@RunWith(RobolectricTestRunner::class)
class ScheduleEventTest {

    class Screen : NotifyAlarmBaseFragment() {
        var closed = 0
        override fun onScheduleClosed() {
            closed++
        }
        /**
         * The extra is added only for a non-null code, so receive(null) exercises an intent that
         * carries no schedule code.
         */
        fun receive(code: Int?) = handleScheduleEvent(
            Intent("com.norvilio.reg.spid35app.action.STORE_SCHEDULE_EVENT").apply {
                code?.let { putExtra("com.norvilio.reg.spid35app.extra.STORE_SCHEDULE", it) }
            }
        )
    }

    @Test
    fun scheduleCodesDeprecateTheHomeOrCloseTheStore() {
        val app = RuntimeEnvironment.getApplication()
        // The test application must implement CoreComponentProvider, or this cast throws.
        val core = (app as CoreComponentProvider).provideCoreComponent()
        // The fragment is never attached, so the fields handleScheduleEvent relies on are assigned
        // by hand.
        val screen = Screen().apply {
            commonCart = core.cartFacade()
            setIsHomeDeprecatedUseCase = SetIsHomeDeprecatedUseCase(core.repository())
        }
        // Reads the flag straight from shared preferences, with false when it was never written.
        fun homeDeprecated() = SharedPreferencesCommon.of(app as Context)
            .getBoolean("com.norvilio.reg.spid35app.data.cache.sharedPreferences.isHomeDeprecated", false)

        screen.receive(null)
        screen.receive(7)
        assertEquals(false, homeDeprecated())
        assertEquals(0, screen.closed)
        screen.receive(4)
        assertEquals(1, screen.closed)
        assertEquals(false, homeDeprecated())
        screen.receive(3)
        assertEquals(true, homeDeprecated())
        assertEquals(1, screen.closed)
    }
}
