/*
 * Shows a swipeable list of friends and turns row gestures into requests to the two registered
 * callbacks instead of changing the list itself. A tap on a row's delete icon, or a full left
 * swipe, records that row's item as pending and hands it to the delete callback. The item leaves
 * the list only when the owner later calls removeFriend. A tap on the row body passes the friend's
 * user details to the open callback. New pages of data are appended through updateFriends.
 */
package com.zenrenix.socialapp.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.callbacks.CallbackDeleteFriend;
import com.zenrenix.socialapp.callbacks.CallbackOpenFriend;
import com.zenrenix.socialapp.friends.model.FriendsListData;
import com.zenrenix.socialapp.utils.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendsViewHolder> {

    /**
     * Both callbacks may stay null; every call site checks for null first, so unset callbacks make
     * taps and swipes do nothing beyond recording the pending item.
     */
    CallbackDeleteFriend callbackDeleteFriend;
    CallbackOpenFriend callbackOpenFriend;

    /**
     * The constructor replaces this empty list with the caller's own list, so later appends and
     * removals change that same list object.
     */
    List<FriendsListData> friendsListDataList = new ArrayList<>();
    private Context context;

    // Item waiting for the server to confirm its deletion
    private FriendsListData pendingRemoval = null;

    public FriendsAdapter(Context context, List<FriendsListData> friendsListDataList) {
        this.context = context;
        this.friendsListDataList = friendsListDataList;
    }

    public void setCallbackDeleteFriend(CallbackDeleteFriend callbackDeleteFriend) {
        this.callbackDeleteFriend = callbackDeleteFriend;
    }

    public void setCallbackOpenFriend(CallbackOpenFriend callbackOpenFriend) {
        this.callbackOpenFriend = callbackOpenFriend;
    }

    /**
     * Appends the new page after the rows already held and redraws everything; rows already shown
     * are not replaced or deduplicated.
     */
    public void updateFriends(List<FriendsListData> friendsListDataList){
        this.friendsListDataList.addAll(friendsListDataList);
        notifyDataSetChanged();
    }

    /**
     * Removes the item recorded by the last delete gesture, matched by equals on the list. Call
     * this only after the server confirms, since the gesture itself never removes the row.
     */
    public void removeFriend(){
        if (pendingRemoval != null){
            friendsListDataList.remove(pendingRemoval);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public FriendsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_list_item, parent, false);
        return new FriendsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendsViewHolder holder, int position) {
        holder.bindData(friendsListDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return friendsListDataList.size();
    }

    /**
     * Records the row's item and asks the callback to confirm it. If two rows are requested before
     * one is confirmed, only the later one remains pending.
     */
    private void remove(Context context, int position){
        pendingRemoval = friendsListDataList.get(position);
        if (callbackDeleteFriend!=null)callbackDeleteFriend.deleteFriend(friendsListDataList.get(position));
    }

    /**
     * Gives each position its own view type, so RecyclerView never reuses a holder created for one
     * position to show a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class FriendsViewHolder extends RecyclerView.ViewHolder {

        SwipeLayout swipe_layout;
        AppCompatImageView delete_view;
        CircleImageView iv_profile_pic;
        AppCompatTextView profile_name;
        RelativeLayout drag_view;

        public FriendsViewHolder(@NonNull View itemView) {
            super(itemView);

            swipe_layout = itemView.findViewById(R.id.swipe_layout);
            delete_view = itemView.findViewById(R.id.delete_view);
            iv_profile_pic = itemView.findViewById(R.id.iv_profile_pic);
            profile_name = itemView.findViewById(R.id.profile_name);
            drag_view = itemView.findViewById(R.id.drag_view);

            // A full adapter position is needed for the click, and NO_POSITION appears while the
            // row is being laid out or removed, so such clicks are dropped.
            if (delete_view != null)delete_view.setOnClickListener(view -> {
                if (getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION)remove(context, getAbsoluteAdapterPosition());
            });

            // Passes the nested user-details object of the tapped item, not the list item itself.
            drag_view.setOnClickListener(view -> {
                if (callbackOpenFriend!=null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION)callbackOpenFriend.openFriend(friendsListDataList.get(getAbsoluteAdapterPosition()).getFriendUserId());
            });

            // Only a left swipe that reaches its open state in one continuous motion starts
            // deletion; partial or right swipes and closing do nothing.
            swipe_layout.setOnActionsListener(new SwipeLayout.SwipeActionsListener(){

                @Override
                public void onOpen(int direction, boolean isContinuous) {
                    if (direction == SwipeLayout.DIRECTION_LEFT) {
                        if (isContinuous) {
                            if (getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION)remove(context, getAbsoluteAdapterPosition());
                        }
                    }
                }

                @Override
                public void onClose() { }
            });
        }

        /**
         * A null or empty image URL loads the bundled avatar directly. A real URL shows the same
         * avatar as a placeholder until Glide finishes loading.
         */
        void bindData(FriendsListData friendsListData){
            profile_name.setText(friendsListData.getFriendUserId().getFullname());
            if (friendsListData.getFriendUserId().getImageURl()!=null && !friendsListData.getFriendUserId().getImageURl().equalsIgnoreCase("")){
                Glide.with(context).load(friendsListData.getFriendUserId().getImageURl())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_avatar)).into(iv_profile_pic);
            }else {
                Glide.with(context).load(R.drawable.ic_avatar).into(iv_profile_pic);
            }
        }
    }
}
