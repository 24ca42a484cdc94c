package api

import android.content.Context
import com.norvilio.reg.spid35app.network.SslData
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds a Retrofit service of type [T] over a client, a base URL and the SSL data.
 */
class ApiFactory<T> {

    /**
     * The pin in [sslData] is checked only for an https base URL.
     */
    fun create(
        client: OkHttpClient,
        service: Class<T>,
        context: Context,
        baseUrl: String,
        sslData: SslData
    ): T {
        val url = baseUrl.toHttpUrl()
        val httpClient = if (url.isHttps && sslData.pin.isNotEmpty()) {
            client.newBuilder()
                .certificatePinner(CertificatePinner.Builder().add(url.host, sslData.pin).build())
                .build()
        } else {
            client
        }
        return Retrofit.Builder()
            .baseUrl(url)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
