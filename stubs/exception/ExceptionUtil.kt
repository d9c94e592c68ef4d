// Stand-in for the UBA client core (not served): an exception as text.
package exception

object ExceptionUtil {
    fun stackTraceToString(e: Throwable): String = e.stackTraceToString()
}
