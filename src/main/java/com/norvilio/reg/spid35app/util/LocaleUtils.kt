package com.norvilio.reg.spid35app.util

import android.content.Context
import com.norvilio.reg.spid35app.R
import java.util.Locale

/**
 * The locale of the country the app sells in (the country_iso setting), in Spanish.
 */
object LocaleUtils {
    fun getCurrentLocale(context: Context): Locale = Locale("es", context.getString(R.string.country_iso))
}
