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

public final class DialogAddLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like every other field, so this layout must contain the picker even when the link
   * being entered is not a phone number.
   */
  @NonNull
  public final CountryCodePicker countrycodePicker;

  @NonNull
  public final AppCompatTextView dialogButtonNO;

  @NonNull
  public final AppCompatTextView dialogButtonOK;

  /**
   * The only input field; callers read the entered link from it.
   */
  @NonNull
  public final AppCompatEditText etLink;

  @NonNull
  public final View line;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView socialHint;

  @NonNull
  public final AppCompatTextView title;

  private DialogAddLinkBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker countrycodePicker, @NonNull AppCompatTextView dialogButtonNO,
      @NonNull AppCompatTextView dialogButtonOK, @NonNull AppCompatEditText etLink,
      @NonNull View line, @NonNull View separator, @NonNull AppCompatTextView socialHint,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.countrycodePicker = countrycodePicker;
    this.dialogButtonNO = dialogButtonNO;
    this.dialogButtonOK = dialogButtonOK;
    this.etLink = etLink;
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
  public static DialogAddLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. The manual addView then attaches it, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddLinkBinding bind(@NonNull View rootView) {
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

      id = R.id.et_link;
      AppCompatEditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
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

      // Cast assumes a LinearLayout root; another root type ends in ClassCastException rather than
      // the missing-view error.
      return new DialogAddLinkBinding((LinearLayout) rootView, countrycodePicker, dialogButtonNO,
          dialogButtonOK, etLink, line, separator, socialHint, title);
    }
    // For example, if both et_link and title were missing, et_link is reported, since its check
    // runs fourth and the title check is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
