/*
 * A fragment that inflates the how-to-use layout through view binding and then uses Glide to load
 * the iOS and Android drawables into their two image views. The binding is created in onCreateView
 * and read in onViewCreated, which the fragment lifecycle always runs in that order.
 */
package com.zenrenix.socialapp.howtouse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseFragment;
import com.zenrenix.socialapp.databinding.FragmentHowToUseBinding;

public class HowToUseFragment extends BaseFragment {
    FragmentHowToUseBinding fragmentHowToUseBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentHowToUseBinding = FragmentHowToUseBinding.inflate(inflater, container, false);
        return fragmentHowToUseBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity throws IllegalStateException if the fragment is not attached. The
        // binding field is already set here because onCreateView ran first.
        Glide.with(requireActivity()).load(R.drawable.ic_ios_icon).into(fragmentHowToUseBinding.howToUseIos);
        Glide.with(requireActivity()).load(R.drawable.ic_android_icon).into(fragmentHowToUseBinding.howToUseAndroid);

    }
}
