// Shell for the stdlib's internal createFailure, named so by the decompiled
// app.mainthread.MainThreadHandlers; no job runs through it.
package result

object FailureResult {
    fun createFailure(exception: Throwable): Any = TODO()
}
