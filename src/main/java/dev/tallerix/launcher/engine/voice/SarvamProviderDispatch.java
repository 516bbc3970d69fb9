/*
 * Deferred factory over a SarvamProvider that creates either its preferences or its cloud client
 * through static SarvamProvider methods when invoke runs, as chosen by the variant.
 */
package dev.tallerix.launcher.engine.voice;

import kotlin.jvm.functions.Function0;

public final class SarvamProviderDispatch implements Function0 {
    public final int variant;
    public final SarvamProvider provider;

    public SarvamProviderDispatch(SarvamProvider provider, int variant) {
        this.variant = variant;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SarvamProvider.createPrefs(provider);
            // Every variant other than 0, negatives included, creates the cloud client.
            default:
                return SarvamProvider.createCloudClient(provider);
        }
    }
}
