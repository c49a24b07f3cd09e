/*
 * Shows the user's social link entries as a draggable list and reports taps and drops to a
 * CallbackOpenLink. Each row shows the entry's name and loads its icon with Glide, and tapping a
 * row passes that entry to openApp. When a drag ends, onDrop passes the start and end positions
 * and the whole list to the callback. The adapter reads rows from the same list object the caller
 * passes in, and dataChanged refills that list in place.
 */
package com.zenrenix.socialapp.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.callbacks.CallbackOpenLink;
import com.zenrenix.socialapp.register.model.RegisterSocialData;
import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends DragAdapter {
    /**
     * Set through setCallbackOpenLink. Row taps check it for null, but onDrop does not, so it must
     * be set before a drag can be dropped.
     */
    CallbackOpenLink callbackOpenLink;
    private Context context;
    private List<RegisterSocialData> activeLinks = new ArrayList<>();

    public HomeListAdapter(Context context, List<RegisterSocialData> arrayList) {
        super(context, arrayList);
        // This keeps the caller's list object itself, not a copy. Changes the caller makes show up
        // in getItemCount and binding, and the clear and addAll in dataChanged also change the
        // caller's list.
        this.activeLinks = arrayList;
        this.context = context;
    }

    public void setCallbackOpenLink(CallbackOpenLink appCallback) {
        this.callbackOpenLink = appCallback;
    }

    @Override
    public void dataChanged(List list) {
        super.dataChanged(list);
        // The contents are replaced in place and notifyDataSetChanged then rebinds every row,
        // because no finer change events are sent.
        activeLinks.clear();
        activeLinks.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count comes from activeLinks, so it matches the positions onBindViewHolder reads.
        return activeLinks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is passed on, but the holder does not use it.
        return new HomeProfileViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.home_profile_list_item, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The drag adapter's own binding runs first, and then the row is filled from the entry at
        // the same position.
        super.onBindViewHolder(holder, position);
        ((HomeProfileViewHolder) holder).bindData(activeLinks.get(position));
    }

    @Override
    public void onDrop(int initialPosition, int finalPosition) {
        // The whole list is handed over, not just the moved item, so the callback can work from
        // the order it holds.
        callbackOpenLink.onDrop(initialPosition, finalPosition, activeLinks);
    }

    private final class HomeProfileViewHolder extends DragHolder {
        AppCompatImageView app_icon;
        AppCompatTextView app_link;
        LinearLayoutCompat item_click;
        View blur_view;

        HomeProfileViewHolder(View itemView, int viewType) {
            super(itemView);

            app_icon = itemView.findViewById(R.id.app_icon);
            app_link = itemView.findViewById(R.id.app_link);
            item_click = itemView.findViewById(R.id.item_click);
            blur_view = itemView.findViewById(R.id.blur_view);
        }

        void bindData(RegisterSocialData registerSocialData) {
            app_link.setText(registerSocialData.getName());
            // This logs the placeholder value on every bind.
            Log.d("GetNAme", "" + registerSocialData.getPlaceholder());

            Glide.with(context).load(registerSocialData.getIcon()).into(app_icon);
            // The listener is replaced on each bind, so a recycled row always opens the entry it
            // was bound to last.
            item_click.setOnClickListener(v -> {
                if (callbackOpenLink != null) {
                    callbackOpenLink.openApp(registerSocialData);
                }
            });
        }
    }
}
