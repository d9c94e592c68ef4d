/*
 * Builds the parameters for one event: a module name that defaults to "app", an immediate flag,
 * and a parameter map created on first use. All three are set by chained setters that return the
 * same instance.
 */
package com.pelvivia.uba.model

class UbaEventParams {

    companion object {
        fun obtain(): UbaEventParams {
            return UbaEventParams()
        }
    }

    private var immediate: Boolean = false
    private var params: HashMap<String, Any>? = null
    private var eventModule: String = "app"


    fun getEventModule(): String {
        return eventModule
    }

    fun getParams(): Map<String, Any>? {
        return params
    }

    fun hasParamsKey(key: String): Boolean {
        // Returns false both when the map was never created and when the key is absent.
        return params?.containsKey(key) ?: false
    }

    fun isImmediate() = immediate

    fun setEventModule(eventModule: String): UbaEventParams {
        this.eventModule = eventModule
        return this
    }

    fun setImmediate(immediate: Boolean): UbaEventParams {
        this.immediate = immediate
        return this
    }

    fun setOneParams(key: String, value: Any): UbaEventParams {
        if (params == null) params = HashMap()
        params!![key] = value
        return this
    }

    fun setParams(params: HashMap<String, Any>?): UbaEventParams {
        // Entries are added one by one into this object's own map. An existing key takes the
        // passed value.
        if (params == null) return this
        for ((key, value) in params) {
            setOneParams(key, value)
        }
        return this
    }
}
