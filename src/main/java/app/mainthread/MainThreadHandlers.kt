package app.mainthread

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import outcome.FailureMarker
import result.FailureResult

/**
 * Handlers for work on the main thread.
 */
object MainThreadHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    const val NO_VALUE = 0

    init {
        // A failed creation is turned into a failure marker and then into null
        val created: Any = try {
            MainThreadDispatcher(createAsyncHandler(Looper.getMainLooper()))
        } catch (e: Throwable) {
            FailureResult.createFailure(e)
        }
        val dispatcher = (if (created is FailureMarker) null else created) as MainThreadDispatcher?
    }

    /**
     * Calls the static Handler.createAsync(Looper) by reflection, so the receiver is null; if the
     * method is missing or throws, the exception reaches init, which turns it into a failure
     * marker.
     */
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler =
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
}
