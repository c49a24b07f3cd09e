/*
 * Text view that underlines everything it shows: every setText call wraps the text in a
 * SpannableString with one UnderlineSpan covering its whole length.
 */
package com.zenrenix.socialapp.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LinkTextView extends AppCompatTextView
{
    public LinkTextView(Context context)
    {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    @Override
    public void setText(CharSequence charSequence, BufferType bufferType)
    {
        // Null text becomes an empty string, so the span covers zero characters instead of
        // failing.
        SpannableString str = new SpannableString(charSequence == null ? "" : charSequence);
        str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
        super.setText(str, bufferType);
    }
}
