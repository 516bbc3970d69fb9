/*
 * Checks the screen tools against a real view tree. The activity's views are mirrored into an
 * accessibility node tree, which is handed to ScreenAutomationService as the active window.
 * runTool then reads the tree, types into it, taps it and navigates back. Node actions are routed
 * to the views, so the test can observe typed text and click counts directly.
 */
package dev.tallerix.launcher.engine

import android.accessibilityservice.AccessibilityService
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import dev.tallerix.launcher.engine.tools.ScreenAutomationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenToolsTest {

    /** The node tree the system would hand the service for [view]; actions go to the views. */
    private fun nodeOf(view: View): AccessibilityNodeInfo {
        @Suppress("DEPRECATION") val node = AccessibilityNodeInfo.obtain(view)
        view.onInitializeAccessibilityNodeInfo(node)
        // The listener sends every action performed on the node to its view, so clicks and text
        // entry change the real widgets.
        shadowOf(node).setOnPerformActionListener { action, args -> view.performAccessibilityAction(action, args) }
        if (view is ViewGroup) for (i in 0 until view.childCount) shadowOf(node).addChild(nodeOf(view.getChildAt(i)))
        return node
    }

    @Test
    fun screenToolsActOnTheActiveWindowThroughTheService() {
        assertFalse(runTool("read_screen").success)   // service not turned on

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var sent = 0
        val message = EditText(activity).apply { hint = "Message" }
        val layout = LinearLayout(activity).apply {
            addView(TextView(activity).apply { text = "Chat with Asha" })
            addView(message)
            addView(Button(activity).apply { text = "Send"; setOnClickListener { sent++ } })
        }
        activity.setContentView(layout)
        val service = Robolectric.buildService(ScreenAutomationService::class.java).create()
        shadowOf(service.get()).setRootInActiveWindow(nodeOf(layout))
        try {
            // The layout itself is not listed, only its three children, indexed in child order;
            // the empty EditText shows its hint, and the button's label appears as SEND.
            assertEquals("Screen of dev.tallerix.launcher (3 elements):\n[0] TextView: \"Chat with Asha\"\n" +
                "[1] EditText: \"Message\" (clickable, editable)\n[2] Button: \"SEND\" (clickable)", runTool("read_screen").content)

            assertTrue(runTool("type_text", """{"text":"On my way","field_hint":"message"}""").success)
            assertEquals("On my way", message.text.toString())
            // Lowercase send matches SEND, and the hint lookup above took message for Message, so
            // both lookups ignore case.
            assertTrue(runTool("tap_element", """{"text":"send"}""").success)
            assertTrue(runTool("tap_element", """{"index":2}""").success)
            // Two successful taps, one by text and one by index 2, each ran the click listener
            // once.
            assertEquals(2, sent)
            assertFalse(runTool("tap_element", """{"text":"Delete"}""").success)

            assertTrue(runTool("press_back").success)
            assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service.get()).globalActionsPerformed)
        } finally {
            service.destroy()
        }
    }
}
