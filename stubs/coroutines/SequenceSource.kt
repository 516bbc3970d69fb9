// Shell for the R8-named suspend-lambda type of a sequence builder block, as the decompiled
// app.eldania.ThunkIterator casts to it; no job runs through it.
package coroutines

interface SequenceSource
