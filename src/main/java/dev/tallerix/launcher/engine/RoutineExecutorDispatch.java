package dev.tallerix.launcher.engine;

import kotlin.jvm.functions.Function0;

/**
 * Variant 0 looks up the intent executor and 1 the cloud. Every other value, negatives included,
 * looks up the database.
 */
public final class RoutineExecutorDispatch implements Function0 {
    public final int variant;
    public final RoutineExecutor executor;

    public RoutineExecutorDispatch(RoutineExecutor routineExecutor, int i) {
        this.variant = i;
        this.executor = routineExecutor;
    }

    @Override
    public final Object invoke() {
        RoutineExecutor routineExecutor = this.executor;
        switch (this.variant) {
            case 0:
                return RoutineExecutor.lookupIntentExecutor(routineExecutor);
            case 1:
                return RoutineExecutor.lookupCloud(routineExecutor);
            default:
                return RoutineExecutor.lookupDb(routineExecutor);
        }
    }
}
