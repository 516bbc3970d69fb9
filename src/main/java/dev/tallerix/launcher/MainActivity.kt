package dev.tallerix.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.lambda.HomeContent
import dev.tallerix.launcher.ui.settings.SettingsActivity

/** The launcher's home: MAIN/LAUNCHER and HOME. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HomeContent(onOpenSettings = { startActivity(Intent(this, SettingsActivity::class.java)) })
        }
    }
}
