package dev.tallerix.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.lambda.HomeContent
import app.login.otp.LoginScreen
import core.AppContainer
import dev.tallerix.launcher.ui.settings.SettingsActivity

/** The launcher's home: MAIN/LAUNCHER and HOME. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Signed out, the app opens at sign-in; a verified code leads home, and so does the way
            // round it to one's own API key (for this run of the app).
            val signedIn = remember { mutableStateOf(AppContainer.get().cloud.isLoggedIn()) }
            val openSettings = { startActivity(Intent(this, SettingsActivity::class.java)) }
            if (signedIn.value) HomeContent(onOpenSettings = openSettings)
            else LoginScreen(onVerified = { signedIn.value = true }, onOpenKeys = { signedIn.value = true; openSettings() })
        }
    }
}
