// Shell for R8-named internals of Typesafe Config's includer and path map that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package config

import settings.ConfigNode
import settings.IncludeContext

interface Includer {
    fun include(name: String, context: IncludeContext): ConfigNode
}

interface IncludeSource {
    fun load(name: String): ConfigNode?

    companion object {
        val NONE: SourceOrigin get() = TODO()
    }
}

class SourceOrigin

class MissingInclude(name: String, message: String, context: IncludeContext) : ConfigNode

object Trace {
    fun enabled(): Boolean = TODO()
    fun log(message: String): Unit = TODO()
}

class Path

class Entry

class Bucket {
    fun find(path: Path): Any? = TODO()
}

class Table {
    val buckets: Array<Bucket?> get() = TODO()
}
