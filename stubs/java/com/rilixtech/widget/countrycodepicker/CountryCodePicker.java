// Stand-in for CountryCodePicker (com.rilixtech.widget.countrycodepicker): a spinner of every region known to
// libphonenumber, sorted by region code and shown as e.g. "US +1". Default selection: the region of the default
// locale if supported, else "US".
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends AppCompatSpinner {

    private static final String DEFAULT_REGION = "US";

    private final List<String> regions = new ArrayList<>();

    public CountryCodePicker(Context context) {
        super(context);
        init(context);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        regions.addAll(util.getSupportedRegions());
        Collections.sort(regions);
        List<String> labels = new ArrayList<>();
        for (String region : regions) {
            labels.add(region + " +" + util.getCountryCodeForRegion(region));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
        String region = Locale.getDefault().getCountry();
        setSelection(regions.contains(region) ? regions.indexOf(region) : regions.indexOf(DEFAULT_REGION));
    }

    /** Selects a region by its ISO code, e.g. "IN"; unknown codes are ignored. */
    public void setCountryForNameCode(String regionCode) {
        if (regionCode == null) {
            return;
        }
        int index = regions.indexOf(regionCode.trim().toUpperCase(Locale.ROOT));
        if (index >= 0) {
            setSelection(index);
        }
    }

    /** Selects the first region of a calling code, e.g. 91 -> "IN"; unknown codes are ignored. */
    public void setCountryForPhoneCode(int code) {
        setCountryForNameCode(PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(code));
    }

    /** Calling code of the selection, digits only, e.g. "1". */
    public String getSelectedCountryCode() {
        return String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(getSelectedCountryNameCode()));
    }

    /** Region code of the selection, e.g. "US". */
    public String getSelectedCountryNameCode() {
        int position = getSelectedItemPosition();
        if (position < 0 || position >= regions.size()) {
            return DEFAULT_REGION;
        }
        return regions.get(position);
    }
}
