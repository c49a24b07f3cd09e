// Stand-in for the Stripe Android SDK (com.stripe.android): the global customer session. Starting one asks the
// provider for an ephemeral key at once and keeps the JSON it answers with; nothing is sent anywhere.
package com.stripe.android;

import android.content.Context;

public class CustomerSession {

    public static final String API_VERSION = "2020-03-02";

    private static CustomerSession instance;

    private String ephemeralKeyJson;

    private CustomerSession() {
    }

    public static void initCustomerSession(Context context, EphemeralKeyProvider keyProvider) {
        CustomerSession session = new CustomerSession();
        instance = session;
        keyProvider.createEphemeralKey(API_VERSION, new EphemeralKeyUpdateListener() {
            @Override
            public void onKeyUpdate(String stripeResponseJson) {
                session.ephemeralKeyJson = stripeResponseJson;
            }

            @Override
            public void onKeyUpdateFailure(int responseCode, String message) {
                session.ephemeralKeyJson = null;
            }
        });
    }

    /** @throws IllegalStateException if there is no session */
    public static CustomerSession getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CustomerSession was not initialized");
        }
        return instance;
    }

    public static void endCustomerSession() {
        instance = null;
    }

    /** The JSON the provider answered with, or null if none (yet). */
    public String getEphemeralKeyJson() {
        return ephemeralKeyJson;
    }
}
