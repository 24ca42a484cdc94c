package client

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Builds the HTTP client every Retrofit service starts from.
 */
object ApiClientProvider {

    private const val TIMEOUT_SECONDS = 30L

    fun createClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()
}
