/*
 * Adapts a Kotlin Function0 to a Runnable: run invokes the stored action once and returns. Both
 * branches of the kind switch do the same thing, so kind makes no difference to what runs.
 */
package app.ui.layout;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public ActionRunnable(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
