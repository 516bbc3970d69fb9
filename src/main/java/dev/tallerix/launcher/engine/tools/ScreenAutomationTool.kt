/*
 * Each public action fetches the active window's root afresh, so every call sees the current
 * screen and returns the shared not-enabled result when the service is not running. Nodes are
 * gathered by a recursive depth-first walk. readScreen and both tap methods use the same filtered
 * element list, while typing and scrolling search the unfiltered list. Taps climb to a clickable
 * ancestor before clicking, and every outcome is reported as an ActionResult with a message and,
 * on success, a short summary.
 */
package dev.tallerix.launcher.engine.tools

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Screen automation through [ScreenAutomationService]: reads the active window's elements and
 * taps, types and scrolls on them. Elements are numbered in tree order, the same way on every
 * call, so an index from readScreen names the same element in tapByIndex.
 */
class ScreenAutomationTool(private val context: Context) {

    /**
     * Returned by every action when either the service instance or its window root is absent.
     */
    private val notEnabled = ActionResult(false,
        "Screen automation is not enabled. Use enable_automation to open Accessibility settings and ask the user to turn on Lumen Assistant.")

    /**
     * Null both when the service is off and when the service has no active window root.
     */
    private fun root(): AccessibilityNodeInfo? = ScreenAutomationService.instance?.rootInActiveWindow

    /**
     * Prefers visible text, then content description, then hint. A node with none of these yields
     * "", which keeps it out of the element list unless it is clickable or editable.
     */
    private fun label(node: AccessibilityNodeInfo): String =
        (node.text ?: node.contentDescription ?: node.hintText ?: "").toString().trim()

    /** Every node, depth first. */
    private fun allNodes(root: AccessibilityNodeInfo): List<AccessibilityNodeInfo> {
        val out = mutableListOf<AccessibilityNodeInfo>()
        fun walk(node: AccessibilityNodeInfo) {
            out.add(node)
            // Children are visited in index order right after their parent, which fixes the
            // numbering that readScreen prints; null children are skipped.
            for (i in 0 until node.childCount) node.getChild(i)?.let { walk(it) }
        }
        walk(root)
        return out
    }

    /** The elements read_screen lists: those with a label, or that can be tapped or typed into. */
    private fun elements(root: AccessibilityNodeInfo) =
        allNodes(root).filter { label(it).isNotEmpty() || it.isClickable || it.isEditable }

    fun readScreen(): ActionResult {
        val root = root() ?: return notEnabled
        val items = elements(root)
        if (items.isEmpty()) return ActionResult(true, "The screen shows no readable elements.", "Read screen")
        val data = buildString {
            // packageName can be null, and the header then says "unknown app".
            appendLine("Screen of ${root.packageName ?: "unknown app"} (${items.size} elements):")
            items.forEachIndexed { i, node ->
                val kind = node.className?.toString()?.substringAfterLast('.') ?: "View"
                val flags = listOfNotNull(
                    "clickable".takeIf { node.isClickable }, "editable".takeIf { node.isEditable },
                    "scrollable".takeIf { node.isScrollable }
                )
                append("[$i] $kind")
                // Labels are cut to 100 characters in this listing only; tapElement still matches
                // against the full label.
                if (label(node).isNotEmpty()) append(": \"${label(node).take(100)}\"")
                if (flags.isNotEmpty()) append(" (${flags.joinToString(", ")})")
                appendLine()
            }
        }.trim()
        return ActionResult(true, data, "Read screen")
    }

    /** Taps the element whose text is [text] (or, failing that, contains it). */
    fun tapElement(text: String): ActionResult {
        val root = root() ?: return notEnabled
        val items = elements(root)
        // An exact case-insensitive match is tried over the whole list before any substring match.
        // So "OK" finds a button labelled "ok" even if an element labelled "Look" comes earlier.
        val node = items.firstOrNull { label(it).equals(text, ignoreCase = true) }
            ?: items.firstOrNull { label(it).contains(text, ignoreCase = true) }
            ?: return ActionResult(false, "No element with text '$text' on screen. Use read_screen to see what is there.")
        return click(node, "'$text'")
    }

    fun tapByIndex(index: Int): ActionResult {
        val root = root() ?: return notEnabled
        // The index refers to the list built now. If the screen changed since read_screen, the
        // same number may name a different element.
        val node = elements(root).getOrNull(index)
            ?: return ActionResult(false, "No element at index $index. Use read_screen to get current indexes.")
        return click(node, "element $index")
    }

    /** A label is often not clickable itself; the tap goes to its nearest clickable ancestor. */
    private fun click(node: AccessibilityNodeInfo, what: String): ActionResult {
        var target: AccessibilityNodeInfo? = node
        // Walks up the parents until it reaches a clickable node. When there is none, the walk
        // ends at null and the click goes to the original node.
        while (target != null && !target.isClickable) target = target.parent
        val ok = (target ?: node).performAction(AccessibilityNodeInfo.ACTION_CLICK)
        return if (ok) ActionResult(true, "Tapped $what.", "Tapped $what")
        else ActionResult(false, "Could not tap $what.")
    }

    /** Types into the field whose hint or label contains [fieldHint], else the focused (or first) field. */
    fun typeInField(text: String, fieldHint: String?): ActionResult {
        val root = root() ?: return notEnabled
        val fields = allNodes(root).filter { it.isEditable }
        val field = if (fieldHint != null) {
            // With a hint, the first field whose hint or label contains it, ignoring case, wins;
            // there is no fallback to the focused field.
            fields.firstOrNull { (it.hintText ?: "").contains(fieldHint, true) || label(it).contains(fieldHint, true) }
        } else {
            // Without a hint, the focused field is preferred, else the first editable node in tree
            // order.
            fields.firstOrNull { it.isFocused } ?: fields.firstOrNull()
        } ?: return ActionResult(false, "No input field${fieldHint?.let { " matching '$it'" } ?: ""} on screen.")
        val args = Bundle().apply {
            putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text)
        }
        // ACTION_SET_TEXT replaces the field's whole content instead of appending to it.
        return if (field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args)) {
            ActionResult(true, "Typed \"$text\".", "Typed text")
        } else ActionResult(false, "Could not type into the field.")
    }

    /** Scrolls the first scrollable container; "up" scrolls back, anything else forward. */
    fun scroll(direction: String): ActionResult {
        val root = root() ?: return notEnabled
        // Takes the first scrollable node in depth-first order, so an outer container wins over
        // one nested inside it.
        val container = allNodes(root).firstOrNull { it.isScrollable }
            ?: return ActionResult(false, "Nothing on this screen can scroll.")
        // Any direction other than "up", such as "down" or "left", scrolls forward.
        val action = if (direction.equals("up", ignoreCase = true)) AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD
            else AccessibilityNodeInfo.ACTION_SCROLL_FORWARD
        return if (container.performAction(action)) ActionResult(true, "Scrolled $direction.", "Scrolled $direction")
        else ActionResult(false, "Could not scroll $direction; the end may be reached.")
    }

    fun pressBack(): ActionResult {
        // Needs only the service, not a window root, so it still works when no root is available.
        val service = ScreenAutomationService.instance ?: return notEnabled
        return if (service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)) {
            ActionResult(true, "Pressed back.", "Pressed back")
        } else ActionResult(false, "Could not press back.")
    }

    fun openAccessibilitySettings() {
        // NEW_TASK is required because the stored context may not be an activity.
        context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
