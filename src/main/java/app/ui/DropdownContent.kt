package app.ui

import A.I_2
import A.U_2
import J.P0_2
import J.k0_2
import J.n0_2
import M.b0_2
import M.p_2
import Y.n_2
import app.common.FocusRequesterFactory
import app.lambda.ContentCallback
import app.lambda.MenuExpandAction
import app.lambda.MenuItemLabelContent
import app.lambda.MenuItemSelectAction
import p0.x_2

class DropdownContent(
    val items: ArrayList<Pair<String, String>>,
    val selectedState: b0_2,
    val expandedState: b0_2,
    val textState: b0_2,
    val kind: Int,
) : (Any?, p_2, Int) -> Unit {
    override fun invoke(p1: Any?, p2: p_2, p3: Int) {
        // Kind 0 renders one menu entry per item. Any other kind renders the field and the menu,
        // and passes a kind-0 instance as the menu's content.
        when (kind) {
            0 -> {
                if ((p3 and 0x11) == 16 && p2.x()) {
                    p2.L()
                } else {
                    for ((id, name) in items) {
                        val content = U.f.b(-468729088, MenuItemLabelContent(1, name), p2)
                        // Remembered click action, recreated when the item id changes
                        p2.Q(-225625337)
                        val changed = p2.f(id)
                        var onClick: Any? = p2.G()
                        // A new select action is built and stored when the id changed or nothing
                        // has been remembered yet.
                        if (changed || onClick === M.l_2.a) {
                            onClick = MenuItemSelectAction(id, selectedState, expandedState, textState, 2)
                            p2.a0(onClick)
                        }
                        p2.p(false)
                        J.o_2.a(content, onClick as () -> Unit, null, null, null, false, null, null, null, p2, 6)
                    }
                }
            }
            else -> {
                // Non-zero kinds require p1 to be a k0_2. Any other value throws
                // ClassCastException.
                val type1 = p1 as k0_2
                // Record whether the scope argument changed
                val dirty = if ((p3 and 6) == 0) {
                    p3 or (if (if ((p3 and 8) == 0) p2.f(type1) else p2.h(type1)) 4 else 2)
                } else {
                    p3
                }
                if ((dirty and 0x13) != 18 || !p2.x()) {
                    // Falls back to "Auto-detect" when no item's first value matches the selected
                    // value, including when items is empty.
                    val label = items.find { it.first == selectedState.value as String }?.second ?: "Auto-detect"
                    val modifier = n_2.k
                    val modifier1 = androidx.compose.ui.focus.a_2.a(
                        androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                        type1.a,
                    )
                    val handler = I_2(1, type1.g, type1.h, type1.b)
                    val clickable = x_2.a(modifier, handler, n0_2(handler, null))
                    val composable = U_2(type1.b, type1.c, type1.d, type1.e, handler, type1.f_2)
                    val modifier3 = modifier1.g(C0.j_2.a(clickable, false, composable))

                    val empty = M.l_2.a
                    p2.Q(1025598405)
                    var onValueChange: Any? = p2.G()
                    // This value has no change key, so it is created once and then reused on every
                    // recomposition.
                    if (onValueChange === empty) {
                        onValueChange = FocusRequesterFactory(3)
                        p2.a0(onValueChange)
                    }
                    p2.p(false)
                    P0_2.a(
                        label, onValueChange as (String) -> Unit, modifier3, false, true, null,
                        ExposedDropdownDefaults.label, null, null,
                        U.f.b(-832433360, ContentCallback(expandedState, 3), p2), null, null,
                        ExposedDropdownDefaults.supportingText, false, null, null, null, false, 0, 0, null, null, null,
                        p2, 806903856, 384, 0, 8383912,
                    )
                    val expanded = expandedState.value as Boolean
                    p2.Q(1025619623)
                    var onDismiss: Any? = p2.G()
                    // The dismiss action is created once, because only the empty marker triggers
                    // its creation.
                    if (onDismiss === empty) {
                        onDismiss = MenuExpandAction(expandedState, 16)
                        p2.a0(onDismiss)
                    }
                    p2.p(false)
                    // (dirty shl 3) and 0x70 shifts the scope change bits. For example, 4 becomes
                    // 32 and 2 becomes 16.
                    type1.a(
                        expanded, onDismiss as () -> Unit, null, null, false, null, 0L, 0.0f, 0.0f, null,
                        U.f.b(-1616862729, DropdownContent(items, selectedState, expandedState, textState, 0), p2),
                        p2, 48, 6 or ((dirty shl 3) and 0x70),
                    )
                } else {
                    p2.L()
                }
            }
        }
    }
}
