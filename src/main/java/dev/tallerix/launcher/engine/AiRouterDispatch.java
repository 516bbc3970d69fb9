package dev.tallerix.launcher.engine;

import kotlin.jvm.functions.Function0;

/**
 * Lazy supplier over one AiRouter. Variants 0 to 2 pick prefs, intent executor or Sarvam provider,
 * and any other value returns cloud.
 */
public final class AiRouterDispatch implements Function0 {
    public final int variant;
    public final AiRouter router;

    public AiRouterDispatch(AiRouter aiRouter, int i) {
        this.variant = i;
        this.router = aiRouter;
    }

    @Override
    public final Object invoke() {
        AiRouter aiRouter = this.router;
        switch (this.variant) {
            case 0:
                return AiRouter.prefsOf(aiRouter);
            case 1:
                return AiRouter.intentExecutorOf(aiRouter);
            case 2:
                return AiRouter.sarvamProviderOf(aiRouter);
            default:
                return AiRouter.cloudOf(aiRouter);
        }
    }
}
