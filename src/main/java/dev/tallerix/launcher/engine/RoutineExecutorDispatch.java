/*
 * Deferred provider over a RoutineExecutor that fetches the intent executor, cloud or database
 * dependency through a static accessor when invoke runs. The variant fixed at construction selects
 * which one.
 */
package dev.tallerix.launcher.engine;

import kotlin.jvm.functions.Function0;

public final class RoutineExecutorDispatch implements Function0 {
    public final int variant;
    public final RoutineExecutor executor;

    public RoutineExecutorDispatch(RoutineExecutor executor, int variant) {
        this.variant = variant;
        this.executor = executor;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RoutineExecutor.intentExecutorOf(executor);
            case 1:
                return RoutineExecutor.cloudOf(executor);
            // Variant 2 and every value outside 0 and 1 reach the database accessor.
            default:
                return RoutineExecutor.dbOf(executor);
        }
    }
}
