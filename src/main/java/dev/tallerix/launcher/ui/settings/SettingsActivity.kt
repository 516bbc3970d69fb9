package dev.tallerix.launcher.ui.settings

import android.os.Bundle
import androidx.activity.ComponentActivity

/** Opened by the home screen's gear. */
class SettingsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
