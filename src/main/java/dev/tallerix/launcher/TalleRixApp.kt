package dev.tallerix.launcher

import android.app.Application
import dev.tallerix.launcher.engine.AiRouter

class TalleRixApp : Application() {

    companion object {
        lateinit var instance: TalleRixApp
            private set
    }

    val aiRouter by lazy { AiRouter(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
