// Stand-in for the Stripe Android SDK (com.stripe.android): supplies the customer's ephemeral key JSON.
package com.stripe.android;

public interface EphemeralKeyProvider {
    void createEphemeralKey(String apiVersion, EphemeralKeyUpdateListener keyUpdateListener);
}
