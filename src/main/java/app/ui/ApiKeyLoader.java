/*
 * Runs when a provider is chosen. It marks that provider as selected, loads the API key saved for
 * it into the key state, and then sets expanded to false. All five fields are fixed at
 * construction, so each instance serves exactly one provider.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ApiKeyLoader implements Function0 {
    public final MutableState apiKey;
    public final MutableState selectedProvider;
    public final MutableState expanded;
    public final SharedPreferences preferences;
    public final String provider;

    public ApiKeyLoader(String provider, SharedPreferences preferences, MutableState selectedProvider, MutableState apiKey, MutableState expanded) {
        this.provider = provider;
        this.preferences = preferences;
        this.selectedProvider = selectedProvider;
        this.apiKey = apiKey;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        this.selectedProvider.setValue(this.provider);
        // Keys are per provider, so provider x reads api_key_x; a missing entry yields the empty
        // default.
        String key = "api_key_" + this.provider;
        String storedKey = this.preferences.getString(key, "");
        if (storedKey == null) {
            storedKey = "";
        }
        this.apiKey.setValue(storedKey);
        this.expanded.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
