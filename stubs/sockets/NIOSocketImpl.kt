// Shell for Ktor's NIOSocketImpl and its R8-made lambda member f, which the decompiled
// app.eldania.ThunkFunction calls; Ktor 3.1.3's NIOSocketImpl has no such lambda, so this stands
// in for both. No job runs through it.
package sockets

class NIOSocketImpl {
    companion object {
        fun f(socket: NIOSocketImpl): Any? = TODO()
    }
}
