/*
 * Lists the signed-in user's contacts page by page and handles deleting a contact and opening one.
 * Each GET request uses the stored user id and the shared currentPage. The first non-empty page
 * creates the adapter, and later pages are appended by the endless-scroll listener. Deletion runs
 * in a fixed order: the adapter's gesture calls deleteFriend, a confirmation dialog appears, the
 * POST is sent, and on success the adapter removes its pending item and the empty state is
 * refreshed. A tap on a contact opens a details fragment, with the contact's user id passed as an
 * argument, on the activity's back stack.
 */
package com.zenrenix.socialapp.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseFragment;
import com.zenrenix.socialapp.callbacks.CallbackDeleteFriend;
import com.zenrenix.socialapp.callbacks.CallbackOpenFriend;
import com.zenrenix.socialapp.databinding.FragmentFriendsBinding;
import com.zenrenix.socialapp.friends.model.DeleteFriendRequest;
import com.zenrenix.socialapp.friends.model.DeleteFriendResponse;
import com.zenrenix.socialapp.friends.model.FriendsListData;
import com.zenrenix.socialapp.friends.model.FriendsListDetails;
import com.zenrenix.socialapp.friends.model.FriendsListResponse;
import com.zenrenix.socialapp.utils.ApiConstants;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.EndlessScrollRecyclerListener;
import com.zenrenix.socialapp.utils.SharedData;
import com.zenrenix.socialapp.utils.iosdialog.iOSDialogBuilder;

public class FriendsFragment extends BaseFragment implements CallbackDeleteFriend, CallbackOpenFriend {

    FragmentFriendsBinding fragmentFriendsBinding;
    /**
     * Shared by the scroll listener, the request URL and the empty-state check, so it must be set
     * before contactList reads it.
     */
    private int currentPage = 1;
    FriendsAdapter friendsAdapter = null;
    public FriendsFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentFriendsBinding = FragmentFriendsBinding.inflate(inflater, container, false);
        return fragmentFriendsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment instance can outlive its view, for example when returning from the back
        // stack. Resetting these values makes the new view start again from page 1 with a fresh
        // adapter.
        currentPage = 1;
        friendsAdapter = null;

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        fragmentFriendsBinding.friendsRecyclerView.setLayoutManager(layoutManager);
        fragmentFriendsBinding.friendsRecyclerView.addOnScrollListener(
                new EndlessScrollRecyclerListener(layoutManager) {
                    @Override
                    public void onLoadMore(int page) {
                        // The listener supplies the next page number, for example 2 after the
                        // first page, and it is stored before the request is built from it.
                        currentPage = page;
                        if (isNetworkConnected()){
                            contactList();
                        }
                    }
                }
        );

        // The first page shows the loading indicator. Later scroll pages load without it, although
        // the response handlers still call hideLoading.
        if (isNetworkConnected()){
            showLoading();
            contactList();
        }else {
            errorToast(getResources().getString(R.string.internet_not_available));
        }
    }

    void contactList() {
        // The URL is formed from the contacts endpoint, then the stored user id, then the page
        // query, for example "...?page=2" on the second load.
        AndroidNetworking.get(ApiConstants.contacts+SharedData.getString(requireActivity(),ConstantUtils.USERID,"")+"?page="+currentPage)
                .setTag("contacts")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(FriendsListResponse.class, new ParsedRequestListener<FriendsListResponse>() {

                    @Override
                    public void onResponse(FriendsListResponse response) {
                        hideLoading();
                        successContactsAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }

                });
    }

    private void successContactsAPI(FriendsListResponse response) {
        try {
            // The status is a nullable Boolean, so null is treated the same as false.
            if (response.getStatus() != null && response.getStatus()){

                if (response.getData() != null && response.getData().size()>0){
                    // The adapter keeps the first page's list as its backing list, and every later
                    // page is appended onto it.
                    if (friendsAdapter==null){
                        friendsAdapter = new FriendsAdapter(requireActivity(),response.getData());
                        friendsAdapter.setCallbackDeleteFriend(this);
                        friendsAdapter.setCallbackOpenFriend(this);
                        fragmentFriendsBinding.friendsRecyclerView.setAdapter(friendsAdapter);
                    }else {
                        friendsAdapter.updateFriends(response.getData());
                    }
                    fragmentFriendsBinding.friendsRecyclerView.setVisibility(View.VISIBLE);
                    fragmentFriendsBinding.noContactAdded.setVisibility(View.GONE);
                }else {
                    // An empty or failed result hides the list only on page 1. An empty later page
                    // just means the end of the data, and rows already loaded stay visible.
                    if (currentPage==1){
                        fragmentFriendsBinding.friendsRecyclerView.setVisibility(View.GONE);
                        fragmentFriendsBinding.noContactAdded.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                if (currentPage==1){
                    fragmentFriendsBinding.friendsRecyclerView.setVisibility(View.GONE);
                    fragmentFriendsBinding.noContactAdded.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ignored) { }
    }

    private void errorAPI(ANError anError){
        // getResources fails once the fragment is detached, and a late network error can arrive
        // after that, so the method returns early.
        if (!isAdded()) return;
        vibrate();
        errorToast(getResources().getString(R.string.something_went_wrong));
    }

    @Override
    public void deleteFriend(FriendsListData friendsListData) {
        // The dialog cannot be dismissed by tapping outside it, so the user must choose yes or no.
        // Choosing no leaves the adapter's pending item set but never removes it.
        new iOSDialogBuilder(requireActivity())
                .setTitle(getResources().getString(R.string.delete_friend))
                .setSubtitle(getResources().getString(R.string.delete_friend_text, friendsListData.getFriendUserId().getFullname()))
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener(getResources().getString(R.string.yes),R.color.black, iosdialog -> {
                    iosdialog.dismiss();
                    if (isNetworkConnected()){
                        // Sends the contact record's id, not the friend's user id that the details
                        // screen uses.
                        deleteFriend(friendsListData.getId());
                    }else {
                        errorToast(getResources().getString(R.string.internet_not_available));
                    }
                })
                .setNegativeListener(getResources().getString(R.string.no),R.color.darkgrey, iosdialog -> iosdialog.dismiss())
                .build().show();
    }

    /**
     * This overload does the network work. The one-argument CallbackDeleteFriend method above only
     * asks for confirmation.
     */
    void deleteFriend(String contactId) {
        showLoading();
        DeleteFriendRequest request = new DeleteFriendRequest();
        request.setContactId(contactId);

        AndroidNetworking.post(ApiConstants.deleteContact)
                .setTag("deleteContact")
                .addApplicationJsonBody(request)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(DeleteFriendResponse.class, new ParsedRequestListener<DeleteFriendResponse>() {

                    @Override
                    public void onResponse(DeleteFriendResponse response) {
                        hideLoading();
                        successDeleteContactsAPI(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideLoading();
                        errorAPI(anError);
                    }

                });
    }

    private void successDeleteContactsAPI(DeleteFriendResponse response) {
        try {
            // On success the adapter drops the item recorded by the gesture, and the list or the
            // empty message is shown according to the remaining count. On failure the server's
            // message is shown instead.
            if (response.getStatus() != null && response.getStatus()){
                if (friendsAdapter!=null){
                    friendsAdapter.removeFriend();
                    if (friendsAdapter.getItemCount()>0){
                        fragmentFriendsBinding.friendsRecyclerView.setVisibility(View.VISIBLE);
                        fragmentFriendsBinding.noContactAdded.setVisibility(View.GONE);
                    }else {
                        fragmentFriendsBinding.friendsRecyclerView.setVisibility(View.GONE);
                        fragmentFriendsBinding.noContactAdded.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                errorToast(response.getMsg());
            }
        } catch (Exception ignored) { }
    }

    private void openFriendDetails(String friendUserId){
        Bundle bundle = new Bundle();
        bundle.putString("friendUserId",friendUserId);
        FriendDetailsFragment friendDetailsFragment = new FriendDetailsFragment();
        friendDetailsFragment.setArguments(bundle);
        replaceFragment(friendDetailsFragment);
    }

    private void replaceFragment(Fragment fragment){
        String backStateName = fragment.getClass().getName();
        FragmentManager manager =  requireActivity().getSupportFragmentManager();
        // If a fragment of this class is already on the back stack, the stack is popped back to
        // that entry and no new transaction is made. A new fragment is added under its class name
        // as tag only when none is found.
        boolean fragmentPopped = manager.popBackStackImmediate (backStateName, 0);
        if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null){
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.dialog_in, R.anim.dialog_out,R.anim.dialog_in, R.anim.dialog_out );
            // Enter, exit, pop-enter and pop-exit all use the same pair of animations.
            transaction.replace(R.id.framelayout,fragment,backStateName);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.addToBackStack(backStateName);
            transaction.commit();
        }
    }

    @Override
    public void openFriend(FriendsListDetails friend) {
        // The id here belongs to the friend's user details, not to the contact record.
        openFriendDetails(friend.getId());
    }
}
