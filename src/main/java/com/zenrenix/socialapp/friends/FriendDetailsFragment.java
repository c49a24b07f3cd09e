/*
 * Shows another user's profile. When the view is created it posts the friend id from the arguments
 * and the stored user id to the friend-details endpoint, then fills in name, bio, photo, public
 * URL, view count and a three-column grid of active links. Taps on grid items come back through
 * openApp, which picks an action by link kind: opening a page, dialing, writing mail or SMS, or
 * opening a prefilled new-contact form from vCard text. The public URL is placed in static fields
 * of ShowQRCodeActivity while the fragment lives and is cleared in onDestroy.
 */
package com.zenrenix.socialapp.friends;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.GridLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseFragment;
import com.zenrenix.socialapp.callbacks.CallbackOpenLink;
import com.zenrenix.socialapp.databinding.FragmentFriendDetailsBinding;
import com.zenrenix.socialapp.friends.model.FriendDetailsRequest;
import com.zenrenix.socialapp.friends.model.FriendDetailsResponse;
import com.zenrenix.socialapp.friends.model.FriendDetailsUserData;
import com.zenrenix.socialapp.qrcode.ShowQRCodeActivity;
import com.zenrenix.socialapp.register.model.RegisterSocialData;
import com.zenrenix.socialapp.scandatsmi.ScanProfileAdapter;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;
import com.zenrenix.socialapp.utils.iosdialog.iOSDialogBuilder;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.Organization;
import ezvcard.property.Telephone;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FriendDetailsFragment extends BaseFragment implements CallbackOpenLink {

    FragmentFriendDetailsBinding fragmentFriendDetailsBinding;
    String friendUserId = "";
    /**
     * profilePic stays empty unless the response carries an image URL, and createAndSaveVCFFile
     * reads it to decide whether the contact gets a photo.
     */
    String profilePic = "", userName = "";
    /**
     * Captured from the avatar view only when a contact is built and the profile has a picture.
     */
    Bitmap personBitmap;
    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is started. Only RESULT_OK gets a toast; a cancelled contact form returns silently.
     */
    ActivityResultLauncher<Intent> addContactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            successToast(getResources().getString(R.string.contact_added_successfully));
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle, or requireNonNull throws here; a
        // missing "friendUserId" key leaves the id null.
        Bundle bundle = Objects.requireNonNull(getArguments());
        friendUserId = bundle.getString("friendUserId");
        fragmentFriendDetailsBinding = FragmentFriendDetailsBinding.inflate(inflater, container, false);
        return fragmentFriendDetailsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a connection no request is sent, and the screen stays empty until the view is
        // created again.
        if (isNetworkConnected()) {
            getFriendDetailsWS();
        } else {
            errorToast(getResources().getString(R.string.internet_not_available));
        }

        fragmentFriendDetailsBinding.qrTvProfileLink.setOnClickListener(view1 -> {
            String url = fragmentFriendDetailsBinding.qrTvProfileLink.getText().toString().trim();
            Log.d("mylink", url + "");
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;
            Uri webpage = Uri.parse(url);
            Log.d("uri", webpage + "");
            CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
            intent.launchUrl(requireActivity(), webpage);
        });
    }

    //Call API of Friend details
    void getFriendDetailsWS() {
        // Every showLoading here is matched by hideLoading in both callbacks, so the loader is
        // cleared on success and on failure alike.
        showLoading();
        FriendDetailsRequest request = new FriendDetailsRequest();
        request.setFriendUserId(friendUserId);
        // The current user's id comes from shared preferences and falls back to an empty string
        // when nothing is stored.
        request.setUserId(SharedData.getString(requireActivity(), ConstantUtils.USERID, ""));
        AndroidNetworking.post(ApiConstants.fetchFriendDetail)
                .setTag("fetchFriendDetail")
                .addApplicationJsonBody(request)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(FriendDetailsResponse.class, new ParsedRequestListener<FriendDetailsResponse>() {
                    @Override
                    public void onResponse(FriendDetailsResponse response) {
                        hideLoading();
                        successFriendDetailsAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    //Success response of friend details
    private void successFriendDetailsAPI(FriendDetailsResponse response) {
        // Any exception while filling the views, such as a null data object, ends in
        // errorAPI(null) with the generic error toast, leaving whatever fields were already set.
        try {
            FriendDetailsUserData data = response.getData().getFriend();
            fragmentFriendDetailsBinding.profileName.setText(data.getFullname());
            userName = data.getFullname();

            // A null or empty bio shows a fixed placeholder string instead.
            if (data.getBio() != null && !data.getBio().equalsIgnoreCase(""))
                fragmentFriendDetailsBinding.profileBio.setText(data.getBio());
            else
                fragmentFriendDetailsBinding.profileBio.setText(getResources().getString(R.string.no_bio_added));

            // profilePic is only recorded on this branch, which later decides whether a contact
            // photo is attached.
            if (data.getImageURl() != null && !data.getImageURl().equalsIgnoreCase("")) {
                Glide.with(this)
                        .load(data.getImageURl())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_avatar))
                        .into(fragmentFriendDetailsBinding.ivProfilePic);
                profilePic = data.getImageURl();
            } else
                Glide.with(this).load(R.drawable.ic_avatar).into(fragmentFriendDetailsBinding.ivProfilePic);

            fragmentFriendDetailsBinding.qrTvProfileLink.setText(data.getPublicUrl());

            // Shared static state: the QR screen reads these values, and onDestroy resets them.
            ShowQRCodeActivity.isFriends = true;
            ShowQRCodeActivity.url = data.getPublicUrl();

            // The view count is formatted by ConstantUtils and followed by the touches label,
            // separated by a space.
            fragmentFriendDetailsBinding.touchesViews.setText(String.format("%s %s", ConstantUtils.getFormattedAmount(data.getViews()), getResources().getString(R.string.touches)));

            // The grid gets an adapter only when there is at least one active link; otherwise the
            // list stays empty.
            if (response.getData().getActiveLinks() != null && response.getData().getActiveLinks().size() > 0) {
                scanSocialHome( response.getData().getActiveLinks());
            }

        } catch (Exception e) {
            errorAPI(null);
        }
    }

    //Error response of friend details
    private void errorAPI(ANError anError) {
        // A response can arrive after the fragment is detached, when getResources would throw, so
        // nothing is shown then. The error object is never read.
        if (!isAdded()) return;
        vibrate();
        errorToast(getResources().getString(R.string.something_went_wrong));
    }

    private void scanSocialHome(List<RegisterSocialData> socialLinks) {
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        fragmentFriendDetailsBinding.homeList.setLayoutManager(layoutManager);

        ScanProfileAdapter adapter = new ScanProfileAdapter(requireActivity(), socialLinks);
        // The fragment itself receives grid taps, so they arrive in openApp below.
        adapter.setCallbackOpenLink(this);
        fragmentFriendDetailsBinding.homeList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openApp(RegisterSocialData registerSocialData) {
        // Link kinds not listed here do nothing, and a null short name makes the String switch
        // throw.
        switch (registerSocialData.getShortName()) {
            case "contact":
                try {
                    // Failures while building the contact are ignored, so a tap on a bad contact
                    // entry has no visible effect.
                    createAndSaveVCFFile(registerSocialData.getLink());
                } catch (Exception ignore) {
                }
                break;
            case "Phone_number":
                // A phone number first opens a confirmation dialog instead of dialing directly.
                saveCallDialog(registerSocialData.getLink(), registerSocialData.getName());
                break;
            case "email_address":
                try {
                    // ACTION_SENDTO with a mailto URI narrows the choice to mail apps; if none can
                    // take it, the exception is ignored.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + registerSocialData.getLink()));
                    intent.putExtra(Intent.EXTRA_EMAIL, registerSocialData.getLink());
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    startActivity(intent);
                } catch (Exception ignore) {
                }
                break;
            case "website":
                ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "facebook":
                // The Facebook app is chosen by package name when installed, otherwise the link
                // opens like any other page.
                if (ConstantUtils.isAppInstalled(requireActivity(), "com.facebook.katana"))
                    ConstantUtils.openFacebook(registerSocialData.getLink(), requireActivity());
                else
                    ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "paypal":
            case "linkdin":
                ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "insta":
                // These kinds pass a site prefix plus the stored handle, while the ones above and
                // below pass the full stored link with null.
                ConstantUtils.openLink("http://instagram.com/_u/", registerSocialData.getLink(), requireActivity());
                break;
            case "snap_chat":
                ConstantUtils.openLink("https://snapchat.com/add/", registerSocialData.getLink(), requireActivity());
                break;
            case "twitter":
                ConstantUtils.openLink("https://twitter.com/", registerSocialData.getLink(), requireActivity());
                break;
            case "tik_tok":
                ConstantUtils.openLink("https://www.tiktok.com/", registerSocialData.getLink(), requireActivity());
                break;
            case "tele":
                ConstantUtils.openLink("https://t.me/", registerSocialData.getLink(), requireActivity());
                break;
            case "whatsapp":
                ConstantUtils.openLink("https://api.whatsapp.com/send?phone=", registerSocialData.getLink(), requireActivity());
                break;
            case "imessage":
                try {
                    // Opens a messaging app for the number that phoneNumberOf extracts from the
                    // stored link; any failure is ignored.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", ConstantUtils.phoneNumberOf(registerSocialData.getLink()), null));
                    startActivity(intent);
                } catch (Exception ignore) {
                }
                break;
            case "twitch":
                ConstantUtils.openLink("https://www.twitch.tv/", registerSocialData.getLink(), requireActivity());
                break;
            case "yelp":
            case "sound_cloud":
            case "spotify":
            case "apple_music":
            case "youtube":
                ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "pinterest":
                ConstantUtils.openLink("https://www.pinterest.com/", registerSocialData.getLink(), requireActivity());
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed
     * and the user still places the call.
     */
    private void saveCallDialog(String phoneNumber, String fullName) {
        new iOSDialogBuilder(requireActivity())
                .setTitle(fullName)
                .setSubtitle(phoneNumber)
                .setBoldPositiveLabel(true)
                .setCancelable(true)
                .setPositiveListener(getResources().getString(R.string.call), R.color.black, dialog -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + ConstantUtils.phoneNumberOf(phoneNumber)));
                    startActivity(intent);
                }).build().show();
    }

    /**
     * The link holds URL-encoded vCard text. It is decoded and parsed, the name, first phone,
     * first email and first organization value are taken from the first card, and they prefill the
     * contacts app's insert form. Nothing is written to storage here.
     */
    private void createAndSaveVCFFile(String vCardData) {
        String number = "";
        String name = "";
        String email = "";
        String organization = "";

        // The empty branch leaves personBitmap as it is; a bitmap is only captured from the shown
        // avatar when the profile has a picture.
        if (profilePic == null || profilePic.equalsIgnoreCase("")) {

        } else
            personBitmap = ConstantUtils.loadBitmapFromView(fragmentFriendDetailsBinding.ivProfilePic);

        try {
            String valueUTF8 = null;
            try {
                // URLDecoder turns percent escapes back into characters and "+" into spaces.
                valueUTF8 = URLDecoder.decode(vCardData, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If decoding or parsing fails, or the card lacks a field, the catch below leaves the
            // remaining fields at their defaults and the insert form still opens.
            VCard vcard = Ezvcard.parse(valueUTF8).first();
            name = vcard.getFormattedName() == null ? null : vcard.getFormattedName().getValue();
            if (!vcard.getTelephoneNumbers().isEmpty()) {
                Telephone telephone = vcard.getTelephoneNumbers().get(0);
                number = telephone.getText();
                // A number lacking a plus sign gets one in front, so "12345" becomes "+12345",
                // while "+12345" stays unchanged.
                if (!number.contains("+")) {
                    number = "+" + number;
                }
            }
            if (!vcard.getEmails().isEmpty()) {
                email = vcard.getEmails().get(0).getValue();
            }
            Organization org = vcard.getOrganization();
            // Only the first organization value is used as the company.
            organization = org == null ? null : org.getValues().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Insert.ACTION opens the contacts app's new-contact form prefilled with these extras, and
        // the user saves it there; the launcher reports the result.
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

        intent.putExtra(ContactsContract.Intents.Insert.NAME, name); // if provided
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email); // if provided
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number); // if provided
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, organization); // if provided

        if (profilePic == null || profilePic.equalsIgnoreCase("")) {

        } else {
            // The photo travels as an extra Data row with the photo MIME type, holding the avatar
            // bitmap's bytes.
            ArrayList<ContentValues> contactData = new ArrayList<>();
            ContentValues photoRow = new ContentValues();
            photoRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            photoRow.put(ContactsContract.CommonDataKinds.Photo.PHOTO, ConstantUtils.toByteArray(personBitmap));
            contactData.add(photoRow);
            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contactData);
        }
        addContactLauncher.launch(intent);
    }

    @Override
    public void onDrop(int fromPosition, int toPosition, List socialLinks) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared statics keeps the QR screen from showing this friend's URL after the
        // fragment is gone.
        ShowQRCodeActivity.isFriends = false;
        ShowQRCodeActivity.url = "";
    }
}
