package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.zenrenix.socialapp.R;

public final class DialogAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First in the lookup order, so if it is missing the error names countrycode_picker even when
   * other views are missing too.
   */
  @NonNull
  public final CountryCodePicker countrycodePicker;

  @NonNull
  public final AppCompatTextView dialogButtonNO;

  @NonNull
  public final AppCompatTextView dialogButtonOK;

  /**
   * The four edit fields are looked up in the order company, email, name, number, which decides
   * which id is reported when more than one is absent.
   */
  @NonNull
  public final AppCompatEditText etCompany;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etNumber;

  @NonNull
  public final View line;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView socialHint;

  @NonNull
  public final AppCompatTextView title;

  private DialogAddContactBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker countrycodePicker, @NonNull AppCompatTextView dialogButtonNO,
      @NonNull AppCompatTextView dialogButtonOK, @NonNull AppCompatEditText etCompany,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etNumber, @NonNull View line, @NonNull View separator,
      @NonNull AppCompatTextView socialHint, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.countrycodePicker = countrycodePicker;
    this.dialogButtonNO = dialogButtonNO;
    this.dialogButtonOK = dialogButtonOK;
    this.etCompany = etCompany;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etNumber = etNumber;
    this.line = line;
    this.separator = separator;
    this.socialHint = socialHint;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller is responsible for placing it, for example as a dialog's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view. Adding is done by hand afterwards, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.countrycode_picker;
      CountryCodePicker countrycodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countrycodePicker == null) {
        break missingId;
      }

      id = R.id.dialogButtonNO;
      AppCompatTextView dialogButtonNO = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonNO == null) {
        break missingId;
      }

      id = R.id.dialogButtonOK;
      AppCompatTextView dialogButtonOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOK == null) {
        break missingId;
      }

      id = R.id.et_company;
      AppCompatEditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      AppCompatEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.social_hint;
      AppCompatTextView socialHint = ViewBindings.findChildViewById(rootView, id);
      if (socialHint == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException instead of the missing-view exception.
      return new DialogAddContactBinding((LinearLayout) rootView, countrycodePicker,
          dialogButtonNO, dialogButtonOK, etCompany, etEmail, etName, etNumber, line, separator,
          socialHint, title);
    }
    // id still holds the value set just before the failing lookup. For example, a layout lacking
    // et_email fails on the fifth check and reports that name, having already found the picker,
    // both buttons and et_company.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
