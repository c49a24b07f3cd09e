/*
 * Drives the plan-purchase screen end to end against the test API server. Each test signs in a
 * fresh unpaid account and reaches the plan screen through the activation screen. It then tries a
 * promo code or the payment sheet. Success is checked three ways: the plan screen finishing back
 * to activation, the local ACCOUNT_ACTIVE flag, and the server's isAccountActive field, so a
 * change must keep all three in step.
 */
package com.zenrenix.socialapp.purchaseplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.zenrenix.socialapp.AppTestBase;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.activate.ActivateDatsmiActivity;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

public class PurchasePlanTest extends AppTestBase {

    /**
     * Account created by openPlan. activeOnServer reads its username, so openPlan must run first
     * in each test.
     */
    private JsonObject user;

    /** The plan screen as the activation screen opens it for an account not yet paid for. */
    private PurchasePlanActivity openPlan() {
        // Both activation flags are cleared so the activation screen treats the account as not yet
        // activated. The plan screen is then built from the exact intent that activation started
        // for a result, keeping any extras it passes.
        user = newAccount("Plan Buyer", "password1");
        signIn(user);
        SharedData.saveBool(app, ConstantUtils.NFC_ACTIVATED, false);
        SharedData.saveBool(app, ConstantUtils.DATSMI_ACTIVATED, false);
        ActivateDatsmiActivity activate = Robolectric.buildActivity(ActivateDatsmiActivity.class).setup().get();
        click(activate, R.id.activate_now);
        return Robolectric.buildActivity(PurchasePlanActivity.class,
                shadowOf(activate).getNextStartedActivityForResult().intent).setup().get();
    }

    private boolean activeOnServer() {
        return api("user/userByUsername/" + user.get("username").getAsString(), null)
                .getAsJsonObject("data").get("isAccountActive").getAsBoolean();
    }

    private void submitPromo(PurchasePlanActivity plan, String code) {
        // Clears earlier toasts so the wait that follows must see a toast from this submit.
        // Otherwise the second of two identical length messages could be matched by the first
        // one's toast.
        ShadowToast.reset();
        ((EditText) plan.findViewById(R.id.et_promo_code)).setText(code);
        click(plan, R.id.submit);
    }

    @Test
    public void addedPromoCodeActivatesTheAccountAndReturnsToActivation() {
        PurchasePlanActivity plan = openPlan();
        // Eight characters, inside the 7 to 10 length the screen demands, and registered with the
        // server before submitting so that it is a known code.
        String code = unique("P").substring(0, 8);
        ApiServer.addPromoCode(code);
        submitPromo(plan, code);
        waitFor("the activation screen", () -> plan.isFinishing());
        startedActivity(ActivateDatsmiActivity.class);
        assertTrue(SharedData.getBool(app, ConstantUtils.ACCOUNT_ACTIVE));
        assertTrue(activeOnServer());
    }

    @Test
    public void promoCodeChecksAndUnknownCode() {
        PurchasePlanActivity plan = openPlan();
        String lengthMessage = "Promo code length should be between 7 to 10 characters long";
        // The empty and two-character inputs get the length message, "abc" gets the unknown-code
        // reply, and none of them changes anything locally or on the server.
        submitPromo(plan, "ab");
        waitForToast(lengthMessage);
        submitPromo(plan, "");
        waitForToast(lengthMessage);
        submitPromo(plan, "abc");
        waitForToast("Invalid promo code");
        assertFalse(plan.isFinishing());
        assertFalse(SharedData.getBool(app, ConstantUtils.ACCOUNT_ACTIVE));
        assertFalse(activeOnServer());
    }

    @Test
    public void buyNowCancelledStaysInactiveAndCompletedActivates() {
        PurchasePlanActivity plan = openPlan();
        // With no payment result queued, the sheet's outcome here is a cancellation, which must
        // leave the account inactive and the plan screen open.
        click(plan, R.id.buy_now);
        waitForToast("Cancelled");
        assertFalse(activeOnServer());
        assertFalse(plan.isFinishing());

        // Queues a completed result for the next sheet so the second tap takes the success path.
        PaymentSheet.setNextResultForTest(new PaymentSheetResult.Completed());
        click(plan, R.id.buy_now);
        waitFor("the activation screen", () -> plan.isFinishing());
        assertEquals("Payment completed successfully", String.valueOf(ShadowToast.getTextOfLatestToast()));
        startedActivity(ActivateDatsmiActivity.class);
        assertTrue(SharedData.getBool(app, ConstantUtils.ACCOUNT_ACTIVE));
        assertTrue(activeOnServer());
    }
}
