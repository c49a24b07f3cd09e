/*
 * Holds the address of every server endpoint the app calls, each built by appending a relative
 * path to one base URL. The base URL comes from the "api.base.url" system property, or the default
 * given here when that property is unset. All fields are static final, so the base is read once
 * when the class is first loaded, and later property changes have no effect.
 */
package com.zenrenix.socialapp.utils;

public class ApiConstants
{
    /**
     * The default ends in "/" because each path below is appended without a separator, so an
     * overriding property value needs that trailing slash too.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://203.0.113.10:3000/api/v1/");
    public static final String constants = BASE_URL + "constants";
    public static final String uid = BASE_URL + "uid";
    public static final String setUsername = BASE_URL + "auth/availability";
    public static final String Login = BASE_URL + "auth/login";
    public static final String Register = BASE_URL + "auth/register";
    public static final String VerifyOTP = BASE_URL + "auth/verifyOTP";
    public static final String ForgotPassword = BASE_URL + "auth/forgotPassword";
    public static final String UpdatePassword = BASE_URL + "auth/updatePassword";
    public static final String associateUid = BASE_URL + "auth/associateUid";
    /**
     * GetProfile and UserByUsername hold the same URL, and it ends in "/" so the caller appends
     * the username to it.
     */
    public static final String GetProfile = BASE_URL + "user/userByUsername/";
    public static final String UpdateUser = BASE_URL + "user/updateUser";
    public static final String UpdateImage = BASE_URL + "user/updateImage";
    public static final String DeleteUser = BASE_URL + "user/deleteUser";
    public static final String findAndUpdateViews = BASE_URL + "user/findAndUpdateViews";
    public static final String UserByUsername = BASE_URL + "user/userByUsername/";
    public static final String fetchFriendDetail = BASE_URL + "user/fetchFriendDetail";
    public static final String UpdateSocialLinks = BASE_URL + "social/updateSocialLinks";
    public static final String ShuffleLinks = BASE_URL + "social/shuffleLinks";
    public static final String ActivateNfcTag = BASE_URL + "ActivateNfcTag";
    public static final String VerifyNfc = BASE_URL + "nfc/verifyNfc";
    public static final String addContact = BASE_URL + "contact/addContact";
    public static final String deleteContact = BASE_URL + "contact/deleteContact";
    /**
     * This address also ends in "/", so the caller appends a final path segment to it.
     */
    public static final String contacts = BASE_URL + "contact/contacts/";
    public static final String updateContactLink = BASE_URL + "contact/updateContactLink";
    public static final String associateVerifyNfc  = BASE_URL + "nfc/associateVerifyNfc";
    public static final String config  = BASE_URL + "config";
    public static final String verifyPromo = BASE_URL + "promo/verify";
    public static final String getPaymentIntent = BASE_URL + "payment/create-payment-intent";
    public static final String completed = BASE_URL + "payment/completed";
}
