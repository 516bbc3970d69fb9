/*
 * Deferred provider over an AiRouter that fetches one of its dependencies through a static
 * AiRouter accessor only when invoke runs. The variant chosen at construction selects the
 * dependency.
 */
package dev.tallerix.launcher.engine;

import kotlin.jvm.functions.Function0;

public final class AiRouterDispatch implements Function0 {
    public final int variant;
    public final AiRouter router;

    public AiRouterDispatch(AiRouter router, int variant) {
        this.variant = variant;
        this.router = router;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AiRouter.prefsOf(router);
            case 1:
                return AiRouter.intentExecutorOf(router);
            case 2:
                return AiRouter.sarvamProviderOf(router);
            // Variant 3 and every value outside 0 to 2, negatives included, return the cloud
            // dependency without error.
            default:
                return AiRouter.cloudOf(router);
        }
    }
}
