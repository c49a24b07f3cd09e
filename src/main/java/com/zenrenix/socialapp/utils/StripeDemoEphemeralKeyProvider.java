package com.zenrenix.socialapp.utils;

import com.stripe.android.EphemeralKeyProvider;
import com.stripe.android.EphemeralKeyUpdateListener;

/**
 * Hands Stripe the ephemeral key JSON the server already sent, instead of fetching one.
 */
public class StripeDemoEphemeralKeyProvider implements EphemeralKeyProvider {
    private final String rawKeyJson;

    public StripeDemoEphemeralKeyProvider(String rawKeyJson) {
        this.rawKeyJson = rawKeyJson;
    }

    @Override
    public void createEphemeralKey(String apiVersion, EphemeralKeyUpdateListener keyUpdateListener) {
        // apiVersion is ignored. The same JSON is handed over on every call.
        keyUpdateListener.onKeyUpdate(rawKeyJson);
    }
}
