package dev.tallerix.launcher

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import dev.tallerix.launcher.api.LocalApiServer
import dev.tallerix.launcher.engine.AiRouter
import dev.tallerix.launcher.engine.RoutineScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalleRixApp : Application() {

    companion object {
        lateinit var instance: TalleRixApp
            private set
    }

    val aiRouter by lazy { AiRouter(this) }

    private val apiServer by lazy { LocalApiServer(aiRouter, System.getProperty("tallerix.api.port", "8080").toInt()) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // RoutineExecutor posts its notifications on this channel.
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            NotificationChannel("tallerix_routines", "Routines", NotificationManager.IMPORTANCE_DEFAULT)
        )
        // A reboot or a force stop clears the alarms, and the app is started afresh then, so each start sets them again.
        CoroutineScope(Dispatchers.IO).launch { RoutineScheduler(this@TalleRixApp).rescheduleAll() }
        // The local HTTP API runs for as long as the app does.
        CoroutineScope(Dispatchers.IO).launch { apiServer.start() }
    }

    override fun onTerminate() {
        apiServer.stop()
        super.onTerminate()
    }
}
