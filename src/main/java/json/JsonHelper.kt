package json

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Writes and reads the app's models as JSON with Gson. fromJson throws on text that is not JSON
 * of that type.
 */
object JsonHelper {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)
}
