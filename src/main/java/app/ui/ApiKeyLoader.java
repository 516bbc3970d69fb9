package app.ui;

import M.b0_2;

import N2.a_2;

import android.content.SharedPreferences;

import z2.z_2;

/**
 * Selecting a provider records it, loads that provider's stored key and sets expanded to false.
 */
public final class ApiKeyLoader implements a_2 {
    public final b0_2 apiKey;
    public final b0_2 selectedProvider;
    public final b0_2 expanded;
    public final SharedPreferences preferences;
    public final String provider;

    public ApiKeyLoader(String provider, SharedPreferences preferences, b0_2 selectedProvider, b0_2 apiKey, b0_2 expanded) {
        this.provider = provider;
        this.preferences = preferences;
        this.selectedProvider = selectedProvider;
        this.apiKey = apiKey;
        this.expanded = expanded;
    }

    @Override // N2.a_2
    public final Object invoke() {
        this.selectedProvider.setValue(this.provider);
        // Keys are stored per provider as "api_key_" followed by the provider string.
        String key = "api_key_" + this.provider;
        String string = this.preferences.getString(key, "");
        // A missing entry and a null result both leave the key field empty.
        if (string == null) {
            string = "";
        }
        this.apiKey.setValue(string);
        this.expanded.setValue(Boolean.FALSE);
        return z_2.a;
    }
}
