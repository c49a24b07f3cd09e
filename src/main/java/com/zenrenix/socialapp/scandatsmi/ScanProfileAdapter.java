/*
 * Shows a list of social link entries, one row each with the entry's name and its icon loaded by
 * Glide, and passes a tap on a row to an optional CallbackOpenLink. The adapter keeps the list
 * reference it is given rather than a copy, so the caller's list decides the rows and their count.
 */
package com.zenrenix.socialapp.scandatsmi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrenix.socialapp.callbacks.CallbackOpenLink;
import com.zenrenix.socialapp.databinding.ScanProfileListItemBinding;
import com.zenrenix.socialapp.register.model.RegisterSocialData;

import java.util.ArrayList;
import java.util.List;

public class ScanProfileAdapter extends RecyclerView.Adapter<ScanProfileAdapter.ScanProfileViewHolder> {
    /**
     * May stay null, and taps are then ignored. It can be set after rows are bound, because each
     * click reads the field at the moment of the tap.
     */
    CallbackOpenLink callbackOpenLink;
    private Context context;
    /**
     * The empty list is replaced by the constructor's argument, so getItemCount needs a non-null
     * list from the caller.
     */
    private List<RegisterSocialData> activeLinks = new ArrayList<>();

    public ScanProfileAdapter(Context context, List<RegisterSocialData> arrayList) {
        this.context = context;
        this.activeLinks = arrayList;
    }

    public void setCallbackOpenLink(CallbackOpenLink appCallback) {
        this.callbackOpenLink = appCallback;
    }

    @NonNull
    @Override
    public ScanProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ScanProfileViewHolder(ScanProfileListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScanProfileViewHolder holder, int position) {
        holder.bindData(activeLinks.get(position));
    }

    @Override
    public int getItemCount() {
        return activeLinks.size();
    }

    public class ScanProfileViewHolder extends RecyclerView.ViewHolder {
        ScanProfileListItemBinding binding;

        ScanProfileViewHolder(ScanProfileListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Runs on every bind, so a recycled row gets a new click listener for its current item in
         * place of the old one.
         */
        void bindData(RegisterSocialData registerSocialData) {
            binding.appLink.setText(registerSocialData.getName());
            Glide.with(context).load(registerSocialData.getIcon()).into(binding.appIcon);
            binding.itemClick.setOnClickListener(v -> {
                if (callbackOpenLink != null) {
                    callbackOpenLink.openApp(registerSocialData);
                }
            });
        }
    }
}
