// Stand-in for the UBA client core (not served): the account the events carry when the host gives none, and its
// error reporter.
package support

import logging.ErrorLog

open class DefaultAccountInfo {
    open fun getChannel(): String = ""

    open fun getPassId(): Int = 0

    open fun isLogin(): Boolean = false

    open fun isTourist(): Boolean = false
}

object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable, tag: String, cause: Throwable, extra: String) = ErrorLog.report(error, tag, cause, extra)
}
