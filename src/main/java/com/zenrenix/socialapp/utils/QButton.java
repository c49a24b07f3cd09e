/*
 * A plain AppCompatButton with the three usual view constructors, so it can be used in layouts or
 * built in code; it adds no behaviour.
 */
package com.zenrenix.socialapp.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class QButton extends AppCompatButton {

    public QButton(Context context) {
        super(context);
    }

    public QButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
