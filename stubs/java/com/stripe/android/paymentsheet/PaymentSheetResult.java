// Stand-in for the Stripe Android SDK (com.stripe.android.paymentsheet): outcome of a PaymentSheet presentation.
package com.stripe.android.paymentsheet;

public abstract class PaymentSheetResult {

    private PaymentSheetResult() {
    }

    public static final class Completed extends PaymentSheetResult {
        /**
         * Made per call here; the Stripe SDK has Completed and Canceled as single Kotlin objects.
         */
        public Completed() {
        }

        @Override
        public String toString() {
            return "Completed";
        }
    }

    public static final class Canceled extends PaymentSheetResult {
        public Canceled() {
        }

        @Override
        public String toString() {
            return "Canceled";
        }
    }

    public static final class Failed extends PaymentSheetResult {
        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }

        @Override
        public String toString() {
            return "Failed(error=" + error + ")";
        }
    }
}
