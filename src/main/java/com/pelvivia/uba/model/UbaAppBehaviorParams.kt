/*
 * Collects the fields of one behavior event through chained setters, each returning the same
 * instance so calls can be strung together. Extra key-value properties go into a map that is
 * created only when the first one is added, so getProps returns null until then. getEventType
 * turns the unknown type into an empty string, so readers never see the word unknown.
 */
package com.pelvivia.uba.model

class UbaAppBehaviorParams {

    /**
     * Stays null until addProp first runs. A later value for the same key overwrites the earlier
     * one.
     */
    private var props: HashMap<String, Any>? = null

    private var _eventType: BehaviorType = BehaviorType.unknown
    private var _page: String = ""
    private var _module: String = ""
    private var _elemTitle: String = ""
    private var _elemType: String = ""
    private var _elemCatalog: String = ""
    private var _elemLocation: String = ""
    private var _itemId: String = ""
    private var _pageSource: String = ""
    /**
     * Defaults to "app", while the other string fields start empty.
     */
    private var businessodule: String = "app"


    fun addProp(key: String, value: Any): UbaAppBehaviorParams {
        if (props == null) props = hashMapOf()
        props!![key] = value
        return this
    }

    fun addProps(map: Map<String, Any>?): UbaAppBehaviorParams {
        // Null or empty input changes nothing, so props stays null if nothing was added before.
        if (map == null || map.isEmpty()) return this
        for ((key, value) in map) {
            addProp(key, value)
        }
        return this
    }

    fun getBusinessModule() = businessodule

    fun getElemCatalog() = _elemCatalog

    fun getElemLocation() = _elemLocation

    fun getElemTitle() = _elemTitle

    fun getElemType() = _elemType

    /**
     * Returns the enum name for a known type: click gives "click", and unknown gives "".
     */
    fun getEventType() = if (_eventType == BehaviorType.unknown) "" else _eventType.name

    fun getItemId() = _itemId

    fun getModule() = _module

    fun getPage() = _page

    fun getPageSource() = _pageSource

    fun getProps(): Map<String, Any>? = props


    fun setBusinessModule(eventModule: String): UbaAppBehaviorParams {
        this.businessodule = eventModule
        return this
    }

    fun setElemCatalog(value: String): UbaAppBehaviorParams {
        this._elemCatalog = value
        return this
    }

    fun setElemLocation(value: String): UbaAppBehaviorParams {
        this._elemLocation = value
        return this
    }

    fun setElemTitle(value: String): UbaAppBehaviorParams {
        this._elemTitle = value
        return this
    }

    fun setElemType(value: String): UbaAppBehaviorParams {
        this._elemType = value
        return this
    }

    fun setEventType(value: BehaviorType): UbaAppBehaviorParams {
        this._eventType = value
        return this
    }

    fun setItemId(value: String): UbaAppBehaviorParams {
        this._itemId = value
        return this
    }

    fun setModule(value: String): UbaAppBehaviorParams {
        this._module = value
        return this
    }

    fun setPage(value: String): UbaAppBehaviorParams {
        this._page = value
        return this
    }

    fun setPageSource(value: String): UbaAppBehaviorParams {
        this._pageSource = value
        return this
    }
}
