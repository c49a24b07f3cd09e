/*
 * Fragment that shows the stored profile name, public link and QR image, and lets the user turn
 * the NFC tag on or off. Each switch checks connectivity, then posts an ActivateNFCRequest to
 * ApiConstants.ActivateNfcTag. The request carries the user id and the tag uid kept under
 * TEMP_NFC_UID, both from SharedData. The loading dialog is shown before the request and hidden in
 * both callbacks. The response status chooses a success or error toast that carries the server
 * message.
 */
package com.zenrenix.socialapp.activatedeactivate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.bumptech.glide.Glide;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.activate.model.ActivateNFCRequest;
import com.zenrenix.socialapp.activate.model.ActivateNFCResponse;
import com.zenrenix.socialapp.base.BaseFragment;
import com.zenrenix.socialapp.databinding.FragmentActivateDeactivateBinding;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

public class ActivateDeactivateFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and read in onViewCreated, once the view exists.
     */
    FragmentActivateDeactivateBinding fragmentActivateDeactivateBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentActivateDeactivateBinding = FragmentActivateDeactivateBinding.inflate(inflater, container, false);
        return fragmentActivateDeactivateBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireActivity throws when the fragment is detached; during onViewCreated the host is
        // attached.
        fragmentActivateDeactivateBinding.profileStatusTvProfileName.setText(SharedData.getString(requireActivity(), ConstantUtils.NAME, ""));
        fragmentActivateDeactivateBinding.profileStatusTvProfileLink.setText(SharedData.getString(requireActivity(), ConstantUtils.PUBLIC_URL, ""));
        // Glide ties the load to this fragment's lifecycle, so it is cancelled when the fragment
        // goes away.
        Glide.with(this).load(SharedData.getString(requireActivity(), ConstantUtils.QR_CODE, "")).into(fragmentActivateDeactivateBinding.profileStatusIvQrcode);

        // Both buttons share one path and differ only in the status flag they send.
        fragmentActivateDeactivateBinding.onClick.setOnClickListener(v -> changeNfcStatus(true));
        fragmentActivateDeactivateBinding.offClick.setOnClickListener(v -> changeNfcStatus(false));
    }

    private void changeNfcStatus(boolean status) {
        // When offline, no request is built; the user gets a vibration and an error toast instead.
        if (isNetworkConnected()) {
            activateNfcWS(status);
        } else {
            vibrate();
            errorToast(getResources().getString(R.string.internet_not_available));
        }
    }

    void activateNfcWS(boolean status) {
        // Shown before the request starts; each callback below hides it before doing anything
        // else.
        showLoading();
        ActivateNFCRequest request = new ActivateNFCRequest();
        request.setStatus(status);
        request.setUserId(SharedData.getString(requireActivity(), ConstantUtils.USERID, ""));
        // If nothing was saved under TEMP_NFC_UID, the default empty string is sent as the uid.
        request.setUid(SharedData.getString(requireActivity(), ConstantUtils.TEMP_NFC_UID, ""));
        AndroidNetworking.post(ApiConstants.ActivateNfcTag)
                .addApplicationJsonBody(request)
                .setTag("ActivateNfcTag")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(ActivateNFCResponse.class, new ParsedRequestListener<ActivateNFCResponse>() {
                    @Override
                    public void onResponse(ActivateNFCResponse response) {
                        hideLoading();
                        successActivateNFCAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }
                });
    }

    private void successActivateNFCAPI(ActivateNFCResponse response) {
        try {
            // A null status counts as failure, so unboxing the Boolean cannot throw here.
            if (response.getStatus() != null && response.getStatus()) {
                successToast(response.getMsg());
            } else {
                errorToast(response.getMsg());
            }
        } catch (Exception e) {
            // Exceptions raised while handling the response are printed and not rethrown.
            e.printStackTrace();
        }
    }

    private void errorAPI(ANError anError) {
        // getResources throws once the fragment is detached, so a late error callback returns
        // before using it.
        if (!isAdded()) return;
        vibrate();
        errorToast(getResources().getString(R.string.something_went_wrong));
    }
}
