/*
 * Sets a Compose content once in onCreate that invokes a SettingsScreenLambda built with this
 * activity and 1, passing the current composer and 0.
 */
package dev.tallerix.launcher.ui.settings

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.ui.SettingsScreenLambda

/** Opened by the home screen's gear. */
class SettingsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The settings screen in the theme; back finishes this activity.
        setContent { SettingsScreenLambda(this, 1)(currentComposer, 0) }
    }
}
