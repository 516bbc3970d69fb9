package app.ui

import J.x1_2
import M.p_2
import t.Q_2

object LogoutButtonContent : (Q_2, p_2, Int) -> Unit {
    override fun invoke(p1: Q_2, p2: p_2, p3: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p3 and 0x11) == 16 && p2.x()) {
            p2.L()
        } else {
            // Shows the fixed "Logout" text. Every other argument is passed as null, zero or
            // false.
            x1_2.b(
                "Logout", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0,
                131070,
            )
        }
    }
}
