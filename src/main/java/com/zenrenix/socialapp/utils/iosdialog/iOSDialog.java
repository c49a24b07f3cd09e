/*
 * Dialog whose constructor applies an iOSDialogBuilder's values once; changing the builder later
 * does not alter a dialog already built. The window has no title bar and a transparent background,
 * and the buttons call the builder's listeners with this dialog.
 */
package com.zenrenix.socialapp.utils.iosdialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.zenrenix.socialapp.databinding.AlertsTwoButtonsBinding;

/**
 * Alert with a title, a subtitle and one or two buttons (layout alerts_two_buttons); made by
 * iOSDialogBuilder.build().
 */
public class iOSDialog extends Dialog {

    iOSDialog(iOSDialogBuilder builder) {
        super(builder.context);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AlertsTwoButtonsBinding binding = AlertsTwoButtonsBinding.inflate(LayoutInflater.from(builder.context));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(builder.cancelable);

        // A null or empty title hides the title view; the subtitle is set as given, even when
        // null.
        if (builder.title == null || builder.title.isEmpty()) {
            binding.title.setVisibility(View.GONE);
        } else {
            binding.title.setText(builder.title);
        }
        binding.subtitle.setText(builder.subtitle);

        binding.dialogButtonOK.setText(builder.positiveLabel);
        // 0 means no colour was given, so the layout's colour stays; any other value is used as a
        // colour resource id.
        if (builder.positiveColor != 0) {
            binding.dialogButtonOK.setTextColor(ContextCompat.getColor(builder.context, builder.positiveColor));
        }
        if (builder.boldPositiveLabel) {
            binding.dialogButtonOK.setTypeface(binding.dialogButtonOK.getTypeface(), Typeface.BOLD);
        }
        binding.dialogButtonOK.setOnClickListener(v -> {
            // With no positive listener the OK button does nothing, not even dismiss. A listener
            // must call dismiss itself if the dialog should close.
            if (builder.positiveListener != null) {
                builder.positiveListener.onClick(this);
            }
        });

        // The negative button and its separator show only when a negative listener is set; a label
        // alone does not show them.
        if (builder.negativeListener == null) {
            binding.dialogButtonNO.setVisibility(View.GONE);
            binding.separator.setVisibility(View.GONE);
        } else {
            binding.dialogButtonNO.setText(builder.negativeLabel);
            if (builder.negativeColor != 0) {
                binding.dialogButtonNO.setTextColor(ContextCompat.getColor(builder.context, builder.negativeColor));
            }
            binding.dialogButtonNO.setOnClickListener(v -> builder.negativeListener.onClick(this));
        }
    }
}
