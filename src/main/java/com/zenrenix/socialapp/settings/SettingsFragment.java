/*
 * Settings screen that shows the current language and switches it on tap. The language is read
 * from the stored LANGUAGE preference, defaulting to "en". The switch goes through the host
 * activity as ChangeLanguage. The fragment then detaches and reattaches itself so that
 * onCreateView and onViewCreated run again and show the new strings.
 */
package com.zenrenix.socialapp.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.base.BaseFragment;
import com.zenrenix.socialapp.callbacks.ChangeLanguage;
import com.zenrenix.socialapp.databinding.FragmentSettingsBinding;
import com.zenrenix.socialapp.utils.ConstantUtils;
import com.zenrenix.socialapp.utils.SharedData;

public class SettingsFragment extends BaseFragment {

    FragmentSettingsBinding fragmentSettingsBinding;
    ChangeLanguage changeLanguage;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement ChangeLanguage throws ClassCastException, which is caught
        // here; changeLanguage then stays null and tapping the language row does nothing.
        try {
            changeLanguage = (ChangeLanguage) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentSettingsBinding = FragmentSettingsBinding.inflate(inflater, container, false);
        return fragmentSettingsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any stored value other than "en" shows Spanish, whatever that value is.
        if (isEnglish()) {
            fragmentSettingsBinding.setLanguage.setText(getResources().getString(R.string.english));
        } else {
            fragmentSettingsBinding.setLanguage.setText(getResources().getString(R.string.spanish));
        }

        fragmentSettingsBinding.clickLanguage.setOnClickListener(v -> {
            if (changeLanguage != null) {
                // Switch to the other language
                changeLanguage.setLanguage(!isEnglish());
                // Build the view again so it shows the new language's strings
                getParentFragmentManager().beginTransaction().detach(this).commitNow();
                // Both steps use commitNow, so the detach has finished before the attach runs and
                // the view is rebuilt before the click handler returns.
                getParentFragmentManager().beginTransaction().attach(this).commitNow();
            }
        });
    }

    /**
     * The comparison ignores case, so "EN" also counts as English; requireActivity throws if the
     * fragment is not attached.
     */
    private boolean isEnglish() {
        return SharedData.getString(requireActivity(), ConstantUtils.LANGUAGE, "en").equalsIgnoreCase("en");
    }
}
