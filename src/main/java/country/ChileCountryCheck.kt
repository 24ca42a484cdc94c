package country

import android.content.Context
import com.norvilio.reg.spid35app.util.LocaleUtils
import javax.inject.Inject

/**
 * Whether the app sells in Chile (the country_iso setting), where a document is always a RUT.
 */
class ChileCountryCheck @Inject constructor(private val context: Context) {
    fun isChile(): Boolean = LocaleUtils.getCurrentLocale(context).country == "CL"
}
