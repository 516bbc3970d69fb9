/*
 * Zero-argument lambda that returns the captured list.
 */
package app.model;

import java.util.ArrayList;

/** Supplies a captured list through a zero-arg lambda. */
public final class ListSupplierLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ArrayList items;

    public ListSupplierLambda(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override public Object invoke() {
        // Every kind returns the same captured instance rather than a copy, so callers see and
        // share changes to that list.
        switch (this.kind) {
            case 0:
                return this.items;
            case 1:
                return this.items;
            default:
                return this.items;
        }
    }
}
