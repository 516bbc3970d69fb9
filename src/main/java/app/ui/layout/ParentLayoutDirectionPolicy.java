package app.ui.layout;

import A2.C_2;

import t0.H;
import t0.I_2;
import t0.J_2;

import java.util.List;

public final class ParentLayoutDirectionPolicy implements H {
    public final LayoutOwner owner;
    public final Q0.k_2 layoutDirection;

    public ParentLayoutDirectionPolicy(LayoutOwner owner, Q0.k_2 layoutDirection) {
        this.owner = owner;
        this.layoutDirection = layoutDirection;
    }

    /**
     * Measuring has a side effect: it passes the direction to the owner, then reports a 0x0 size
     * so the node takes no space.
     */
    @Override // t0.H
    public final I_2 f(J_2 measureScope, List list, long constraints) {
        this.owner.setParentLayoutDirection(this.layoutDirection);
        return measureScope.m0(0, 0, C_2.k, PlaceholderLayout.DEFAULT);
    }
}
