/*
 * Checks that initializeCustomerSession sets up Stripe's CustomerSession with the given ephemeral
 * key JSON, that a second call with a null context keeps the first key, and that
 * endCustomerSession makes getInstance throw IllegalStateException.
 */
package com.zenrenix.socialapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.stripe.android.CustomerSession;
import com.zenrenix.socialapp.AppTestBase;

import org.junit.Test;

public class StripeUtilsTest extends AppTestBase {

    @Test
    public void customerSessionStartsWithTheKeyJsonAndEnds() {
        String key = "{\"id\":\"ephkey_1\",\"object\":\"ephemeral_key\",\"secret\":\"ek_test_1\"}";
        StripeUtilsKt.initializeCustomerSession(app, key);
        assertEquals(key, CustomerSession.getInstance().getEphemeralKeyJson());

        StripeUtilsKt.initializeCustomerSession(null, "{\"id\":\"ephkey_2\"}");
        assertEquals(key, CustomerSession.getInstance().getEphemeralKeyJson());

        StripeUtilsKt.endCustomerSession();
        assertThrows(IllegalStateException.class, CustomerSession::getInstance);
    }
}
