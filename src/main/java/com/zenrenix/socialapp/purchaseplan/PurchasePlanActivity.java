/*
 * Lets a registered user activate their account, either by paying through the Stripe PaymentSheet
 * or by redeeming a promo code. onCreate takes the user record from the launching Intent and, when
 * online, fetches a config whose publishable key initialises Stripe. Buy now posts a payment
 * request, stores the returned client secret and presents the sheet, and a completed result then
 * posts a completion call. A successful completion and an accepted promo code both write the
 * user's profile into SharedData, open ActivateDatsmiActivity and close the purchase screens, and
 * every request reads the shared registerData.
 */
package com.zenrenix.socialapp.purchaseplan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.activate.ActivateDatsmiActivity;
import com.zenrenix.socialapp.base.BaseActivity;
import com.zenrenix.socialapp.databinding.ActivityPurchasePlanBinding;
import com.zenrenix.socialapp.purchaseplan.model.CompletePayment;
import com.zenrenix.socialapp.purchaseplan.model.CompletePaymentResponse;
import com.zenrenix.socialapp.purchaseplan.model.ConfigResponse;
import com.zenrenix.socialapp.purchaseplan.model.PromoCodeData;
import com.zenrenix.socialapp.purchaseplan.model.PromoCodeResponse;
import com.zenrenix.socialapp.purchaseplan.model.StripePaymentAddress;
import com.zenrenix.socialapp.purchaseplan.model.StripePaymentRequest;
import com.zenrenix.socialapp.purchaseplan.model.StripePaymentResponse;
import com.zenrenix.socialapp.register.model.RegisterData;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;

import java.util.Objects;

public class PurchasePlanActivity extends BaseActivity {

    ActivityPurchasePlanBinding activityPurchasePlanBinding;
    /**
     * Stays null when the launching Intent has no "registerData" extra; the payment, completion
     * and promo requests all read its id, so they depend on it being supplied.
     */
    RegisterData registerData;
    PaymentSheet paymentSheet;
    PaymentSheet.CustomerConfiguration customerConfig;
    /**
     * Set by successStripeAPI from the payment-intent response and read by presentPaymentSheet, so
     * it holds a usable value only after a Buy now request has returned.
     */
    String paymentIntentClientSecret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPurchasePlanBinding = ActivityPurchasePlanBinding.inflate(getLayoutInflater());
        setContentView(activityPurchasePlanBinding.getRoot());

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("registerData")) {
                registerData = intent.getParcelableExtra("registerData");
            }
        }

        // When offline the config call is not made, so PaymentConfiguration is not initialised by
        // this screen.
        if (isNetworkConnected()) {
            getConfig();
        }

        activityPurchasePlanBinding.back.setOnClickListener(v -> {
            finish();
            slideTopToBottom();
        });

        // Promo flow: check the length locally, then connectivity, then show the loader before
        // verifyPromo; the loader is hidden in verifyPromo's response or error handler.
        activityPurchasePlanBinding.submit.setOnClickListener(v -> {
            if (validatePromo()) {
                if (isNetworkConnected()) {
                    showLoading();
                    verifyPromo();
                } else {
                    vibrate();
                    errorToast(getResources().getString(R.string.internet_not_available));
                }
            } else {
                errorToast("Promo code length should be between 7 to 10 characters long");
            }
        });

        // Buy now starts the payment flow directly; a network failure comes back through the
        // request's onError handler and errorAPI.
        activityPurchasePlanBinding.buyNow.setOnClickListener(v -> getStripePayment());

        // Created during onCreate, as the Stripe SDK expects, so it is registered before
        // presentPaymentSheet uses it; every sheet outcome is delivered to onPaymentSheetResult.
        paymentSheet = new PaymentSheet(this, this::onPaymentSheetResult);
    }

    /**
     * The empty body makes the system back action do nothing here; the on-screen back view is the
     * way out, finishing with a slide animation.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Needs paymentIntentClientSecret to be set and PaymentConfiguration to be initialised with
     * the publishable key from getConfig; allowsDelayedPaymentMethods lets the sheet offer methods
     * whose outcome is confirmed later rather than at once.
     */
    private void presentPaymentSheet() {
        final PaymentSheet.Configuration configuration = new PaymentSheet.Configuration.Builder("Example Merchant")
                .allowsDelayedPaymentMethods(true)
                .build();
        paymentSheet.presentWithPaymentIntent(paymentIntentClientSecret, configuration);
    }

    /**
     * Only a Completed result calls postCompleted to inform the server; Canceled and Failed just
     * show a toast and leave the user on this screen to try again.
     */
    void onPaymentSheetResult(final PaymentSheetResult paymentSheetResult) {
        if (paymentSheetResult instanceof PaymentSheetResult.Canceled) {
            errorToast("Cancelled");
        } else if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
            errorToast("Payment Failed");
        } else if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
            successToast("Completed");
            Log.e("Response", paymentSheetResult.toString());
            postCompleted();
        }
    }

    /**
     * Returns true for 3 to 10 characters: "ABC" passes, while "AB" and an 11-character code fail.
     * requireNonNull throws if the field's text is null instead of returning false.
     */
    private boolean validatePromo() {
        Editable promo = Objects.requireNonNull(activityPurchasePlanBinding.etPromoCode.getText());
        String s = promo.toString();
        return !s.isEmpty() && (s.length() >= 3 && s.length() <= 10);
    }

    /// Get Config api call

    private void getConfig() {
        // The loader shown here is hidden in both the response and the error callback.
        showLoading();
        AndroidNetworking.get(ApiConstants.config)
                .setTag("config")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(ConfigResponse.class, new ParsedRequestListener<ConfigResponse>() {
                    @Override
                    public void onResponse(ConfigResponse response) {
                        hideLoading();
                        successConfigStripeAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    /**
     * Runs only after a Completed PaymentSheet result and sends just the user id; the server's
     * reply decides activation in successUserUpdatedAPI.
     */
    private void postCompleted() {
        showLoading();
        CompletePayment completePayment = new CompletePayment();
        completePayment.setUserId(registerData.getId());
        AndroidNetworking.post(ApiConstants.completed)
                .addApplicationJsonBody(completePayment)
                .setTag("completed")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(CompletePaymentResponse.class, new ParsedRequestListener<CompletePaymentResponse>() {
                    @Override
                    public void onResponse(CompletePaymentResponse response) {
                        hideLoading();
                        successUserUpdatedAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    /**
     * Initialises the Stripe SDK with the publishable key from the config data; when data is null
     * nothing is initialised and no message is shown.
     */
    private void successConfigStripeAPI(ConfigResponse response) {
        try {
            if (response.getData() != null) {
                PaymentConfiguration.init(getApplicationContext(), response.getData().getPublishableKey());
            }
        } catch (Exception e) {
        }
    }

    ////// Stripe API Integration

    private void getStripePayment() {
        showLoading();
        // The request carries the user's id and name, a card payment type, the inr currency and a
        // fixed address; the response supplies the PaymentIntent client secret.
        StripePaymentRequest stripePaymentRequest = new StripePaymentRequest();
        stripePaymentRequest.setUserId(registerData.getId());
        stripePaymentRequest.setName(registerData.getFullname());
        stripePaymentRequest.setPaymentMethodType("card");
        stripePaymentRequest.setCurrency("inr");
        StripePaymentAddress stripePaymentAddress = new StripePaymentAddress();
        stripePaymentAddress.setCity("Indore");
        stripePaymentAddress.setState("Madhya Pradesh");
        stripePaymentAddress.setPostalCode("452001");
        stripePaymentAddress.setCountry("India");
        stripePaymentRequest.setAddress(stripePaymentAddress);
        AndroidNetworking.post(ApiConstants.getPaymentIntent)
                .addApplicationJsonBody(stripePaymentRequest)
                .setTag("paymentIntent")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(StripePaymentResponse.class, new ParsedRequestListener<StripePaymentResponse>() {
                    @Override
                    public void onResponse(StripePaymentResponse response) {
                        hideLoading();
                        successStripeAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    /**
     * Stores the client secret in the field first, because presentPaymentSheet reads it from there
     * rather than taking a parameter.
     */
    private void successStripeAPI(StripePaymentResponse response) {
        try {
            paymentIntentClientSecret = response.getClientSecret();
            presentPaymentSheet();
        } catch (Exception e) {
        }
    }

    /**
     * On a true status, marks the user active, copies each profile field from registerData into
     * SharedData under its ConstantUtils key, then opens ActivateDatsmiActivity; finishAffinity
     * closes this activity and those below it, so back cannot return to the purchase flow. A false
     * status shows the contact_info_pay message.
     */
    private void successUserUpdatedAPI(CompletePaymentResponse response) {
        if (response.getStatus()) {
            successToast(response.getMsg());
            // Set before saving, so ACCOUNT_ACTIVE is stored as true.
            registerData.setIsAccountActive(true);
            SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.USERID, registerData.getId());
            SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.NAME, registerData.getFullname());
            SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.EMAIL, registerData.getEmail());
            SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.PUBLIC_URL, registerData.getPublicUrl());
            SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.QR_CODE, registerData.getQrCode());
            SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.IMAGE_URI, registerData.getImageURl());
            SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.BIO, registerData.getBio());
            SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.USERNAME, registerData.getUsername());
            SharedData.saveBool(PurchasePlanActivity.this, ConstantUtils.ACCOUNT_ACTIVE, registerData.getIsAccountActive());
            SharedData.saveBool(PurchasePlanActivity.this, ConstantUtils.NFC_ACTIVATED, registerData.getNfcActivated());
            SharedData.saveInt(PurchasePlanActivity.this, ConstantUtils.PROFILE_VIEWS, registerData.getViews());
            startActivity(new Intent(PurchasePlanActivity.this, ActivateDatsmiActivity.class));
            finishAffinity();
            slideLeftToRight();
        } else {
            errorToast(getString(R.string.contact_info_pay));
        }
    }

    /////// Promo API Integration
    private void verifyPromo() {
        // Reads the promo text from the field again instead of reusing validatePromo's string;
        // both read the same view.
        PromoCodeData promoCodeData = new PromoCodeData();
        promoCodeData.setPromocode(activityPurchasePlanBinding.etPromoCode.getText().toString());
        promoCodeData.setUserId(registerData.getId());
        Log.e("promoCode", promoCodeData.getPromocode());
        Log.e("userId", promoCodeData.getUserId());
        AndroidNetworking.post(ApiConstants.verifyPromo)
                .addApplicationJsonBody(promoCodeData)
                .setTag("verifyPromo")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(PromoCodeResponse.class, new ParsedRequestListener<PromoCodeResponse>() {
                    @Override
                    public void onResponse(PromoCodeResponse response) {
                        hideLoading();
                        successRegisterAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    /**
     * Activates only when status is non-null and true and data is true. A false or null status
     * shows the server message, while a true status with false data does nothing and leaves the
     * user here. A null data throws when unboxed, and the catch prints the stack trace.
     */
    private void successRegisterAPI(PromoCodeResponse response) {
        try {
            if (response.getStatus() != null && response.getStatus()) {
                if (response.getData()) {
                    // Repeats the persistence and navigation in successUserUpdatedAPI, so any
                    // change to the saved fields has to be made in both places.
                    registerData.setIsAccountActive(true);
                    SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.USERID, registerData.getId());
                    SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.NAME, registerData.getFullname());
                    SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.EMAIL, registerData.getEmail());
                    SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.PUBLIC_URL, registerData.getPublicUrl());
                    SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.QR_CODE, registerData.getQrCode());
                    SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.IMAGE_URI, registerData.getImageURl());
                    SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.BIO, registerData.getBio());
                    SharedData.saveString(PurchasePlanActivity.this, ConstantUtils.USERNAME, registerData.getUsername());
                    SharedData.saveBool(PurchasePlanActivity.this, ConstantUtils.ACCOUNT_ACTIVE, registerData.getIsAccountActive());
                    SharedData.saveBool(PurchasePlanActivity.this, ConstantUtils.NFC_ACTIVATED, registerData.getNfcActivated());
                    SharedData.saveInt(PurchasePlanActivity.this, ConstantUtils.PROFILE_VIEWS, registerData.getViews());
                    startActivity(new Intent(PurchasePlanActivity.this, ActivateDatsmiActivity.class));
                    finishAffinity();
                    slideLeftToRight();
                }
            } else {
                hideLoading();
                errorToast(response.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///////// API Error
    private void errorAPI(ANError anError) {
        // Used by all four requests: it vibrates and shows the ANError message, and each caller
        // has already hidden the loader.
        vibrate();
        errorToast(anError.getMessage());
    }
}
