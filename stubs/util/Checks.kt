// Shell for R8-outlined Netty utilities (ObjectUtil.checkNotNull, StringUtil.simpleClassName, PlatformDependent.hasUnsafe) that the decompiled io.netty.channel.q0_2 names; no job runs through it.
package util

object Checks {
    fun notNull(name: String, value: Any?): Unit = TODO()
}

object ClassNames {
    fun simpleName(type: Class<*>): String = TODO()
    fun simpleNameOf(value: Any?): String = TODO()
}

object PlatformSupport {
    fun hasUnsafe(): Boolean = TODO()
}
