package kuaishou.plugin

/**
 * The log tag of the Kuaishou kit.
 */
object LogTag {
    fun tag(): String = "KuaishouKit"
}
