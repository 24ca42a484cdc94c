package ssl

import android.content.Context
import com.norvilio.reg.spid35app.network.SslData
import preferences.SharedPreferencesCommon
import javax.inject.Inject

/**
 * Reads the stored SSL key (a certificate pin) for ApiFactory.
 */
class GetSslUseCase @Inject constructor() {

    fun get(context: Context, sslKey: String): SslData =
        SslData(SharedPreferencesCommon.of(context).getString(sslKey, "").orEmpty())
}
