/*
 * Binds a list of social link entries to rows of the edit-profile list, each row showing an icon
 * loaded with Glide, either the stored link or the entry's name, and an on/off switch. The adapter
 * makes no changes itself and passes each interaction to one of four optional callbacks set by the
 * owner: the switch, a tap on the row, and a tap on the icon. Any callback left unset is
 * null-checked, so that interaction does nothing. The list given to the constructor is kept as the
 * same object, so the owner's later edits show after a notify call.
 */
package com.zenrenix.socialapp.editprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.callbacks.CallbackAddLink;
import com.zenrenix.socialapp.callbacks.CallbackAddLinkFirst;
import com.zenrenix.socialapp.callbacks.CallbackOpenTutorial;
import com.zenrenix.socialapp.callbacks.CallbackSwitchLink;
import com.zenrenix.socialapp.register.model.RegisterSocialData;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class EditProfileAdapter extends RecyclerView.Adapter<EditProfileAdapter.EditProfileViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor's list, so the empty list made here is never bound.
     */
    private List<RegisterSocialData> socialLinks = new ArrayList<>();
    CallbackOpenTutorial callbackOpenTutorial;
    CallbackAddLinkFirst callbackAddLinkFirst;
    CallbackSwitchLink callbackSwitchLink;
    CallbackAddLink callbackAddLink;

    public void setCallbackOpenTutorial(CallbackOpenTutorial callbackOpenTutorial) {
        this.callbackOpenTutorial = callbackOpenTutorial;
    }

    public void setCallbackAddLinkFirst(CallbackAddLinkFirst callbackAddLinkFirst) {
        this.callbackAddLinkFirst = callbackAddLinkFirst;
    }

    public void setCallbackSwitchLink(CallbackSwitchLink callbackSwitchLink) {
        this.callbackSwitchLink = callbackSwitchLink;
    }

    public void setCallbackAddLink(CallbackAddLink callbackAddLink) {
        this.callbackAddLink = callbackAddLink;
    }

    public EditProfileAdapter(Context activity, List<RegisterSocialData> socialList) {
        socialLinks = socialList;
        context = activity;
    }

    @NonNull
    @Override
    public EditProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_profile_list_item, parent, false);
        return new EditProfileViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return socialLinks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EditProfileViewHolder holder, int position) {
        holder.bindData(socialLinks.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot in the list rather than a particular entry.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a row view for the
        // same position it was created for.
        return (position);
    }

    public class EditProfileViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView app_icon;
        AppCompatTextView app_link;
        SwitchButton switch_button;
        RelativeLayout item_click, cardview;

        public EditProfileViewHolder(@NonNull View itemView) {
            super(itemView);
            app_icon = itemView.findViewById(R.id.app_icon);
            app_link = itemView.findViewById(R.id.app_link);
            switch_button = itemView.findViewById(R.id.switch_button);
            item_click = itemView.findViewById(R.id.item_click);
            cardview = itemView.findViewById(R.id.cardview);
        }

        /**
         * Rows with a non-empty link show a formatted link and set the switch from the active
         * flag; rows without a link show the entry's name instead. Listeners are attached again on
         * every bind so they capture the entry currently shown.
         */
        void bindData(RegisterSocialData registerSocialData) {
            if (registerSocialData.getLink() != null && !registerSocialData.getLink().equalsIgnoreCase("")) {
                // A contact entry shows a fixed label rather than its stored link text.
                if (registerSocialData.getShortName().equalsIgnoreCase("contact")) {
                    app_link.setText(context.getResources().getString(R.string.your_contact_details));
                } else {
                    switch (registerSocialData.getShortName()) {

                        case "Phone_number":
                        case "imessage":
                        case "whatsapp":
                            try {
                                String number = "";
                                String country_code = "";
                                // The link is split on runs of whitespace. With three or more
                                // tokens the second and third are shown as they are; with exactly
                                // two, the first loses its "+", so "+44 7700900" displays as "44
                                // 7700900".
                                String[] phoneno = registerSocialData.getLink().split("\\s+");
                                if (phoneno.length > 2) {
                                    country_code = phoneno[1];
                                    number = phoneno[2];
                                } else {
                                    country_code = phoneno[0];
                                    number = phoneno[1];
                                    country_code = country_code.replace("+", "");
                                }
                                app_link.setText(String.format("%s %s", country_code, number));
                            } catch (Exception e) {
                                e.printStackTrace();
                                app_link.setText(registerSocialData.getLink());
                            }
                            break;
                        default:
                            app_link.setText(registerSocialData.getLink());
                            break;
                    }
                }
                // Only the switch state depends on the active flag; text and card colours are set
                // the same way in both branches.
                if (registerSocialData.getActive()) {
                    switch_button.setChecked(true);
                    app_link.setTextColor(ContextCompat.getColor(context, R.color.grey));
                    cardview.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    switch_button.setChecked(false);
                    app_link.setTextColor(ContextCompat.getColor(context, R.color.grey));
                    cardview.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
            } else {
                // Without a link the switch is not touched here, and the entry's display name
                // takes the link's place.
                app_link.setText(registerSocialData.getName());
                app_link.setTextColor(ContextCompat.getColor(context, R.color.grey));
            }
            Glide.with(context)
                    .load(registerSocialData.getIcon())
                    .into(app_icon);
            // Turning the switch on reports switchLink(true) when the entry has a link, and
            // otherwise asks the owner to add a link first through addSocialLinkFirst. Turning it
            // off always reports switchLink(false), link or not.
            switch_button.setOnCheckedChangeListener((view, isChecked) -> {
                if (isChecked) {
                    if (registerSocialData.getLink() != null && !registerSocialData.getLink().equalsIgnoreCase("")) {
                        if (callbackSwitchLink != null) {
                            callbackSwitchLink.switchLink(registerSocialData, true);
                        }
                    } else {
                        if (callbackAddLinkFirst != null) {
                            callbackAddLinkFirst.addSocialLinkFirst(registerSocialData);
                        }
                    }
                } else {
                    if (callbackSwitchLink != null) {
                        callbackSwitchLink.switchLink(registerSocialData, false);
                    }
                }
            });

            // A tap anywhere on the row passes this entry to the add-link callback.
            item_click.setOnClickListener(v -> {
                if (callbackAddLink != null) {
                    callbackAddLink.addLink(registerSocialData);
                }
            });

            // A tap on the icon passes this entry to the tutorial callback instead of the row's
            // add-link callback.
            app_icon.setOnClickListener(view -> {
                if (callbackOpenTutorial != null) {
                    callbackOpenTutorial.openTutorial(registerSocialData);
                }
            });
        }
    }
}
