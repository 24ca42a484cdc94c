/*
 * Shows three Compose-backed dialog fragments in one activity and checks that each renders the
 * composable it was made with and whether it can be cancelled. Each show is followed by 500 ms of
 * main looper time, so the fragment transaction and the first composition have run before
 * requireView and semanticsTexts read the view. The three fragments use distinct tags and stay in
 * the same manager together.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Robolectric supplies a real activity and main looper for the fragments.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeDialogsTest {

    @Test
    fun bottomSheetsShowTheContentTheyWereMadeWith() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The content lambda is handed in at creation and is the only text expected in the sheet.
        val sheet = ComposeBottomSheet.newInstance { Text("Eliminar tarjeta") }
        sheet.show(activity.supportFragmentManager, "bottom")
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(listOf("Eliminar tarjeta"), semanticsTexts(sheet.requireView()))
        // The plain sheet can be cancelled. The action sheet and this one, created with false,
        // cannot.
        assertTrue(sheet.isCancelable)

        // The action sheet asks for a choice: only its own buttons close it.
        val action = ActionBottomSheetDialog.newInstance { Text("Confirmar") }
        action.show(activity.supportFragmentManager, "action")
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(listOf("Confirmar"), semanticsTexts(action.requireView()))
        assertFalse(action.isCancelable)

        val terms = BottomSheetComposeDialog.newInstance(false) { Text("Accesibilidad") }
        terms.show(activity.supportFragmentManager, "terms")
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(listOf("Accesibilidad"), semanticsTexts(terms.requireView()))
        assertFalse(terms.isCancelable)
    }
}
