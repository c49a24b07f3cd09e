/*
 * Lets the user edit their profile screen: name, bio, profile picture and a list of social links.
 * It fills the form from cached values in SharedData, then fetches the profile from the server and
 * shows its links in a RecyclerView through EditProfileAdapter, which calls back into this
 * fragment to add, update, toggle or explain a link. The link dialogs either collect a plain link
 * or phone number, or build a URL-encoded vCard for the "contact" entry, and send it through
 * updateSocialLinkWS, whose reply rebuilds the list. A new picture goes from the Pix picker to
 * CropActivity, comes back through a crop broadcast receiver, and is compressed and uploaded.
 * After the upload succeeds, the stored contact vCard is rebuilt so its embedded photo matches the
 * new picture.
 */
package com.zenrenix.socialapp.editprofile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fxn.pix.Options;
import com.fxn.pix.Pix;
import com.google.common.net.UrlEscapers;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseFragment;
import com.zenrenix.socialapp.callbacks.CallbackAddLink;
import com.zenrenix.socialapp.callbacks.CallbackAddLinkFirst;
import com.zenrenix.socialapp.callbacks.CallbackCancelProfile;
import com.zenrenix.socialapp.callbacks.CallbackOpenTutorial;
import com.zenrenix.socialapp.callbacks.CallbackSwitchLink;
import com.zenrenix.socialapp.databinding.FragmentEditProfileBinding;
import com.zenrenix.socialapp.editprofile.model.UpdateProfileRequest;
import com.zenrenix.socialapp.editprofile.model.UpdateSocialLinkRequest;
import com.zenrenix.socialapp.editprofile.model.UpdateSocialLinkResponse;
import com.zenrenix.socialapp.register.model.RegisterData;
import com.zenrenix.socialapp.register.model.RegisterResponse;
import com.zenrenix.socialapp.register.model.RegisterSocialData;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;
import com.zenrenix.socialapp.utils.iosdialog.iOSDialog;
import com.zenrenix.socialapp.utils.iosdialog.iOSDialogBuilder;
import com.steelkiwi.cropiwa.image.CropIwaResultReceiver;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.parameter.ImageType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Address;
import ezvcard.property.Email;
import ezvcard.property.FormattedName;
import ezvcard.property.Organization;
import ezvcard.property.Photo;
import ezvcard.property.StructuredName;
import ezvcard.property.Telephone;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the listener for every callback EditProfileAdapter raises and for the crop receiver, so
 * all link and picture events for this screen end up in this class.
 */
public class EditProfileFragment extends BaseFragment implements CallbackAddLink, CallbackSwitchLink, CropIwaResultReceiver.Listener, CallbackAddLinkFirst, CallbackOpenTutorial {

    //binding
    FragmentEditProfileBinding fragmentEditProfileBinding;

    //bitmap
    Bitmap personBitmap;

    //variables
    String profilePic;

    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays
     * null, and the cancel button and a successful save then skip navigation.
     */
    CallbackCancelProfile callbackCancelProfile;

    /**
     * Built in onViewCreated and null before that; its request code 100 is what onActivityResult
     * matches to recognise the picker's result.
     */
    Options options = null;
    /**
     * Used both when asking for camera and storage permissions and when matching the answer in
     * onRequestPermissionsResult.
     */
    private static final int ALL_PERMISSION_REQUEST_CODE = 111;
    /**
     * Handed to the picker options as its preselection list; nothing in this class adds entries,
     * so the picker opens with nothing preselected.
     */
    ArrayList<String> preSelectedUrls = new ArrayList<>();

    //crop result receiver
    private CropIwaResultReceiver cropResultReceiver;
    //Uri
    private Uri imageURI = null;

    //temporary mobile
    String tempMobileNumber = "";
    /**
     * Together with tempMobileNumber, remembers the last phone number and country code entered or
     * loaded in a phone-type dialog, so that adding another phone-type link can prefill it. It
     * holds digits that may carry a leading "+".
     */
    String tempCountryCode = "";

    //vcard
    RegisterSocialData registerSocialData = null;

    /**
     * Wires up the optional host callback before any views exist.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement CallbackCancelProfile makes this cast throw
            // ClassCastException. The exception is caught below, so the field simply stays null.
            callbackCancelProfile = (CallbackCancelProfile) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fragmentEditProfileBinding = FragmentEditProfileBinding.inflate(inflater, container, false);
        // The binding is kept in a field because every later method reaches the views through it.
        return fragmentEditProfileBinding.getRoot();

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clears any cropped image left from an earlier view, so no picture is uploaded until a
        // new crop succeeds.
        imageURI = null;

        // Turns off nested scrolling so the link list moves with the surrounding scroll container
        // instead of scrolling on its own.
        fragmentEditProfileBinding.editHomeList.setNestedScrollingEnabled(false);

        // Shows the cached name at once; getProfileWS replaces the cached values after the server
        // answers.
        fragmentEditProfileBinding.etName.setText(SharedData.getString(requireActivity(), ConstantUtils.NAME, ""));

        String bio = SharedData.getString(requireActivity(), ConstantUtils.BIO, "");

        //profile url
        profilePic = SharedData.getString(requireActivity(), ConstantUtils.IMAGE_URI, "");
        // A null or empty cached URL falls back to the bundled avatar drawable, which is also the
        // placeholder while a remote image loads.
        if ((profilePic != null) && !(profilePic.equalsIgnoreCase(""))) {
            Glide.with(this).load(profilePic).apply(new RequestOptions().placeholder(R.drawable.ic_avatar)).into(fragmentEditProfileBinding.ivProfilePic);
        } else {
            Glide.with(this).load(R.drawable.ic_avatar).into(fragmentEditProfileBinding.ivProfilePic);
        }

        // The bio field is only filled when a non-empty bio was cached, so the layout's hint stays
        // visible otherwise.
        if ((bio != null) && !(bio.equalsIgnoreCase(""))) {
            fragmentEditProfileBinding.etBio.setText(bio);
        }


        //pix configuration
        options = Options.init().setRequestCode(100).setCount(1).setFrontfacing(false).setPreSelectedUrls(preSelectedUrls).setMode(Options.Mode.Picture).setVideoDurationLimitinSeconds(30).setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).setPath("/pix/connectap");

        //crop result receiver
        cropResultReceiver = new CropIwaResultReceiver();
        // This fragment receives the crop outcome through onCropSuccess or onCropFailed.
        cropResultReceiver.setListener(this);
        // CropActivity's result reaches this fragment through this registered receiver, not
        // through onActivityResult. It is unregistered in onDestroyView, so each view creation
        // registers exactly once.
        cropResultReceiver.register(requireActivity());

        //api call
        if (isNetworkConnected()) {
            // Refreshes the cached profile and builds the link list; without a connection the list
            // stays empty and only a toast is shown.
            getProfileWS();
        } else {
            errorToast(getResources().getString(R.string.internet_not_available));
        }


        //on click
        fragmentEditProfileBinding.editProfileClick.setOnClickListener(v -> {
            //pix intent
            if (!checkPermission(requireActivity())) {
                // Without all permissions, the picker is only opened later, from
                // onRequestPermissionsResult, once everything has been granted.
                requestPermissionsAll(requireActivity(), ALL_PERMISSION_REQUEST_CODE);
            } else {

                // Opens the picker for one rear-camera or gallery picture; its result returns with
                // request code 100.
                Pix.start(this, options);

            }
        });


        //bio
        fragmentEditProfileBinding.etBio.setOnTouchListener((v, event) -> {
            // While the bio field has focus, the parent is told not to steal touch events, so a
            // long multi-line bio scrolls inside the field rather than scrolling the page.
            if (fragmentEditProfileBinding.etBio.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer index bits so the action can be compared directly
                // with the MotionEvent constants.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        // For a scroll action, interception is allowed again and the event is
                        // reported as consumed.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }
            // Returning false lets the edit text run its normal touch handling, such as cursor
            // placement and selection.
            return false;
        });


        //cancel
        fragmentEditProfileBinding.cancelProfile.setOnClickListener(v -> {

            // The keyboard is hidden before the host navigates away so it does not stay open over
            // the next screen.
            hideKeyboard();

            if (callbackCancelProfile != null) {
                callbackCancelProfile.cancelProfileClick();
            }
        });

        //save
        fragmentEditProfileBinding.saveProfile.setOnClickListener(v -> {
            // Only the name is required; isValidation shows its own toast when the name is empty.
            if (isValidation()) {
                hideKeyboard();
                if (isNetworkConnected()) {
                    // On success, updateProfileAPI caches the result and leaves the screen through
                    // the same callback as the cancel button.
                    updateProfileWS();
                } else {
                    vibrate();
                    errorToast(getResources().getString(R.string.internet_not_available));
                }

            }

        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the request raised by this fragment is handled; other codes fall through and are
        // ignored.
        switch (requestCode) {
            case ALL_PERMISSION_REQUEST_CODE:
                // An empty result array means the request was interrupted, so nothing happens and
                // the user can tap again.
                if (grantResults.length > 0) {

                    // The live permission state is checked for all three permissions instead of
                    // reading grantResults, so the picker opens only when every one of them is
                    // granted.
                    if ((ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        Pix.start(this, options);
                    } else {
                        // When no permission asks for a rationale, the system will not show the
                        // prompt again, so the user is sent to the app settings instead. Otherwise
                        // the explanation dialog offers to ask again.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            explain(getResources().getString(R.string.open_settings));
                        } else {
                            showDialogOK(getResources().getString(R.string.some_req_permissions));
                        }
                    }
                }
                break;
        }
    }

    //ok dialog
    private void showDialogOK(String message) {

        // OK asks again, which loops back into onRequestPermissionsResult with the same request
        // code.
        new iOSDialogBuilder(requireActivity()).setTitle(getResources().getString(R.string.missing_permission)).setSubtitle(message).setBoldPositiveLabel(true).setCancelable(true).setPositiveListener(getResources().getString(R.string.ok), R.color.black, dialog -> {
            dialog.dismiss();
            requestPermissionsAll(requireActivity(), ALL_PERMISSION_REQUEST_CODE);
        }).setNegativeListener(getResources().getString(R.string.cancel), R.color.darkgrey, iOSDialog::dismiss).build().show();

    }


    private void explain(String msg) {
        // Opens this app's system settings page, where denied permissions can be switched on by
        // hand.
        new iOSDialogBuilder(requireActivity()).setTitle(getResources().getString(R.string.missing_permission)).setSubtitle(msg).setBoldPositiveLabel(true).setCancelable(true).setPositiveListener(getResources().getString(R.string.ok), R.color.black, dialog -> {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" scheme with the app's package name targets this app's details page
            // specifically.
            Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            startActivity(intent);
            // Finishes the host activity after leaving for settings, so the user comes back to a
            // fresh screen that checks the permissions again.
            requireActivity().finish();
        }).setNegativeListener(getResources().getString(R.string.cancel), R.color.darkgrey, iOSDialog::dismiss).build().show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code set in the picker options; cancelled results and other codes are
        // ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 100)) {
            ArrayList<String> imageResults = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
            // The picker is limited to one image, so only the first path is used; a null or empty
            // list does nothing.
            if ((imageResults != null) && (imageResults.size() > 0)) {
                Intent intent = new Intent(requireActivity(), CropActivity.class);
                // CropActivity receives the raw file path under the "profile" extra and later
                // reports back through cropResultReceiver, which calls onCropSuccess.
                intent.putExtra("profile", imageResults.get(0));
                startActivity(intent);
                slideRightToLeft();
            }
        }
    }


    //onCropSuccess
    @Override
    public void onCropSuccess(Uri croppedUri) {
        // The cropped image is shown at once, and addContactAgain later snapshots this ImageView
        // for the vCard photo.
        fragmentEditProfileBinding.ivProfilePic.setImageURI(croppedUri);
        // updateProfilePicWS reads this field to find the file it compresses and uploads.
        imageURI = croppedUri;
        if (isNetworkConnected()) {
            updateProfilePicWS();
        } else {
            vibrate();
            errorToast(getResources().getString(R.string.internet_not_available));
        }
    }

    //onCropFailed
    @Override
    public void onCropFailed(Throwable e) {
        // The throwable's message is shown as is, so it may be empty if the crop library gives
        // none.
        errorToast(e.getMessage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register call made in onViewCreated so crop broadcasts no longer reach a
        // destroyed view.
        if (cropResultReceiver != null) {
            cropResultReceiver.unregister(requireActivity());
        }
    }


    //-----------------api call-----------
    //GET PROFILE
    void getProfileWS() {

        //show loading
        showLoading();

        // The cached username is appended to the endpoint as is, with no escaping; the reply is
        // parsed into a RegisterResponse on success.
        AndroidNetworking.get(ApiConstants.GetProfile + SharedData.getString(requireActivity(), ConstantUtils.USERNAME, "")).setTag("GetProfile").setPriority(Priority.HIGH).build().getAsObject(RegisterResponse.class, new ParsedRequestListener<RegisterResponse>() {
            @Override
            public void onResponse(RegisterResponse response) {

                //hide loading
                hideLoading();

                // Hides the loader before handling the result, so any exception in processing
                // cannot leave it spinning.
                successGetLinksAPI(response);
            }

            @Override
            public void onError(ANError anError) {

                //hide loading
                hideLoading();

                // Any network or parse failure ends in a single generic toast.
                errorAPI(anError);

            }
        });
    }

    //success
    private void successGetLinksAPI(RegisterResponse response) {
        // Exceptions thrown while processing the reply are caught and dropped, so a malformed
        // payload leaves the screen as it was.
        try {
            // status is a Boolean object, so a missing value counts as failure, and the server's
            // message is shown instead.
            if ((response.getStatus() != null) && (response.getStatus())) {
                if ((response.getData() != null)) {
                    RegisterData data = response.getData();

                    // These cached values are the ones onViewCreated reads, so the next visit
                    // shows the server's copy straight away.
                    SharedData.saveString(requireActivity(), ConstantUtils.NAME, data.getFullname());
                    SharedData.saveString(requireActivity(), ConstantUtils.IMAGE_URI, data.getImageURl());
                    SharedData.saveString(requireActivity(), ConstantUtils.BIO, data.getBio());
                    SharedData.saveInt(requireActivity(), ConstantUtils.PROFILE_VIEWS, data.getViews());
                    SharedData.saveBool(requireActivity(), ConstantUtils.ACCOUNT_ACTIVE, data.getIsAccountActive());

                    // The list and the contact reference are only replaced when the server sends
                    // at least one link; an empty list leaves the previous adapter in place.
                    if ((data.getSocialLinks() != null) && (data.getSocialLinks().getLinks() != null) && (data.getSocialLinks().getLinks().size() > 0)) {
                        editSocialHome(data.getSocialLinks().getLinks());

                        // Keeps a reference to the contact entry so a later picture upload can
                        // rebuild its vCard.
                        fetchContactOnly(data.getSocialLinks().getLinks());

                    }

                }
            } else {
                errorToast(response.getMsg());
            }
        } catch (Exception e) {
        }
    }


    //fetch contact only
    private void fetchContactOnly(List<RegisterSocialData> links) {

        // Cleared first so a contact that disappeared from the server's list is no longer used.
        registerSocialData = null;

        // The first entry whose short name equals "contact", ignoring case, and whose link is
        // non-empty wins. A contact with an empty link is skipped, leaving the field null.
        for (int i = 0; i < links.size(); i++) {
            RegisterSocialData data = links.get(i);

            if ((data.getShortName() != null) && (data.getShortName().equalsIgnoreCase("contact"))) {
                if ((data.getLink() != null) && !(data.getLink().equalsIgnoreCase(""))) {

                    registerSocialData = data;

                    break;
                }
            }
        }

    }


    //error
    private void errorAPI(ANError anError) {
        // Network callbacks can arrive after the fragment is detached, when getResources would
        // fail, so the error is dropped. The ANError itself is never read, which is why the
        // compression failure path can pass null.
        if (!isAdded()) return;

        vibrate();

        errorToast(getResources().getString(R.string.something_went_wrong));

    }


    //edit social
    private void editSocialHome(List<RegisterSocialData> links) {
        // A new layout manager and adapter are created on every call, so each server reply fully
        // replaces the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fragmentEditProfileBinding.editHomeList.setLayoutManager(linearLayoutManager);

        EditProfileAdapter adapter = new EditProfileAdapter(requireActivity(), links);
        // All four adapter callbacks point back to this fragment, which routes them to the dialogs
        // and to updateSocialLinkWS.
        adapter.setCallbackAddLink(this);
        adapter.setCallbackSwitchLink(this);
        adapter.setCallbackAddLinkFirst(this);
        adapter.setCallbackOpenTutorial(this);

        fragmentEditProfileBinding.editHomeList.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }

    //add dialog
    private void addLinkDialog(RegisterSocialData data) {

        // Builds a custom add or edit dialog for a single non-contact link.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        final View alertLayout = getLayoutInflater().inflate(R.layout.dialog_add_link, null);
        dialogBuilder.setView(alertLayout);
        // Not cancelable, so the dialog only closes through its own two buttons, each of which
        // triggers a follow-up action.
        dialogBuilder.setCancelable(false);

        AppCompatEditText etLink = alertLayout.findViewById(R.id.et_link);

        AppCompatTextView dialogButtonNo = alertLayout.findViewById(R.id.dialogButtonNO);
        AppCompatTextView dialogButtonOk = alertLayout.findViewById(R.id.dialogButtonOK);
        AppCompatTextView tvTitle = alertLayout.findViewById(R.id.title);

        CountryCodePicker ccp = alertLayout.findViewById(R.id.countrycode_picker);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so the custom layout's own rounded background
        // is what shows.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //placeholder
        if ((data.getPlaceholder() != null) && !(data.getPlaceholder().equalsIgnoreCase(""))) {
            etLink.setHint(data.getPlaceholder());
        } else {
            etLink.setHint(getResources().getString(R.string.enter_paste_link));
        }

        // Switching on a String throws NullPointerException for a null value, so every link
        // reaching this dialog needs a short name. The match is case-sensitive, unlike the
        // "contact" check in addLink.
        switch (data.getShortName()) {

            case "Phone_number":
            case "whatsapp":
            case "imessage":

                // Phone-type links accept digits only, at most 15 characters, and show the country
                // code picker, which is otherwise hidden.
                etLink.setInputType(InputType.TYPE_CLASS_NUMBER);
                etLink.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                ccp.setVisibility(View.VISIBLE);
                break;

            // TikTok keeps the default text input; its only special handling is the "@" prefix
            // added on save.
            case "tik_tok":

                break;
        }

        // A non-empty existing link turns the dialog into an update, prefilled from the stored
        // value.
        if ((data.getLink() != null) && !(data.getLink().equalsIgnoreCase(""))) {

            switch (data.getShortName()) {

                case "Phone_number":
                case "whatsapp":
                case "imessage":

                    try {
                        // Stored phone links use the form written on save, e.g. "US +1 5550100",
                        // which splits into cn "US", cc "+1", mn "5550100". A two-part value such
                        // as "+1 5550100" gives cn "+1", mn "5550100" and cc "1".
                        String[] split = data.getLink().split("\\s+");
                        String cn;
                        String cc;
                        String mn;
                        if (split.length > 2) {
                            cn = split[0];
                            cc = split[1];
                            mn = split[2];


                            // The three-part form selects the country by its name code, which
                            // tells countries that share a dialing code apart.
                            ccp.setCountryForNameCode(cn);
                        } else {
                            cn = split[0];
                            mn = split[1];
                            cc = cn.replace("+", "");

                            // The two-part form only has the dialing code, e.g. 1 from "+1", so
                            // the picker chooses a country by that number.
                            ccp.setCountryForPhoneCode(Integer.parseInt(cc));
                        }

                        // A single-token link makes split[1] throw ArrayIndexOutOfBoundsException;
                        // the catch below then leaves the field and the remembered values
                        // unchanged.
                        etLink.setText(mn);
                        etLink.setSelection(mn.length());

                        // Remembered so that adding another phone-type link in this session starts
                        // with the same number and country.
                        tempMobileNumber = mn;
                        tempCountryCode = cc;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:

                    // Other links are shown unchanged with the cursor placed at the end.
                    etLink.setText(data.getLink());
                    etLink.setSelection(data.getLink().length());

                    break;
            }

            tvTitle.setText(String.format("%s %s", getResources().getString(R.string.update), data.getName()));

        } else {
            tvTitle.setText(String.format("%s %s", getResources().getString(R.string.add), data.getName()));

            // For a new phone-type link, the last number seen in this session is offered as a
            // starting value.
            if ((tempMobileNumber != null) && !(tempMobileNumber.equalsIgnoreCase(""))) {
                switch (data.getShortName()) {

                    case "Phone_number":
                    case "whatsapp":
                    case "imessage":

                        etLink.setText(tempMobileNumber);
                        etLink.setSelection(tempMobileNumber.length());

                        // tempCountryCode may be "1" or "+1"; Integer.parseInt accepts both, since
                        // it allows a leading plus sign.
                        ccp.setCountryForPhoneCode(Integer.parseInt(tempCountryCode));

                        break;

                }
            }

        }


        // Focuses the link field and opens the keyboard as soon as the dialog appears.
        showKeyboard(etLink, requireActivity());


        dialogButtonNo.setOnClickListener(view -> {
            // Cancelling re-fetches the profile so the list is rebuilt from the server's state,
            // undoing any local change the adapter made before opening the dialog.
            alertDialog.dismiss();
            hideKeyboard();

            //api call
            if (isNetworkConnected()) {
                getProfileWS();
            } else {
                errorToast(getResources().getString(R.string.internet_not_available));
            }

        });

        dialogButtonOk.setOnClickListener(view -> {
            // Any exception in the save path is only printed; if it happens before dismiss, the
            // dialog stays open.
            try {

                String countryNameCode = "";
                String tCountryCode = "";

                // Trimmed, so input made only of spaces counts as empty below.
                String mLink = Objects.requireNonNull(etLink.getText()).toString().trim();

                switch (data.getShortName()) {

                    case "whatsapp":
                    case "imessage":
                    case "Phone_number":

                        // For phone types, tCountryCode gets the dialing code with a plus, e.g.
                        // "+1", and countryNameCode the picker's name code, e.g. "US".
                        tCountryCode = "+" + (ccp.getSelectedCountryCode().trim());
                        countryNameCode = (ccp.getSelectedCountryNameCode().trim());

                        // The values are remembered before the empty check, so even an empty entry
                        // overwrites the remembered number.
                        tempMobileNumber = mLink;
                        tempCountryCode = ccp.getSelectedCountryCode().trim();

                        break;
                    default:
                        break;
                }

                // An empty link keeps the dialog open and shows the placeholder text as the error
                // message.
                if (!mLink.equalsIgnoreCase("")) {
                    alertDialog.dismiss();

                    if (isNetworkConnected()) {
                        switch (data.getShortName()) {

                            case "whatsapp":
                            case "imessage":
                            case "Phone_number":

                                // Produces the three-part form the loader above expects, e.g. "US"
                                // + " " + "+1" + " " + "5550100" gives "US +1 5550100".
                                updateSocialLinkWS(data.getActive(), countryNameCode + " " + tCountryCode + " " + mLink, data.getShortName());

                                break;

                            case "tik_tok":

                                // The input is known to be non-empty here, so substring(0, 1)
                                // cannot fail; "name" is sent as "@name", and "@name" is left
                                // unchanged.
                                if (!(mLink.substring(0, 1).equalsIgnoreCase("@"))) {
                                    mLink = "@" + mLink;
                                }
                                updateSocialLinkWS(data.getActive(), mLink, data.getShortName());
                                break;

                            default:

                                // Other link types are sent trimmed and otherwise exactly as
                                // typed.
                                updateSocialLinkWS(data.getActive(), mLink, data.getShortName());

                                break;
                        }
                    } else {
                        errorToast(getResources().getString(R.string.internet_not_available));
                    }

                } else {

                    errorToast(data.getPlaceholder());

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Shown last, after every listener and prefill is in place.
        alertDialog.show();

    }

    //add contact
    private void addContactCardDialog(RegisterSocialData data) {

        // Builds the contact card dialog, whose value is stored on the server as a URL-encoded
        // vCard rather than a plain link.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        final View alertLayout = getLayoutInflater().inflate(R.layout.dialog_add_contact, null);
        dialogBuilder.setView(alertLayout);
        dialogBuilder.setCancelable(false);

        AppCompatTextView social_hint = alertLayout.findViewById(R.id.social_hint);
        AppCompatEditText etName = alertLayout.findViewById(R.id.et_name);
        AppCompatEditText etMobile = alertLayout.findViewById(R.id.et_number);
        AppCompatEditText etEmail = alertLayout.findViewById(R.id.et_email);
        AppCompatEditText etCompany = alertLayout.findViewById(R.id.et_company);

        AppCompatTextView dialogButtonNo = alertLayout.findViewById(R.id.dialogButtonNO);
        AppCompatTextView dialogButtonOk = alertLayout.findViewById(R.id.dialogButtonOK);
        AppCompatTextView tvTitle = alertLayout.findViewById(R.id.title);

        CountryCodePicker ccp = alertLayout.findViewById(R.id.countrycode_picker);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //placeholder
        if ((data.getPlaceholder() != null) && !(data.getPlaceholder().equalsIgnoreCase(""))) {
            // The hint goes on a separate label, because this layout has several input fields.
            social_hint.setHint(data.getPlaceholder());
        } else {
            social_hint.setHint(getResources().getString(R.string.enter_paste_link));
        }


        // An existing link is decoded and parsed so the form opens with the saved contact details.
        if ((data.getLink() != null) && !(data.getLink().equalsIgnoreCase(""))) {

            String mName = "";
            String mNumber = "";
            String countryNameCode = "";
            String mEmail = "";
            String mCompany = "";

            try {
                String decodedVCF = null;
                try {
                    // UTF-8 is always supported on the platform, so this catch is not reached in
                    // practice.
                    decodedVCF = URLDecoder.decode(data.getLink(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Only the first vCard in the decoded text is read.
                VCard vcard = Ezvcard.parse(decodedVCF).first();
                //name
                FormattedName fn = vcard.getFormattedName();
                // A card without a formatted name yields null, which later clears the name field.
                if (fn == null) {
                    mName = null;
                } else {
                    mName = fn.getValue();
                }

                //get country code
                List<Address> addresses = vcard.getAddresses();
                // The country name code travels in the first address's postal code field, written
                // there by the save path below.
                if ((addresses != null) && (addresses.size() > 0)) {
                    countryNameCode = addresses.get(0).getPostalCode();
                }
                //mobile
                String pn = vcard.getTelephoneNumbers().get(0).getText().substring(1);
                String[] split = pn.split("\\s+");
                // The stored phone text looks like "+1 5550100"; the leading plus was dropped
                // above and the split yields ["1", "5550100"], so only the number part is kept
                // here.
                mNumber = split[1];

                //set country picker
                Objects.requireNonNull(countryNameCode);
                // The picker is set by name code, e.g. "US", and not by dialing code.
                ccp.setCountryForNameCode(countryNameCode);

                //get email
                List<Email> emails = vcard.getEmails();
                // Only the first email on the card is used.
                if ((emails != null) && (emails.size() > 0)) {
                    mEmail = emails.get(0).getValue();
                }

                //company
                Organization org = vcard.getOrganization();
                if (org == null) {
                    mCompany = null;
                } else {
                    // Only the first organization value is used, and a card without an
                    // organization clears the company field.
                    mCompany = org.getValues().get(0);
                }


            } catch (Exception e) {
                // A failed read stops the remaining lookups, and the fields keep whatever values
                // were read before the failure.
                e.printStackTrace();
            }

            // These run even after a failure; a null value clears its field.
            etName.setText(mName);
            etMobile.setText(mNumber);
            etEmail.setText(mEmail);
            etCompany.setText(mCompany);

            tvTitle.setText(String.format("%s %s", getResources().getString(R.string.update), data.getName()));

        } else {
            tvTitle.setText(String.format("%s %s", getResources().getString(R.string.add), data.getName()));
        }

        // The name field gets focus first, since it is the first field checked on save.
        showKeyboard(etName, requireActivity());

        // As in the link dialog, cancelling re-fetches the profile to restore the list from the
        // server.
        dialogButtonNo.setOnClickListener(view -> {
            alertDialog.dismiss();
            hideKeyboard();

            //api call
            if (isNetworkConnected()) {
                getProfileWS();
            } else {
                errorToast(getResources().getString(R.string.internet_not_available));
            }
        });

        // Name, number and email are required, and the email must also pass
        // ConstantUtils.validateEmail; the company may be empty.
        dialogButtonOk.setOnClickListener(view -> {
            String mName = Objects.requireNonNull(etName.getText()).toString().trim();
            String mNumber = Objects.requireNonNull(etMobile.getText()).toString().trim();
            String mEmail = Objects.requireNonNull(etEmail.getText()).toString().trim();
            String mCompany = Objects.requireNonNull(etCompany.getText()).toString().trim();
            // The dialing code gets a plus, e.g. "+1", to match the "+CC NUMBER" layout the loader
            // above expects.
            String mCountryCode = "+" + (ccp.getSelectedCountryCode().trim());
            String mCountryName = (ccp.getSelectedCountryNameCode().trim());

            if (TextUtils.isEmpty(mName)) {
                confusionToast(getResources().getString(R.string.enter_your_name));
                return;
            }

            if (TextUtils.isEmpty(mNumber)) {
                confusionToast(getResources().getString(R.string.enter_your_number));
                return;
            }

            if (TextUtils.isEmpty(mEmail)) {
                confusionToast(getResources().getString(R.string.enter_email));
                return;
            }

            if (!ConstantUtils.validateEmail(mEmail)) {
                confusionToast(getResources().getString(R.string.enter_valid_email));
                return;
            }

            // Dismissed only after every check passes, so a failed check leaves the entered values
            // in place.
            alertDialog.dismiss();

            Address address = new Address();
            // The postal code field is used to carry the country name code, e.g. "US", for the
            // loader to read back.
            address.setPostalCode(mCountryName);


            VCard vcard = new VCard();
            // The cached picture URL is re-read each time; when one exists, the current profile
            // ImageView is snapshotted into personBitmap.
            profilePic = SharedData.getString(requireActivity(), ConstantUtils.IMAGE_URI, "");
            if (!((profilePic == null) || (profilePic.equalsIgnoreCase("")))) {
                personBitmap = ConstantUtils.loadBitmapFromView(fragmentEditProfileBinding.ivProfilePic);
            }
            // With no cached picture, personBitmap keeps any bitmap from an earlier call in this
            // fragment, or stays null, in which case the card has no photo.
            if (personBitmap != null) {
                vcard.addPhoto(new Photo(toByteArray(personBitmap), ImageType.JPEG));
            }


            StructuredName n = new StructuredName();
// The family name is stored in the family field
            n.setFamily(mName);


// We also need to set the formatted name
            vcard.setFormattedName(mName);
            vcard.setStructuredName(n);

// Nickname
            vcard.setNickname(mName);

// Add an e-mail address
            vcard.addEmail(mEmail);

// Add a mobile telephone number
            vcard.addTelephoneNumber(mCountryCode + " " + mNumber, TelephoneType.CELL);

// Setting the organization
            vcard.setOrganization(mCompany);

// Add a physical address
            vcard.addAddress(address);

// Now we can output the vCard
            String vcardText = Ezvcard.write(vcard).version(VCardVersion.V3_0).go();

            // Stays null if escaping fails, and is then sent as a null link.
            String encodedVcardText = null;
            try {
                // Form-parameter escaping turns spaces into "+" and a literal "+" into "%2B".
                // URLDecoder.decode in the loaders reverses both, so "+1 5550100" survives the
                // round trip.
                encodedVcardText = UrlEscapers.urlFormParameterEscaper().escape(vcardText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //api call
            if (isNetworkConnected()) {
                // The active flag comes from the entry, which addSocialLinkFirst sets to true for
                // a first-time add.
                updateSocialLinkWS(data.getActive(), encodedVcardText, data.getShortName());
            } else {
                errorToast(getResources().getString(R.string.internet_not_available));
            }


        });
        alertDialog.show();

    }

    /**
     * Writes the bitmap into the shared image store through MediaStore and parses the location
     * string it returns as a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Encodes a bundled drawable resource, not any Uri, as a JPEG at quality 100 and returns it as
     * Base64.
     */
    private String convertUriToBase64() {

        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.menu_store);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        // Base64.DEFAULT inserts line breaks into long output; they are removed to give one
        // continuous string.
        encodedImage = encodedImage.replaceAll("\n", "");
        return encodedImage;
    }

    /**
     * Quality 80 JPEG keeps the photo embedded in the vCard smaller than a full-quality encoding
     * would.
     */
    public byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return baos.toByteArray();
    }


    //callback add link
    @Override
    public void addLink(RegisterSocialData data) {
        // The contact entry, matched ignoring case, gets the vCard form, and every other link gets
        // the single-field dialog.
        if (data.getShortName().equalsIgnoreCase("contact")) {
            addContactCardDialog(data);
        } else {
            addLinkDialog(data);
        }

    }

    //callback switch
    @Override
    public void switchLink(RegisterSocialData data, boolean status) {

        // A toggle resends the entry's current link with only the active flag changed; the reply
        // rebuilds the list through updateSocialLinkAPI.
        if (isNetworkConnected()) {
            updateSocialLinkWS(status, data.getLink(), data.getShortName());
        } else {
            errorToast(getResources().getString(R.string.internet_not_available));
        }

    }

    //validation
    private boolean isValidation() {

        // Shows a toast and returns false when the trimmed name is empty, so input made only of
        // spaces is rejected.
        boolean validation = true;

        String name = Objects.requireNonNull(fragmentEditProfileBinding.etName.getText()).toString().trim();

        if (TextUtils.isEmpty(name)) {
            validation = false;
            confusionToast(getResources().getString(R.string.enter_your_name));
        }

        return validation;
    }


    //update profile
    void updateProfileWS() {

        //show loading
        showLoading();

        // Both values are trimmed; an empty bio is allowed and is sent as an empty string.
        String mName = Objects.requireNonNull(fragmentEditProfileBinding.etName.getText()).toString().trim();
        String mBio = Objects.requireNonNull(fragmentEditProfileBinding.etBio.getText()).toString().trim();

        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setFullname(mName);
        request.setBio(mBio);
        // The user id comes from the cache and falls back to an empty string when none is stored.
        request.setUserId(SharedData.getString(requireActivity(), ConstantUtils.USERID, ""));

        // The request is sent as a JSON body, and the reply has the same shape as the profile
        // fetch.
        AndroidNetworking.post(ApiConstants.UpdateUser).addApplicationJsonBody(request).setTag("UpdateUser").setPriority(Priority.HIGH).build().getAsObject(RegisterResponse.class, new ParsedRequestListener<RegisterResponse>() {
            @Override
            public void onResponse(RegisterResponse response) {

                //hide loading
                hideLoading();

                // Hides the loader first so it is cleared even if processing throws.
                updateProfileAPI(response);
            }

            @Override
            public void onError(ANError anError) {

                //hide loading
                hideLoading();

                errorAPI(anError);

            }
        });

    }


    //success for update profile
    private void updateProfileAPI(RegisterResponse response) {
        // Exceptions are swallowed here, so a bad payload neither updates the cache nor leaves the
        // screen.
        try {
            if ((response.getStatus() != null) && (response.getStatus())) {
                if ((response.getData() != null)) {
                    RegisterData data = response.getData();
                    // The server's copy of the profile replaces the cache before leaving, so the
                    // next screen shows the saved values.
                    SharedData.saveString(requireActivity(), ConstantUtils.NAME, data.getFullname());
                    SharedData.saveString(requireActivity(), ConstantUtils.IMAGE_URI, data.getImageURl());
                    SharedData.saveString(requireActivity(), ConstantUtils.BIO, data.getBio());
                    SharedData.saveInt(requireActivity(), ConstantUtils.PROFILE_VIEWS, data.getViews());
                    SharedData.saveBool(requireActivity(), ConstantUtils.ACCOUNT_ACTIVE, data.getIsAccountActive());

                    // Reuses the cancel callback to leave the screen after a successful save.
                    if (callbackCancelProfile != null) {
                        callbackCancelProfile.cancelProfileClick();
                    }

                }
            } else {
                errorToast(response.getMsg());
            }
        } catch (Exception e) {
        }
    }

    //update social link
    void updateSocialLinkWS(boolean status, String link, String shortName) {

        //show loading
        showLoading();

        // One endpoint serves add, edit and toggle: it takes the full link value plus the active
        // flag for one short name.
        UpdateSocialLinkRequest request = new UpdateSocialLinkRequest();
        request.setActive(status);
        request.setLink(link);
        request.setShortName(shortName);
        request.setUserId(SharedData.getString(requireActivity(), ConstantUtils.USERID, ""));

        AndroidNetworking.post(ApiConstants.UpdateSocialLinks).addApplicationJsonBody(request).setTag("UpdateSocialLinks").setPriority(Priority.HIGH).build().getAsObject(UpdateSocialLinkResponse.class, new ParsedRequestListener<UpdateSocialLinkResponse>() {
            @Override
            public void onResponse(UpdateSocialLinkResponse response) {

                //hide loading
                hideLoading();

                // Hides the loader before processing so an exception there cannot leave it
                // showing.
                updateSocialLinkAPI(response);
            }

            @Override
            public void onError(ANError anError) {

                //hide loading
                hideLoading();

                // Failures show the generic toast, and the list is left as it was before the
                // request.
                errorAPI(anError);

            }
        });

    }

    /**
     * The reply carries the full link list, so the adapter and the contact reference are rebuilt
     * from it.
     */
    private void updateSocialLinkAPI(UpdateSocialLinkResponse response) {
        try {
            if ((response.getStatus() != null) && (response.getStatus())) {
                // A successful reply with no links leaves the current list and contact reference
                // unchanged.
                if ((response.getData() != null) && (response.getData().getLinks() != null) && (response.getData().getLinks().size() > 0)) {
                    editSocialHome(response.getData().getLinks());

                    fetchContactOnly(response.getData().getLinks());
                }
            } else {
                // The server's message is shown when status is false or missing.
                errorToast(response.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //update profile pic
    private void updateProfilePicWS() {

        //show loading
        showLoading();

        //to compress
        Compressor.getDefault(requireActivity()).compressToFileAsObservable(new File(getRealPathFromURI(imageURI))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {

            // The compressed file is uploaded as multipart field "profile_image" together with the
            // cached user id; this runs on the main thread after compression finishes on the io
            // scheduler.
            AndroidNetworking.upload(ApiConstants.UpdateImage).addMultipartFile("profile_image", file).addMultipartParameter("userId", SharedData.getString(requireActivity(), ConstantUtils.USERID, "")).setPriority(Priority.HIGH).build().setUploadProgressListener((bytesUploaded, totalBytes) -> {

            }).getAsObject(RegisterResponse.class, new ParsedRequestListener<RegisterResponse>() {
                @Override
                public void onResponse(RegisterResponse response) {

                    //hide loading
                    hideLoading();

                    // Hides the loader before processing, which may start a second request to
                    // update the contact card.
                    updateProfilePicAPI(response);
                }

                @Override
                public void onError(ANError anError) {

                    //hide loading
                    hideLoading();

                    errorAPI(anError);

                }
            });

        }, throwable -> {

            //hide loading
            hideLoading();

            // Compression failures pass no ANError, which errorAPI accepts because it never reads
            // the argument.
            errorAPI(null);
        });


    }

    /**
     * Turns the cropped image Uri into a file path for the compressor.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = requireActivity().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            // A null cursor means the resolver gave no result, so the Uri's own path is used, as
            // for a file Uri.
            return contentUri.getPath();
        } else {
            // Only the first row is read; the DATA column holds the file path for media-store
            // images.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String path = cursor.getString(columnIndex);
            cursor.close();
            return path;
        }
    }


    //update profile pic
    private void updateProfilePicAPI(RegisterResponse response) {
        // Like the other success handlers, it swallows exceptions and shows the server message on
        // failure.
        try {
            if ((response.getStatus() != null) && (response.getStatus())) {
                if ((response.getData() != null)) {
                    RegisterData data = response.getData();
                    SharedData.saveString(requireActivity(), ConstantUtils.NAME, data.getFullname());
                    SharedData.saveString(requireActivity(), ConstantUtils.IMAGE_URI, data.getImageURl());
                    SharedData.saveString(requireActivity(), ConstantUtils.BIO, data.getBio());
                    SharedData.saveInt(requireActivity(), ConstantUtils.PROFILE_VIEWS, data.getViews());
                    SharedData.saveBool(requireActivity(), ConstantUtils.ACCOUNT_ACTIVE, data.getIsAccountActive());

                    // After a new picture is saved, the stored contact card is rebuilt so its
                    // photo matches; this is skipped when no contact with a link exists.
                    if (registerSocialData != null) {
                        addContactAgain();
                    }
                }
            } else {
                errorToast(response.getMsg());
            }
        } catch (Exception e) {
        }
    }


    //add contact again
    private void addContactAgain() {

        // A contact with an empty link is left alone, since there is no card to rebuild.
        if ((registerSocialData.getLink() != null) && !(registerSocialData.getLink().equalsIgnoreCase(""))) {

            String mName = "";
            String mNumber = "";
            String countryNameCode = "";
            String mEmail = "";
            String mCompany = "";

            // Any failure while parsing or rebuilding is only printed, and the old card stays on
            // the server.
            try {

                String decodedVCF = null;
                try {
                    decodedVCF = URLDecoder.decode(registerSocialData.getLink(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Parses the stored card as in addContactCardDialog, and copies its fields
                // unchanged into a new card.
                VCard vcard = Ezvcard.parse(decodedVCF).first();
                //name
                FormattedName fn = vcard.getFormattedName();
                // A card without a formatted name carries a null name into the rebuilt card.
                if (fn == null) {
                    mName = null;
                } else {
                    mName = fn.getValue();
                }


                //get country code
                List<Address> addresses = vcard.getAddresses();
                // The first address's postal code carries the country name code, as written by the
                // contact dialog.
                if ((addresses != null) && (addresses.size() > 0)) {
                    countryNameCode = addresses.get(0).getPostalCode();
                }
                //mobile
                String pn = vcard.getTelephoneNumbers().get(0).getText().substring(1);
                // The leading plus was removed before splitting, so "+1 5550100" gives cc "1" and
                // number "5550100".
                String[] split = pn.split("\\s+");
                String cc = split[0];
                // A phone value without a space makes this throw, so the rebuild is abandoned and
                // only printed.
                mNumber = split[1];

                //get email
                List<Email> emails = vcard.getEmails();
                // Only the first email is copied to the new card.
                if ((emails != null) && (emails.size() > 0)) {
                    mEmail = emails.get(0).getValue();
                }

                //company
                Organization org = vcard.getOrganization();
                // Only the first organization value is copied, and a card without one yields a
                // null company.
                if (org == null) {
                    mCompany = null;
                } else {
                    mCompany = org.getValues().get(0);
                }


                Address address = new Address();
                // Writes the country name code back into the postal code field so later loads
                // still find it.
                address.setPostalCode(countryNameCode);

                VCard vcardSecond = new VCard();
                // The ImageView already shows the newly cropped picture, set in onCropSuccess, so
                // the snapshot holds the new photo.
                personBitmap = ConstantUtils.loadBitmapFromView(fragmentEditProfileBinding.ivProfilePic);
                if (personBitmap != null) {
                    vcardSecond.addPhoto(new Photo(toByteArray(personBitmap), ImageType.JPEG));
                }


                // As in the contact dialog, the whole name goes into the family field of the
                // structured name.
                StructuredName n = new StructuredName();
// The family name is stored in the family field
                n.setFamily(mName);


// We also need to set the formatted name
                vcardSecond.setFormattedName(mName);
                vcardSecond.setStructuredName(n);

// Nickname
                vcardSecond.setNickname(mName);

// Add an e-mail address
                vcardSecond.addEmail(mEmail);

// Add a mobile telephone number, restoring the leading "+" dropped while parsing
                vcardSecond.addTelephoneNumber("+" + cc + " " + mNumber, TelephoneType.CELL);

// Setting the organization
                vcardSecond.setOrganization(mCompany);

// Add a physical address
                vcardSecond.addAddress(address);

// Now we can output the vCard
                String vcardText = Ezvcard.write(vcardSecond).version(VCardVersion.V3_0).go();

                // Stays null if escaping fails, and is then sent as a null link.
                String encodedVcardText = null;
                try {
                    // Same escaping as the contact dialog, so the loaders can decode the result
                    // the same way.
                    encodedVcardText = UrlEscapers.urlFormParameterEscaper().escape(vcardText);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //api call
                if (isNetworkConnected()) {
                    // The contact keeps its current active flag; the reply rebuilds the list and
                    // refreshes registerSocialData.
                    updateSocialLinkWS(registerSocialData.getActive(), encodedVcardText, registerSocialData.getShortName());
                } else {
                    errorToast(getResources().getString(R.string.internet_not_available));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }


    //callback add
    @Override
    public void addSocialLinkFirst(RegisterSocialData data) {
        // A first-time add marks the entry active before the dialog opens, so the save sends
        // active as true.
        data.setActive(true);
        if (data.getShortName().equalsIgnoreCase("contact")) {
            addContactCardDialog(data);
        } else {
            addLinkDialog(data);
        }

    }


    /**
     * Shows a read-only help dialog for one link type, chosen by its short name.
     */
    private void tutorialSocialDialog(RegisterSocialData data) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        final View alertLayout = getLayoutInflater().inflate(R.layout.dialog_social_tutorial, null);
        dialogBuilder.setView(alertLayout);
        // Not cancelable, so the dialog only closes through its single button.
        dialogBuilder.setCancelable(false);

        AppCompatTextView tutorial_hint = alertLayout.findViewById(R.id.tutorial_hint);

        AppCompatTextView dialogButtonNo = alertLayout.findViewById(R.id.dialogButtonNO);
        AppCompatTextView tvTitle = alertLayout.findViewById(R.id.title);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The title is the link's display name, shown without any prefix.
        tvTitle.setText(data.getName());

        //tutorial text
        switch (data.getShortName()) {

            case "spotify":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_spotify));
                break;

            case "apple_music":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_applemusic));
                break;

            case "insta":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_instagram));
                break;

            case "Phone_number":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_phone));
                break;

            case "imessage":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_message));
                break;

            case "tik_tok":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_tiktok));
                break;

            case "twitter":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_twitter));
                break;

            case "youtube":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_youtube));
                break;

            case "whatsapp":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_whatsapp));
                break;

            case "sound_cloud":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_soundcloud));
                break;

            case "website":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_website));
                break;

            case "snap_chat":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_snapchat));
                break;

            case "pinterest":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_pinterest));
                break;

            case "paypal":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_paypal));
                break;

            case "email_address":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_email));
                break;

            case "contact":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_contact));
                break;

            case "facebook":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_facebook));
                break;

            case "tele":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_telegram));
                break;

            case "linkdin":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_linkedin));
                break;

            case "twitch":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_twitch));
                break;

            case "yelp":
                tutorial_hint.setText(getResources().getString(R.string.tutorial_yelp));
                break;


        }

        // The only button just closes the dialog, with no follow-up request.
        dialogButtonNo.setOnClickListener(view -> {
            alertDialog.dismiss();
        });

        alertDialog.show();

    }


    //callback open
    @Override
    public void openTutorial(RegisterSocialData data) {

        // Only shows help; nothing on the server or in the cache changes.
        tutorialSocialDialog(data);

    }

    /**
     * The body is empty, so nothing from this fragment is written into the saved state bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }


}
