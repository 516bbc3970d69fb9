// Shell for an R8-named library state type that the decompiled app.eldania.ThunkFunction names; no
// job runs through it.
package request

class ScreenState
