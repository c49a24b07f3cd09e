// Stand-in for the Stripe Android SDK (com.stripe.android.paymentsheet): no billing service is rebuilt. Presenting
// the sheet posts the answer to the callback on the main thread: Canceled (nothing paid), unless a test has set
// another answer with setNextResultForTest (used once, for the next presentation only). The app never calls it.
package com.stripe.android.paymentsheet;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

public class PaymentSheet {

    private static PaymentSheetResult nextResult;

    private final PaymentSheetResultCallback callback;

    /**
     * The activity is unused in this stub; the Stripe SDK registers a result launcher on it, so it
     * must be built before the activity starts.
     */
    public PaymentSheet(ComponentActivity activity, PaymentSheetResultCallback callback) {
        this.callback = callback;
    }

    /** For tests only: the answer of the next presentation (then back to Canceled). */
    public static void setNextResultForTest(PaymentSheetResult result) {
        nextResult = result;
    }

    /**
     * This stub ignores the client secret and the configuration.
     */
    public void presentWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration) {
        PaymentSheetResult result = nextResult != null ? nextResult : new PaymentSheetResult.Canceled();
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentSheetResult(result));
    }

    public interface PaymentSheetResultCallback {
        void onPaymentSheetResult(PaymentSheetResult result);
    }

    public static class Configuration {
        private final String merchantDisplayName;
        private final boolean allowsDelayedPaymentMethods;

        private Configuration(Builder builder) {
            this.merchantDisplayName = builder.merchantDisplayName;
            this.allowsDelayedPaymentMethods = builder.allowsDelayedPaymentMethods;
        }

        public String getMerchantDisplayName() {
            return merchantDisplayName;
        }

        public boolean getAllowsDelayedPaymentMethods() {
            return allowsDelayedPaymentMethods;
        }

        public static class Builder {
            private final String merchantDisplayName;
            private boolean allowsDelayedPaymentMethods;

            public Builder(String merchantDisplayName) {
                this.merchantDisplayName = merchantDisplayName;
            }

            public Builder allowsDelayedPaymentMethods(boolean allowsDelayedPaymentMethods) {
                this.allowsDelayedPaymentMethods = allowsDelayedPaymentMethods;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }

    public static class CustomerConfiguration {
        private final String id;
        private final String ephemeralKeySecret;

        public CustomerConfiguration(String id, String ephemeralKeySecret) {
            this.id = id;
            this.ephemeralKeySecret = ephemeralKeySecret;
        }

        public String getId() {
            return id;
        }

        public String getEphemeralKeySecret() {
            return ephemeralKeySecret;
        }
    }
}
