// Stand-in for the Stripe Android SDK (com.stripe.android): receives the ephemeral key from an EphemeralKeyProvider.
package com.stripe.android;

public interface EphemeralKeyUpdateListener {
    void onKeyUpdate(String stripeResponseJson);

    void onKeyUpdateFailure(int responseCode, String message);
}
