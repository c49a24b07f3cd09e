/*
 * Starts and ends the Stripe customer session, passing it a key provider built from a raw JSON
 * string.
 */
package com.zenrenix.socialapp.utils

import android.content.Context
import com.stripe.android.CustomerSession

fun initializeCustomerSession(context: Context?, EphemeralKeyRawJson: String) {
    // A null context skips setup without any error.
    context?.let {
        CustomerSession.initCustomerSession(
            it,
            StripeDemoEphemeralKeyProvider(EphemeralKeyRawJson)
        )
    }
}

fun endCustomerSession() {
    CustomerSession.endCustomerSession()
}
