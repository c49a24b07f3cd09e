/*
 * Shows the profile of a user obtained from a scan and lets the viewer open that user's links or
 * save the user as a contact. The user arrives as JSON in the "USERDATA" argument. onCreateView
 * parses it into registerResponse, and onViewCreated fills the views from it and chooses which of
 * the add and update contact buttons to show. The link grid's adapter calls back into openApp for
 * each tapped link. Add and update each confirm in a dialog, then POST to the server, and both
 * replies go through successAddContactAPI, which hides the buttons and notifies the host through
 * the two callbacks taken in onAttach. A "contact" link is read as a URL-encoded vCard and handed
 * to the system contact insert screen, whose result comes back to addContactLauncher.
 */
package com.zenrenix.socialapp.scandatsmi;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseFragment;
import com.zenrenix.socialapp.callbacks.CallbackBottomFriend;
import com.zenrenix.socialapp.callbacks.CallbackCancelProfile;
import com.zenrenix.socialapp.callbacks.CallbackOpenLink;
import com.zenrenix.socialapp.databinding.FragmentScanUserBinding;
import com.zenrenix.socialapp.register.model.RegisterResponse;
import com.zenrenix.socialapp.register.model.RegisterSocialData;
import com.zenrenix.socialapp.scandatsmi.model.AddContactRequest;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.SharedData;
import com.zenrenix.socialapp.utils.iosdialog.iOSDialog;
import com.zenrenix.socialapp.utils.iosdialog.iOSDialogBuilder;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.FormattedName;
import ezvcard.property.Organization;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static com.zenrenix.socialapp.utils.ConstantUtils.USERID;
import static com.zenrenix.socialapp.utils.ConstantUtils.USERNAME;
import static com.zenrenix.socialapp.utils.ConstantUtils.getFormattedAmount;
import static com.zenrenix.socialapp.utils.ConstantUtils.isAppInstalled;
import static com.zenrenix.socialapp.utils.ConstantUtils.loadBitmapFromView;
import static com.zenrenix.socialapp.utils.ConstantUtils.openFacebook;
import static com.zenrenix.socialapp.utils.ConstantUtils.openLink;
import static com.zenrenix.socialapp.utils.ConstantUtils.phoneNumberOf;
import static com.zenrenix.socialapp.utils.ConstantUtils.toByteArray;

public class ScanUserFragment extends BaseFragment implements CallbackOpenLink {
    /**
     * View binding created in onCreateView; every view access after that goes through it.
     */
    FragmentScanUserBinding fragmentScanUserBinding;
    CallbackCancelProfile callbackCancelProfile;
    CallbackBottomFriend callbackBottomFriend;
    /**
     * Parsed profile of the scanned user; Gson returns null for a null argument string, which
     * onViewCreated treats as no data found.
     */
    RegisterResponse registerResponse = null;
    /**
     * Set only when the profile has a non-empty image URL; createAndSaveVCFFile tests it to decide
     * whether to capture and attach a photo.
     */
    String profilePic;
    /**
     * Filled from the profile image view inside createAndSaveVCFFile and read in that same call
     * when the photo row is built.
     */
    Bitmap personBitmap;
    String userName = "";
    /**
     * Registered at field initialisation because AndroidX requires result launchers to be
     * registered before the fragment is created. Only RESULT_OK shows a toast; a cancelled insert
     * screen gives no feedback.
     */
    ActivityResultLauncher<Intent> addContactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    successToast(getResources().getString(R.string.contact_added_successfully));
                }
            });

    /**
     * Takes the host activity as both callback types. If the host does not implement the first,
     * the ClassCastException is printed and neither field is set; if only the second fails, just
     * callbackBottomFriend stays null. Every use checks for null first.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            callbackCancelProfile = (CallbackCancelProfile) context;
            callbackBottomFriend = (CallbackBottomFriend) context;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Throws if the fragment was created without an arguments bundle; a bundle without
        // "USERDATA" yields null here instead.
        String userJson = Objects.requireNonNull(args)
                .getString("USERDATA");
        registerResponse = new Gson().fromJson(userJson, RegisterResponse.class);
        fragmentScanUserBinding = FragmentScanUserBinding.inflate(inflater, container, false);
        return fragmentScanUserBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentScanUserBinding.homeList.setNestedScrollingEnabled(false);
        fragmentScanUserBinding.qrTvProfileLink.setOnClickListener(v -> {
            String url = fragmentScanUserBinding.qrTvProfileLink.getText().toString().trim();

            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                url = "http://" + url;
            }
            Uri uri = Uri.parse(url);
            androidx.browser.customtabs.CustomTabsIntent customTabsIntent = new androidx.browser.customtabs.CustomTabsIntent.Builder().build();
            customTabsIntent.launchUrl(requireActivity(), uri);
        });
        if (registerResponse != null) {
            // Case-insensitive match against the logged-in username stored in SharedData (default
            // ""), so viewing one's own profile hides both contact buttons.
            if (SharedData.getString(requireActivity(), USERNAME, "").equalsIgnoreCase(registerResponse.getData().getUsername())) {
                fragmentScanUserBinding.addContactBtn.setVisibility(View.GONE);
                fragmentScanUserBinding.updateContactBtn.setVisibility(View.GONE);
            } else {
                // An existing contact gets the update button and a new user gets the add button;
                // exactly one of the two is visible outside the own-profile case.
                if (registerResponse.getData().isContact()) {
                    fragmentScanUserBinding.addContactBtn.setVisibility(View.GONE);
                    fragmentScanUserBinding.updateContactBtn.setVisibility(View.VISIBLE);
                } else {
                    fragmentScanUserBinding.addContactBtn.setVisibility(View.VISIBLE);
                    fragmentScanUserBinding.updateContactBtn.setVisibility(View.GONE);
                }
            }
            fragmentScanUserBinding.profileName.setText(registerResponse.getData().getFullname());
            userName = registerResponse.getData().getFullname();
            fragmentScanUserBinding.qrTvProfileLink.setText(registerResponse.getData().getPublicUrl());
            // Null and empty bios both fall back to the "no bio" string.
            if (registerResponse.getData().getBio() != null &&
                    !registerResponse.getData().getBio().equalsIgnoreCase("")) {
                fragmentScanUserBinding.profileBio.setText(registerResponse.getData().getBio());
            } else {
                fragmentScanUserBinding.profileBio.setText(getResources().getString(R.string.no_bio_added));
            }
            // profilePic is assigned only in this branch, so the contact photo later depends on a
            // real image URL, not on the placeholder avatar.
            if (registerResponse.getData().getImageURl() != null &&
                    !registerResponse.getData().getImageURl().equalsIgnoreCase("")) {
                Glide.with(this)
                        .load(registerResponse.getData().getImageURl())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_avatar))
                        .into(fragmentScanUserBinding.ivProfilePic);
                profilePic = registerResponse.getData().getImageURl();
            } else {
                Glide.with(this)
                        .load(R.drawable.ic_avatar)
                        .into(fragmentScanUserBinding.ivProfilePic);
            }
            // The view count is narrowed with intValue before formatting and is followed by the
            // localized "touches" label.
            fragmentScanUserBinding.touchesViews.setText(String.format("%s %s", getFormattedAmount(registerResponse.getData().getViews().intValue()), getResources().getString(R.string.touches)));
            // The grid is set up only when there is at least one active link; otherwise the list
            // keeps no adapter.
            if (registerResponse.getData().getSocialLinks() != null && registerResponse.getData().getSocialLinks().getActivelinks() != null && registerResponse.getData().getSocialLinks().getActivelinks().size() > 0) {
                scanSocialHome(registerResponse.getData().getSocialLinks().getActivelinks());
            }
        } else {
            // With no parsed data the host is asked to close the profile, if it implemented the
            // callback.
            errorToast(getResources().getString(R.string.no_data_found));
            if (callbackCancelProfile != null) {
                callbackCancelProfile.cancelProfileClick();
            }
        }
        // Listeners are attached even when registerResponse is null; in that case the buttons are
        // only reachable before the host closes the screen.
        fragmentScanUserBinding.addContactBtn.setOnClickListener(v -> {
            if (registerResponse.getData() != null) {
                addToContact(registerResponse.getData().getFullname());
            }
        });
        fragmentScanUserBinding.updateContactBtn.setOnClickListener(v -> {
            if (registerResponse.getData() != null) {
                updateContact(registerResponse.getData().getFullname());
            }
        });
    }

    /**
     * Lays the links out three per row and registers this fragment as the adapter's link callback,
     * so taps arrive in openApp.
     */
    private void scanSocialHome(List<RegisterSocialData> registerSocialDataList) {
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        fragmentScanUserBinding.homeList.setLayoutManager(layoutManager);
        ScanProfileAdapter scanProfileAdapter = new ScanProfileAdapter(requireActivity(), registerSocialDataList);
        scanProfileAdapter.setCallbackOpenLink(this);
        fragmentScanUserBinding.homeList.setAdapter(scanProfileAdapter);
        scanProfileAdapter.notifyDataSetChanged();
    }


    /**
     * Dispatches on the link's short name with exact, case-sensitive keys such as "Phone_number";
     * a name not listed does nothing. Some cases pass a fixed URL prefix together with the stored
     * link to openLink, while others pass the stored link alone as a complete address.
     */
    @Override
    public void openApp(RegisterSocialData registerSocialData) {
        switch (registerSocialData.getShortName()) {
            case "twitter":
                openLink("https://twitter.com/", registerSocialData.getLink(), requireActivity());
                break;
            case "linkdin":
                openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "insta":
                openLink("http://instagram.com/_u/", registerSocialData.getLink(), requireActivity());
                break;
            case "paypal":
            case "sound_cloud":
            case "spotify":
            case "website":
                openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "tele":
                openLink("https://t.me/", registerSocialData.getLink(), requireActivity());
                break;
            case "tik_tok":
                openLink("https://www.tiktok.com/", registerSocialData.getLink(), requireActivity());
                break;
            case "twitch":
                openLink("https://www.twitch.tv/", registerSocialData.getLink(), requireActivity());
                break;
            case "youtube":
                openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "pinterest":
                openLink("https://www.pinterest.com/", registerSocialData.getLink(), requireActivity());
                break;
            case "snap_chat":
                openLink("https://snapchat.com/add/", registerSocialData.getLink(), requireActivity());
                break;
            case "whatsapp":
                openLink("https://api.whatsapp.com/send?phone=", registerSocialData.getLink(), requireActivity());
                break;
            case "yelp":
            case "apple_music":
                openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "facebook":
                // Uses openFacebook only when that package is installed on the device, and
                // otherwise falls back to opening the stored link like the other web cases.
                if (isAppInstalled(requireActivity(), "com.facebook.katana")) {
                    openFacebook(registerSocialData.getLink(), requireActivity());
                } else {
                    openLink(registerSocialData.getLink(), null, requireActivity());
                }
                break;
            case "Phone_number":
                // A phone link shows a confirmation dialog first instead of dialing at once.
                saveCallDialog(registerSocialData.getLink(), registerSocialData.getName());
                break;
            case "contact":
                // The stored value is a URL-encoded vCard; any failure while building the insert
                // screen is swallowed, so nothing happens.
                try {
                    createAndSaveVCFFile(registerSocialData.getLink());
                } catch (Exception e) {
                    // ignored
                }
                break;
            case "imessage":
                try {
                    // Opens an SMS composer addressed to the number that phoneNumberOf extracts
                    // from the link; failures such as no handler app are ignored.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumberOf(registerSocialData.getLink()), null)));
                } catch (Exception e) {
                    // ignored
                }
                break;
            case "email_address":
                try {
                    // SENDTO with a mailto URI limits the chooser to email apps, and the app name
                    // is filled in as the subject.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + registerSocialData.getLink()));
                    intent.putExtra(Intent.EXTRA_EMAIL, registerSocialData.getLink());
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    startActivity(intent);
                } catch (Exception e) {
                    // ignored
                }
                break;
        }
    }

    /**
     * The dialog shows the link's name and number. Its one button opens the dialer with the number
     * pre-filled through ACTION_DIAL, so the user still places the call; the dialog can be
     * dismissed by tapping outside.
     */
    private void saveCallDialog(String phoneNumber, String name) {
        iOSDialogBuilder builder = new iOSDialogBuilder(requireActivity())
                .setTitle(name)
                .setSubtitle(phoneNumber)
                .setBoldPositiveLabel(true)
                .setCancelable(true)
                .setPositiveListener(getResources().getString(R.string.call), R.color.black, dialog -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumberOf(phoneNumber)));
                    startActivity(intent);
                });
        builder.build().show();
    }

    /**
     * Decodes and parses the vCard, takes the formatted name, the first phone number, the first
     * email and the first organization value, and passes them as extras to the system contact
     * insert screen. Fields start as "" and keep that value when parsing throws, but name and
     * company become null when the card has no formatted name or organization.
     */
    private void createAndSaveVCFFile(String vCardData) {
        String name = "", company = "", phoneNumber = "", email = "";
        if (profilePic != null && !profilePic.equalsIgnoreCase("")) {
            // Snapshots whatever the image view currently draws, which may still be the Glide
            // placeholder if the download has not finished.
            personBitmap = loadBitmapFromView(fragmentScanUserBinding.ivProfilePic);
        }
        try {
            String decode = null;
            try {
                // UTF-8 is always supported, so this catch is not reached in practice and decode
                // is set whenever vCardData is non-null.
                decode = URLDecoder.decode(vCardData, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            VCard vcard = Ezvcard.parse(decode).first();
            FormattedName formattedName = vcard.getFormattedName();
            name = formattedName == null ? null : formattedName.getValue();
            if (!vcard.getTelephoneNumbers().isEmpty()) {
                phoneNumber = vcard.getTelephoneNumbers().get(0).getText();
                // A number without "+" gets one prepended, for example "15551234567" becomes
                // "+15551234567"; a number with a "+" anywhere is left as is.
                if (!phoneNumber.contains("+")) {
                    phoneNumber = "+" + phoneNumber;
                }
            }
            email = vcard.getEmails().isEmpty() ? "" : vcard.getEmails().get(0).getValue();
            Organization organization = vcard.getOrganization();
            company = organization == null ? null : organization.getValues().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                .putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
                .putExtra(ContactsContract.Intents.Insert.COMPANY, company);
        // Uses the same test as the capture above, so personBitmap was just refreshed. The photo
        // goes in as a raw Data row of the Photo MIME type through Insert.DATA, because the insert
        // extras have no photo key.
        if (profilePic != null && !profilePic.equalsIgnoreCase("")) {
            ArrayList<ContentValues> data = new ArrayList<>();
            ContentValues row = new ContentValues();
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.Photo.PHOTO, toByteArray(personBitmap));
            data.add(row);
            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
        }
        // The contacts app's answer returns to addContactLauncher, which toasts only on RESULT_OK.
        addContactLauncher.launch(intent);
    }

    /**
     * The confirmation cannot be dismissed by tapping outside. On Add it checks for user data and
     * then for network, and sends the scanned user's id with their active links, or null when
     * there are none.
     */
    private void addToContact(String name) {
        iOSDialogBuilder builder = new iOSDialogBuilder(requireActivity())
                .setTitle(getResources().getString(R.string.add_contact))
                .setSubtitle(getResources().getString(R.string.add_contact_text, name))
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener(getResources().getString(R.string.add), R.color.black, dialog -> {
                    dialog.dismiss();
                    if (registerResponse.getData() != null) {
                        if (isNetworkConnected()) {
                            addContactWS(registerResponse.getData().getId(), registerResponse.getData().getSocialLinks() == null ? null : registerResponse.getData().getSocialLinks().getActivelinks());
                        } else {
                            errorToast(getResources().getString(R.string.internet_not_available));
                        }
                    } else {
                        errorToast(getResources().getString(R.string.no_user_details));
                    }
                })
                .setNegativeListener(getResources().getString(R.string.cancel), R.color.darkgrey, iOSDialog::dismiss);
        builder.build().show();
    }

    /**
     * Builds the request from the scanned user's id and links plus the logged-in USERID (sent as
     * "" if none is stored). showLoading runs before the request and hideLoading runs on both the
     * success and error paths, so the spinner is always cleared.
     */
    void addContactWS(String id, List<RegisterSocialData> socialLinks) {
        showLoading();
        AddContactRequest addContactRequest = new AddContactRequest();
        addContactRequest.setFriendUserId(id);
        addContactRequest.setFriendSocialLinks(socialLinks);
        addContactRequest.setUserId(SharedData.getString(requireActivity(), USERID, ""));
        AndroidNetworking.post(ApiConstants.addContact)
                .setTag("addContact")
                .addApplicationJsonBody(addContactRequest)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(RegisterResponse.class, new ParsedRequestListener<RegisterResponse>() {
                    @Override
                    public void onResponse(RegisterResponse response) {
                        hideLoading();
                        // A network success can still carry a failed status; successAddContactAPI
                        // checks that.
                        successAddContactAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    /**
     * Same request body as addContactWS but sent to the update endpoint under its own tag; both
     * share the reply and error handling.
     */
    void updateContactWS(String id, List<RegisterSocialData> socialLinks) {
        showLoading();
        AddContactRequest addContactRequest = new AddContactRequest();
        addContactRequest.setFriendUserId(id);
        addContactRequest.setFriendSocialLinks(socialLinks);
        addContactRequest.setUserId(SharedData.getString(requireActivity(), USERID, ""));
        AndroidNetworking.post(ApiConstants.updateContactLink)
                .setTag("updateContactLink")
                .addApplicationJsonBody(addContactRequest)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(RegisterResponse.class, new ParsedRequestListener<RegisterResponse>() {
                    @Override
                    public void onResponse(RegisterResponse response) {
                        hideLoading();
                        successAddContactAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    /**
     * A null status counts as failure, so only an explicit true shows the success message. On
     * success both buttons are hidden, then the host is told to close the profile and after that
     * to switch to the friends view, in that order. Exceptions thrown here, for example from a
     * detached view, are swallowed.
     */
    private void successAddContactAPI(RegisterResponse response) {
        try {
            if (response.getStatus() != null && response.getStatus()) {
                successToast(response.getMsg());
                fragmentScanUserBinding.addContactBtn.setVisibility(View.GONE);
                fragmentScanUserBinding.updateContactBtn.setVisibility(View.GONE);
                if (callbackCancelProfile != null) {
                    callbackCancelProfile.cancelProfileClick();
                }
                if (callbackBottomFriend != null) {
                    callbackBottomFriend.clickBottomFriend();
                }

            } else {
                errorToast(response.getMsg());
            }
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * Mirrors addToContact with the update wording and updateContactWS; it is reached only from
     * the update button, which shows only for existing contacts.
     */
    private void updateContact(String name) {
        iOSDialogBuilder builder = new iOSDialogBuilder(requireActivity())
                .setTitle(getResources().getString(R.string.update_contact))
                .setSubtitle(getResources().getString(R.string.update_contact_text, name))
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener(getResources().getString(R.string.update), R.color.black, dialog -> {
                    dialog.dismiss();
                    if (registerResponse.getData() != null) {
                        if (isNetworkConnected()) {
                            updateContactWS(registerResponse.getData().getId(), registerResponse.getData().getSocialLinks() == null ? null : registerResponse.getData().getSocialLinks().getActivelinks());
                        } else {
                            errorToast(getResources().getString(R.string.internet_not_available));
                        }
                    } else {
                        errorToast(getResources().getString(R.string.no_user_details));
                    }
                })
                .setNegativeListener(getResources().getString(R.string.cancel), R.color.darkgrey, iOSDialog::dismiss);
        builder.build().show();
    }

    private void errorAPI(ANError anError) {
        // getResources needs an attached fragment, so replies that arrive after the fragment is
        // removed are dropped instead of crashing. The error details are not used; the user sees
        // only a generic message after a vibration.
        if (!isAdded()) return;
        vibrate();
        errorToast(getResources().getString(R.string.something_went_wrong));
    }

    /**
     * Left empty, so drop events from the link callback interface have no effect on this screen.
     */
    @Override
    public void onDrop(int fromPosition, int toPosition, List socialLinks) {

    }
}
