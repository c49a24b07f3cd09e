/*
 * Shows the rewards layout and keeps no binding or other state.
 */
package com.zenrenix.socialapp.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrenix.socialapp.base.BaseFragment;
import com.zenrenix.socialapp.databinding.FragmentRewardsBinding;

public class RewardsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment framework adds the returned view to container itself;
        // attaching it here as well would fail.
        return FragmentRewardsBinding.inflate(inflater, container, false).getRoot();
    }
}
