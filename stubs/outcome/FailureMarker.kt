// Shell for the stdlib's internal Result.Failure, named so by the decompiled
// app.mainthread.MainThreadHandlers; no job runs through it.
package outcome

class FailureMarker
