package dev.tallerix.launcher.engine.voice;

import kotlin.jvm.functions.Function0;

/**
 * Variant 0 creates the preferences object. Every other value creates the cloud client for the
 * same provider.
 */
public final class SarvamProviderDispatch implements Function0 {
    public final int variant;
    public final SarvamProvider provider;

    public SarvamProviderDispatch(SarvamProvider sarvamProvider, int i) {
        this.variant = i;
        this.provider = sarvamProvider;
    }

    @Override
    public final Object invoke() {
        SarvamProvider sarvamProvider = this.provider;
        switch (this.variant) {
            case 0:
                return SarvamProvider.createPrefs(sarvamProvider);
            default:
                return SarvamProvider.createCloudClient(sarvamProvider);
        }
    }
}
