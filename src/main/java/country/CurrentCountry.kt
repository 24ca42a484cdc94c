package country

import android.content.Context
import com.norvilio.reg.spid35app.util.LocaleUtils
import javax.inject.Inject

/**
 * Whether the app sells in Argentina (the country_iso setting).
 */
class IsArgentinaCurrentCountry @Inject constructor(private val context: Context) {
    fun execute(): Boolean = LocaleUtils.getCurrentLocale(context).country == "AR"
}

/**
 * Whether the app sells in Brazil (the country_iso setting).
 */
class IsBrazilCurrentCountry @Inject constructor(private val context: Context) {
    fun execute(): Boolean = LocaleUtils.getCurrentLocale(context).country == "BR"
}
