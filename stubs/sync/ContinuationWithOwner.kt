// Shell for the continuation of kotlinx.coroutines' Mutex that carries its lock owner (a private
// class), which a decompiled PreferenceLambda branch names; no job runs through it.
package sync

class ContinuationWithOwner(@JvmField val owner: Any?)
