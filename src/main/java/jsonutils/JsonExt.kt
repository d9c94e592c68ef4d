package jsonutils

import org.json.JSONObject

/**
 * The map as a JSON object; toString() gives its JSON text.
 */
fun Map<*, *>.toJson(): JSONObject = JSONObject(this)
