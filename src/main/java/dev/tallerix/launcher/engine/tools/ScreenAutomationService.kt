/*
 * Publishes the running service through a static volatile reference, set in onCreate and cleared
 * in onDestroy, so tool code on other threads can reach its active window and global actions.
 */
package dev.tallerix.launcher.engine.tools

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent

/**
 * The accessibility service that lets the assistant see and act on the screen. It runs only
 * while the user has turned it on in Accessibility settings; [instance] is null otherwise.
 */
class ScreenAutomationService : AccessibilityService() {

    companion object {
        @Volatile
        var instance: ScreenAutomationService? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so that callers stop seeing an instance that is shutting
        // down.
        instance = null
        super.onDestroy()
    }

    // Screens are read on demand through rootInActiveWindow; events need no handling.
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}
}
