package dev.tallerix.launcher

import android.app.Application

class TalleRixApp : Application() {

    companion object {
        lateinit var instance: TalleRixApp
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
