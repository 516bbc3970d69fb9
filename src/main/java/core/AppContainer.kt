package core

import app.api.AuthApiClient
import dev.tallerix.launcher.TalleRixApp

/** The app's shared services, for the screens that have no context of their own at hand. */
object AppContainer {
    fun get() = this

    /** The backend client (sign-in and the model) of the running app. */
    val cloud get() = AuthApiClient(TalleRixApp.instance)
}
