package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;

public final class DialogSocialTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only button in this layout; it is exposed under the same field name as the negative button
   * in the two-button dialogs.
   */
  @NonNull
  public final AppCompatTextView dialogButtonNO;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tutorialHint;

  private DialogSocialTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialogButtonNO, @NonNull View line,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tutorialHint) {
    this.rootView = rootView;
    this.dialogButtonNO = dialogButtonNO;
    this.line = line;
    this.title = title;
    this.tutorialHint = tutorialHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSocialTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSocialTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_social_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSocialTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialogButtonNO;
      AppCompatTextView dialogButtonNO = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonNO == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tutorial_hint;
      AppCompatTextView tutorialHint = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHint == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout root is another type.
      return new DialogSocialTutorialBinding((LinearLayout) rootView, dialogButtonNO, line, title,
          tutorialHint);
    }
    // Only a failed check reaches this line, and id names that check, for example tutorial_hint
    // when only the hint is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
