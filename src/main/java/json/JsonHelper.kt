package json

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The app's JSON reader and writer (Gson with its defaults).
 */
object JsonHelper {

    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    /**
     * Parse failures are thrown to the caller.
     */
    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)
}
