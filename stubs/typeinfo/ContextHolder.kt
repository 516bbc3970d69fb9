// Shell for an R8-named library value holder that the decompiled app.eldania.ThunkFunction names;
// no job runs through it.
package typeinfo

class ContextHolder {
    fun resolve(): Any? = TODO()
}
