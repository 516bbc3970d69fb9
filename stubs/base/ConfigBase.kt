// Shell for the R8-merged library base class of the decompiled session.SessionConfig; no job runs
// through it.
package base

open class ConfigBase
