/*
 * Binds the activity_make_payment layout to its eight required children: a back image, five
 * EditText inputs, a QButton and a Spinner. inflate builds the view tree and hands the root to
 * bind, which checks the ids in a fixed order. bind either returns an instance holding the
 * LinearLayoutCompat root and all children, or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.zenrenix.socialapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.socialapp.R;
import com.zenrenix.socialapp.utils.QButton;

public final class ActivityMakePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final EditText cardHolderName;

  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final EditText cvv;

  @NonNull
  public final EditText expiryDate;

  @NonNull
  public final QButton pay;

  /**
   * Plain android.widget.Spinner; bind only locates it and sets no adapter or selection.
   */
  @NonNull
  public final Spinner spinnerPaymentType;

  @NonNull
  public final EditText zipCode;

  /**
   * Private and reached only from bind after all eight lookups succeed, so no field is null.
   */
  private ActivityMakePaymentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView back, @NonNull EditText cardHolderName,
      @NonNull EditText cardNumber, @NonNull EditText cvv, @NonNull EditText expiryDate,
      @NonNull QButton pay, @NonNull Spinner spinnerPaymentType, @NonNull EditText zipCode) {
    this.rootView = rootView;
    this.back = back;
    this.cardHolderName = cardHolderName;
    this.cardNumber = cardNumber;
    this.cvv = cvv;
    this.expiryDate = expiryDate;
    this.pay = pay;
    this.spinnerPaymentType = spinnerPaymentType;
    this.zipCode = zipCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the optional parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_make_payment, parent, false);
    if (attachToParent) {
      // Attaches only on request; a null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakePaymentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id tracks the current lookup, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.card_holder_name;
      EditText cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.card_number;
      EditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cvv;
      EditText cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.expiry_date;
      EditText expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.pay;
      QButton pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.spinner_payment_type;
      Spinner spinnerPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaymentType == null) {
        break missingId;
      }

      id = R.id.zip_code;
      EditText zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ActivityMakePaymentBinding((LinearLayoutCompat) rootView, back, cardHolderName,
          cardNumber, cvv, expiryDate, pay, spinnerPaymentType, zipCode);
    }
    // Example: with back, card_holder_name and card_number found but cvv absent, id is R.id.cvv
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view makes bind fail with this exception rather than return a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
