/*
 * Home screen of the signed-in user: it draws the name, bio, avatar and view count cached through
 * SharedData as soon as the view exists, then on every resume fetches the profile by username,
 * writes the reply back into SharedData and redraws from those stored values. Active social links
 * fill a three-column grid whose adapter is rebuilt on each successful load. A drag reorder swaps
 * two entries and posts the whole list, while a tap is routed by short name to a dial dialog,
 * mail, SMS, a new-contact screen or a web or app link. The direct switch re-fetches the profile
 * with an isDirect flag. The avatar URI and a bitmap snapshot of the avatar view are kept in
 * fields and used as the photo of a saved contact.
 */
package com.zenrenix.socialapp.home;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseFragment;
import com.zenrenix.socialapp.callbacks.CallbackBottomFriend;
import com.zenrenix.socialapp.callbacks.CallbackEditProfileClick;
import com.zenrenix.socialapp.callbacks.CallbackOpenLink;
import com.zenrenix.socialapp.callbacks.CallbackScanDatsmi;
import com.zenrenix.socialapp.callbacks.CallbackScanQR;
import com.zenrenix.socialapp.databinding.FragmentHomeBinding;
import com.zenrenix.socialapp.home.model.ShuffleLinksRequest;
import com.zenrenix.socialapp.register.model.RegisterData;
import com.zenrenix.socialapp.register.model.RegisterResponse;
import com.zenrenix.socialapp.register.model.RegisterSocialData;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;
import com.zenrenix.socialapp.utils.iosdialog.iOSDialogBuilder;
import com.wonshinhyo.dragrecyclerview.SimpleDragListener;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements CallbackOpenLink so the list adapter can report taps through openApp and reorders
 * through onDrop back to this fragment.
 */
public class HomeFragment extends BaseFragment implements CallbackOpenLink {

    /**
     * Host-activity callbacks set in onAttach; any of them may stay null, and every click handler
     * checks before calling.
     */
    CallbackEditProfileClick callbackEditProfileClick;
    CallbackScanQR callbackScanQR;
    CallbackScanDatsmi callbackScanDatsmi;
    CallbackBottomFriend callbackBottomFriend;
    FragmentHomeBinding fragmentHomeBinding;
    HomeListAdapter mAdapter;
    /**
     * Avatar URI read once in onViewCreated; later loads do not change it, yet it decides whether
     * an avatar bitmap is captured and attached as the contact photo.
     */
    String profilePic;
    /**
     * Snapshot of the avatar ImageView, taken after a successful profile load or lazily when a
     * contact is saved.
     */
    Bitmap personBitmap;
    boolean fromGetProfile = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The casts run in order inside one try, so the first interface the host lacks throws
            // ClassCastException and leaves that callback and every later one null; for example a
            // host without CallbackScanDatsmi leaves the scan, friends and QR callbacks unset
            // while edit profile still works.
            callbackEditProfileClick = (CallbackEditProfileClick) context;
            callbackScanDatsmi = (CallbackScanDatsmi) context;
            callbackBottomFriend = (CallbackBottomFriend) context;
            callbackScanQR = (CallbackScanQR) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because every later method reaches the views through it,
        // so it is only usable once this has run.
        fragmentHomeBinding = FragmentHomeBinding.inflate(inflater, container, false);
        return fragmentHomeBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager gridLayoutManager
                = new GridLayoutManager(requireActivity(), 3);
        // Three items per row; nested scrolling is turned off so the grid does not run its own
        // nested scroll together with its parent.
        fragmentHomeBinding.showHomeList.setLayoutManager(gridLayoutManager);
        fragmentHomeBinding.showHomeList.setNestedScrollingEnabled(false);
        Log.e("called", "Initialised");

        // Cached values are drawn at once so the screen is filled before the network reply started
        // in onResume arrives.
        fragmentHomeBinding.profileName.setText(SharedData.getString(requireActivity(), ConstantUtils.NAME, ""));
        String bio = SharedData.getString(requireActivity(), ConstantUtils.BIO, "");
        profilePic = SharedData.getString(requireActivity(), ConstantUtils.IMAGE_URI, "");
        // A null or empty bio shows the placeholder text instead of a blank line.
        if (bio != null && !bio.equalsIgnoreCase("")) {
            fragmentHomeBinding.profileBio.setText(bio);
        } else {
            fragmentHomeBinding.profileBio.setText(getResources().getString(R.string.no_bio_added));
        }


        // The default avatar is shown while the URI loads and whenever no URI is cached.
        if (profilePic != null && !profilePic.equalsIgnoreCase("")) {
            Glide.with(this).load(profilePic).apply(new RequestOptions().placeholder(R.drawable.ic_avatar)).
                    into(fragmentHomeBinding.ivProfilePic);
        } else {
            Glide.with(this).load(R.drawable.ic_avatar).into(fragmentHomeBinding.ivProfilePic);
        }

        int profileViews = SharedData.getInt(requireActivity(), ConstantUtils.PROFILE_VIEWS);
        // Shows the formatted view count followed by the touches label, joined by one space.
        fragmentHomeBinding.touchesViews.setText(String.format("%s %s", ConstantUtils.getFormattedAmount(profileViews), getResources().getString(R.string.touches)));


        fragmentHomeBinding.editProfileClick.setOnClickListener(view1 -> {
            if (callbackEditProfileClick != null) {
                callbackEditProfileClick.editProfileClick();
            }
        });
        // Adding a social link goes through the same edit-profile callback as the edit button.
        fragmentHomeBinding.addSocialBtn.setOnClickListener(view1 -> {
            if (callbackEditProfileClick != null) {
                callbackEditProfileClick.editProfileClick();
            }
        });
        fragmentHomeBinding.scanDatsmi.setOnClickListener(view1 -> {
            if (callbackScanDatsmi != null) {
                callbackScanDatsmi.scanAnother();
            }
        });

        fragmentHomeBinding.bottomFriends.setOnClickListener(view1 -> {
            if (callbackBottomFriend != null) {
                callbackBottomFriend.clickBottomFriend();
            }
        });
        fragmentHomeBinding.scanQrcode.setOnClickListener(view1 -> {
            if (callbackScanQR != null) {
                callbackScanQR.scanQRCode();
            }
        });

        // The new switch state is sent as the isDirect query value; offline only a toast appears
        // and the switch keeps the position the user gave it until the next successful load sets
        // it from the server.
        fragmentHomeBinding.directOnSwitchButton.setOnCheckedChangeListener((switchButton, isChecked) -> {
            if (isNetworkConnected()) {
                if (isChecked) {
                    getProfileWSDirect(true);
                } else {
                    getProfileWSDirect(false);
                }
            } else {
                errorToast(getResources().getString(R.string.internet_not_available));
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from edit profile or another screen reloads the
        // profile and rebuilds the link grid.
        if (isNetworkConnected()) {
            getProfileWS();
        } else {
            errorToast(getResources().getString(R.string.internet_not_available));
        }

    }

    /**
     * Fetches the profile by appending the cached username to the GetProfile URL, e.g. username
     * jdoe gives GetProfile followed by jdoe, with an empty string when none is cached. The
     * loading indicator is shown here and hidden in both outcomes.
     */
    void getProfileWS() {
        showLoading();
        Log.d("username", "" + SharedData.getString(requireActivity(), ConstantUtils.USERNAME, ""));

        AndroidNetworking.get(ApiConstants.GetProfile + SharedData.getString(requireActivity(), ConstantUtils.USERNAME, ""))
                .setTag("GetProfile")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(RegisterResponse.class, new ParsedRequestListener<RegisterResponse>() {
                    @Override
                    public void onResponse(RegisterResponse response) {
                        hideLoading();
                        successGetProfileAPI(response,true);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    /**
     * Same request with an isDirect query appended, e.g. GetProfile + jdoe + ?isDirect=true; the
     * reply is handled like a normal load, so it also rebuilds the grid and sets the switch from
     * the server's direct value. Both requests share the GetProfile tag.
     */
    void getProfileWSDirect(boolean isDirect) {
        showLoading();
        Log.d("username", "" + SharedData.getString(requireActivity(), ConstantUtils.USERNAME, ""));

        AndroidNetworking.get(ApiConstants.GetProfile + SharedData.getString(requireActivity(), ConstantUtils.USERNAME, "") + "?isDirect=" + isDirect)
                .setTag("GetProfile")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(RegisterResponse.class, new ParsedRequestListener<RegisterResponse>() {
                    @Override
                    public void onResponse(RegisterResponse response) {
                        Log.d("status", "" + response.getStatus());
                        hideLoading();
                        successGetProfileAPI(response,false);

                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);

                    }
                });
    }

    /**
     * A null or false status shows the server message; otherwise each profile field is written to
     * SharedData and the views are redrawn from what was just stored, so cache and screen agree.
     * Any exception, such as requireActivity failing after the fragment has detached, ends in the
     * generic error path.
     */
    private void successGetProfileAPI(RegisterResponse response,boolean fromGetProfile) {
        try {
            if (response.getStatus() != null && response.getStatus()) {
                if (response.getData() != null) {
                    RegisterData data = response.getData();

                    SharedData.saveString(requireActivity(), ConstantUtils.NAME, data.getFullname());
                    SharedData.saveString(requireActivity(), ConstantUtils.IMAGE_URI, data.getImageURl());
                    SharedData.saveString(requireActivity(), ConstantUtils.BIO, data.getBio());
                    SharedData.saveInt(requireActivity(), ConstantUtils.PROFILE_VIEWS, data.getViews());
                    SharedData.saveBool(requireActivity(), ConstantUtils.ACCOUNT_ACTIVE, data.getIsAccountActive());
                    SharedData.saveBool(requireActivity(), ConstantUtils.DIRECT, data.getDirect());
                    // Puts the switch in the position the server reports for direct.
                    fragmentHomeBinding.directOnSwitchButton.setChecked(data.getDirect());
                    fragmentHomeBinding.profileName.setText(SharedData.getString(requireActivity(), ConstantUtils.NAME, ""));
                    String bio = SharedData.getString(requireActivity(), ConstantUtils.BIO, "");
                    String imageUri = SharedData.getString(requireActivity(), ConstantUtils.IMAGE_URI, "");
                    if (bio != null && !bio.equalsIgnoreCase("")) {
                        fragmentHomeBinding.profileBio.setText(bio);
                    } else {
                        fragmentHomeBinding.profileBio.setText(getResources().getString(R.string.no_bio_added));
                    }
                    if (imageUri != null && !imageUri.equalsIgnoreCase("")) {
                        Glide.with(this).load(imageUri).apply(new RequestOptions().placeholder(R.drawable.ic_avatar))
                                .into(fragmentHomeBinding.ivProfilePic);
                    } else {
                        Glide.with(this).load(R.drawable.ic_avatar).into(fragmentHomeBinding.ivProfilePic);
                    }

                    int profileViews = SharedData.getInt(requireActivity(), ConstantUtils.PROFILE_VIEWS);
                    fragmentHomeBinding.touchesViews.setText(String.format("%s %s", ConstantUtils.getFormattedAmount(profileViews), getResources().getString(R.string.touches)));
                    // The grid and the direct row show only when at least one active link exists;
                    // a missing links object or an empty list shows the add-social button instead.
                    if (data.getSocialLinks() != null) {
                        if (data.getSocialLinks().getActivelinks() != null && data.getSocialLinks().getActivelinks().size() > 0) {
                            addSocialHome(data.getSocialLinks().getActivelinks(),fromGetProfile);
                            fragmentHomeBinding.showHomeList.setVisibility(View.VISIBLE);
                            fragmentHomeBinding.directOnRelative.setVisibility(View.VISIBLE);
                            fragmentHomeBinding.addSocialBtn.setVisibility(View.GONE);
                        } else {
                            fragmentHomeBinding.addSocialBtn.setVisibility(View.VISIBLE);
                            fragmentHomeBinding.showHomeList.setVisibility(View.GONE);
                            fragmentHomeBinding.directOnRelative.setVisibility(View.GONE);
                        }
                    } else {
                        fragmentHomeBinding.addSocialBtn.setVisibility(View.VISIBLE);
                        fragmentHomeBinding.showHomeList.setVisibility(View.GONE);
                        fragmentHomeBinding.directOnRelative.setVisibility(View.GONE);
                    }

                }
                // The check uses profilePic as read in onViewCreated, not the URI just saved; the
                // captured bitmap is what createAndSaveVCFFile attaches as the contact photo.
                if (profilePic != null && !profilePic.equalsIgnoreCase("")) {
                    personBitmap = ConstantUtils.loadBitmapFromView(fragmentHomeBinding.ivProfilePic);
                }
            } else {
                errorToast(response.getMsg());
            }
        } catch (Exception ex) {
            errorAPI(null);
        }
    }

    private void errorAPI(ANError anError) {
        // The isAdded check turns late network callbacks into a no-op once the fragment is
        // detached, since getResources would then throw. Every failure, whatever the error object
        // holds, gives a vibration and the same generic message.
        if (!isAdded()) return;
        vibrate();
        errorToast(getResources().getString(R.string.something_went_wrong));
    }

    /**
     * Rebuilds the grid from scratch on each successful load: the old adapter's drag and swipe are
     * switched off before it is dropped, then a new adapter is attached with handle and long-press
     * drag on and swipe off.
     */
    private void addSocialHome(List<RegisterSocialData> socialLinks,boolean fromGetProfile) {
        Log.e("size homefrag", socialLinks.size() + "");
        if (mAdapter != null) {
            mAdapter.setHandleDragEnabled(false);
            mAdapter.setLongPressDragEnabled(false);
            mAdapter.setSwipeEnabled(false);
            mAdapter = null;
        }
        mAdapter = new HomeListAdapter(requireActivity(), socialLinks);
        // Registers this fragment as the adapter's CallbackOpenLink, the path by which taps reach
        // openApp and reorders reach onDrop.
        mAdapter.setCallbackOpenLink(this);
        fragmentHomeBinding.showHomeList.setAdapter(mAdapter);

        mAdapter.setHandleDragEnabled(true);
        mAdapter.setLongPressDragEnabled(true);
        mAdapter.setSwipeEnabled(false);


        // Both overrides only call super; reorder handling lives in onDrop below.
        mAdapter.setOnItemDragListener(new SimpleDragListener() {
            @Override
            public void onDrop(int from, int to) {
                super.onDrop(from, to);
            }

            @Override
            public void onSwiped(int position) {
                super.onSwiped(position);
            }
        });
    }


    /**
     * Posts the current user id and the whole ordered list as a JSON body; on success only the
     * loading indicator is cleared and the reply is logged, not read.
     */
    void shuffleListWS(List<RegisterSocialData> socialLinks) {
        showLoading();
        ShuffleLinksRequest shuffleLinksRequest = new ShuffleLinksRequest();
        shuffleLinksRequest.setUserId(SharedData.getString(requireActivity(), ConstantUtils.USERID, ""));
        shuffleLinksRequest.setActivelinks(socialLinks);

        AndroidNetworking.post(ApiConstants.ShuffleLinks)
                .addApplicationJsonBody(shuffleLinksRequest)
                .setTag("ShuffleLinks")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("rrr",""+response);
                        hideLoading();
                    }

                    @Override
                    public void onError(ANError error) {
                        hideLoading();
                        errorAPI(error);
                    }
                });
    }

    @Override
    public void openApp(RegisterSocialData registerSocialData) {
        Intent smsIntent;
        Log.d("shortname", "" + registerSocialData.getShortName());
        Log.d("getLink", "" + registerSocialData.getLink());
        // A switch on a String throws NullPointerException when the short name is null, and an
        // unknown short name falls through doing nothing.
        switch (registerSocialData.getShortName()) {
            case "Phone_number":
                saveCallDialog(registerSocialData.getLink(), registerSocialData.getName());
                break;
            // Cases with a base URL pass it first and the stored link second; the other cases pass
            // the stored link alone with a null base.
            case "twitter":
                ConstantUtils.openLink("https://twitter.com/", registerSocialData.getLink(), requireActivity());
                break;
            case "website":
                ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "youtube":
                ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "pinterest":
                ConstantUtils.openLink("https://www.pinterest.com/", registerSocialData.getLink(), requireActivity());
                break;
            case "linkdin":
                // Uses the native app when its package is installed, otherwise the stored link is
                // opened as a plain link.
                if (ConstantUtils.isAppInstalled(requireActivity(), "com.linkedin.android")) {
                    ConstantUtils.openLinkedIn(registerSocialData.getLink(), requireActivity());
                } else {
                    ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());
                }
                break;
            case "email_address":
                try {
                    // ACTION_SENDTO with a bare mailto: URI limits handlers to mail apps; the
                    // address goes in the EXTRA_EMAIL array, the subject is the app name, and a
                    // failure to start, such as no mail app, is ignored.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{registerSocialData.getLink()});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    startActivity(emailIntent);
                } catch (Exception ignored) {
                }
                break;
            case "paypal":
                ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "insta":
                ConstantUtils.openLink("http://instagram.com/_u/", registerSocialData.getLink(), requireActivity());
                break;
            case "imessage":
                try {
                    // Opens a messaging app through an sms: URI built from the number that
                    // phoneNumberOf takes from the link.
                    smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", ConstantUtils.phoneNumberOf(registerSocialData.getLink()), null));
                    startActivity(smsIntent);

                } catch (Exception ignored) {
                }

                break;
            case "spotify":
                ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "facebook":
                if (ConstantUtils.isAppInstalled(requireActivity(), "com.facebook.katana")) {
                    ConstantUtils.openFacebook(registerSocialData.getLink(), requireActivity());
                } else {
                    ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());

                }
                break;
            case "sound_cloud":
                ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "apple_music":
                ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "yelp":
                ConstantUtils.openLink(registerSocialData.getLink(), null, requireActivity());
                break;
            case "snap_chat":
                ConstantUtils.openLink("https://snapchat.com/add/", registerSocialData.getLink(), requireActivity());
                break;
            case "tele":
                ConstantUtils.openLink("https://t.me/", registerSocialData.getLink(), requireActivity());
                break;
            case "whatsapp":
                ConstantUtils.openLink("https://api.whatsapp.com/send?phone=", registerSocialData.getLink(), requireActivity());
                break;
            case "tik_tok":
                ConstantUtils.openLink("https://www.tiktok.com/", registerSocialData.getLink(), requireActivity());
                break;
            case "twitch":
                ConstantUtils.openLink("https://www.twitch.tv/", registerSocialData.getLink(), requireActivity());
                break;
            case "contact":
                try {
                    // The link carries URL-encoded vCard text, which becomes a prefilled
                    // new-contact screen.
                    createAndSaveVCFFile(registerSocialData.getLink());
                } catch (Exception ignored) {
                }

                break;
        }

    }

    @Override
    public void onDrop(int fromPosition, int toPosition, List list) {
        // Works only online; offline the drop changes nothing here. Collections.swap exchanges the
        // two entries rather than shifting those between them, e.g. dropping index 0 on index 2
        // turns A, B, C into C, B, A; the list is then redrawn in full and sent as the new order.
        if (isNetworkConnected()){
        Collections.swap(list, fromPosition, toPosition);
        mAdapter.notifyDataSetChanged();
        shuffleListWS(list);
        }
    }

    private void saveCallDialog(String link, String name) {
        // Asks before dialling: the title is the entry name, the subtitle the raw link, and only
        // the positive button acts.
        new iOSDialogBuilder(requireActivity())
                .setTitle(name)
                .setSubtitle(link)
                .setBoldPositiveLabel(true)
                .setCancelable(true)
                .setPositiveListener(getResources().getString(R.string.call), R.color.black, dialog -> {
                    dialog.dismiss();
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed; the
                    // number comes from phoneNumberOf applied to the link.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + ConstantUtils.phoneNumberOf(link)));
                    startActivity(intent);
                })
                .build()
                .show();

    }

    /**
     * Registered as a field initializer so registration happens before the fragment starts, as the
     * Activity Result API requires; only RESULT_OK shows the success toast and a cancelled insert
     * stays silent.
     */
    ActivityResultLauncher<Intent> addContactLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    successToast(getResources().getString(R.string.contact_added_successfully));
                }
            });

    /**
     * Builds a new-contact screen from URL-encoded vCard text, filling name, email, phone, company
     * and, when an avatar URI exists, a photo.
     */
    private void createAndSaveVCFFile(String link) {
        // Captures the avatar bitmap here when no successful load has captured it yet.
        if (personBitmap == null) {
            if (profilePic != null && !profilePic.equalsIgnoreCase("")) {
                personBitmap = ConstantUtils.loadBitmapFromView(fragmentHomeBinding.ivProfilePic);
            }
        }

        // Empty defaults mean a vCard that fails to parse at once still yields an empty form.
        String email = "";
        String fullname = "";
        String telephone = "";
        String organization;
        // A parse failure keeps the fields read so far and still opens the insert screen
        try {
            organization = null;
            String data;
            try {
                // The stored text is URL-encoded, so it is decoded as UTF-8 before parsing.
                data = URLDecoder.decode(link, StandardCharsets.UTF_8.toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                data = null;
            }
            // When the text holds no vCard, first() gives null and the next line throws into the
            // catch below.
            VCard vcard = Ezvcard.parse(data).first();
            // Fields missing from the vCard become null, leaving that form field blank.
            fullname = vcard.getFormattedName() != null ? vcard.getFormattedName().getValue() : null;
            if (!vcard.getTelephoneNumbers().isEmpty()) {
                telephone = vcard.getTelephoneNumbers().get(0).getText();
                // Only the first number is used, and a plus is prefixed when it has none, e.g.
                // 15551234567 becomes +15551234567.
                if (!telephone.contains("+")) {
                    telephone = "+" + telephone;
                }
            }
            email = !vcard.getEmails().isEmpty() ? vcard.getEmails().get(0).getValue() : null;
            if (vcard.getOrganization() != null) {
                // Only the first organization value is taken, so any unit names after the company
                // are dropped.
                organization = vcard.getOrganization().getValues().get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Assigning here keeps organization definitely assigned for the compiler, since it is
            // read below; fields parsed before the failure keep their values.
            organization = "";
        }

        try {
            // Insert.ACTION with the raw-contact type opens the system's new-contact editor with
            // these extras prefilled, so the user confirms before anything is saved.
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.NAME, fullname)
                    .putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                    .putExtra(ContactsContract.Intents.Insert.PHONE, telephone)
                    .putExtra(ContactsContract.Intents.Insert.COMPANY, organization);
            // The photo goes in as an extra Data row of Photo type under Insert.DATA, holding the
            // bytes that toByteArray makes from the bitmap.
            if (profilePic != null && !profilePic.equalsIgnoreCase("")) {
                ArrayList<ContentValues> contactData = new ArrayList<>();
                ContentValues photoRow = new ContentValues();
                photoRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                photoRow.put(ContactsContract.CommonDataKinds.Photo.PHOTO, ConstantUtils.toByteArray(personBitmap));
                contactData.add(photoRow);
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contactData);
            }
            // Launching through addContactLauncher lets the editor's result reach the success
            // toast.
            addContactLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
