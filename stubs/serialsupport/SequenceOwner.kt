// Shell for an R8-named library type whose elements the decompiled app.eldania.ThunkIterable
// iterates; no job runs through it.
package serialsupport

interface SequenceOwner
