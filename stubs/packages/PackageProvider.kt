// Shell for an R8-named kotlin-reflect Java package finder that the decompiled
// io.netty.channel.MergedCallbacks names; no job runs through it.
package packages

import names.FqName

interface PackageProvider {
    fun getPackages(fqName: FqName): Iterable<*>
}
