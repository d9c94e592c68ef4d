package throwables

/**
 * A throwable as text: its class, message and stack trace.
 */
object ThrowableFormatter {
    @JvmStatic
    fun format(throwable: Throwable): String = throwable.stackTraceToString()
}
