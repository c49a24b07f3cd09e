package com.zenrenix.socialapp.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that never holds more lines than its max lines: a line break that would go past
 * getMaxLines() is dropped from the input.
 */
public class LimitedEditText extends AppCompatEditText {

    public LimitedEditText(Context context) {
        super(context);
        init();
    }

    public LimitedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LimitedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Added after the filters from XML (such as maxLength), which are kept
        InputFilter[] filters = getFilters();
        InputFilter[] withLines = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, withLines, 0, filters.length);
        // Added last, so it sees text already cut by the earlier filters.
        withLines[filters.length] = new MaxLinesFilter();
        setFilters(withLines);
    }

    private static int countLineBreaks(CharSequence text, int start, int end) {
        int count = 0;
        for (int i = start; i < end; i++) {
            if (text.charAt(i) == '\n') {
                count++;
            }
        }
        return count;
    }

    private class MaxLinesFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int maxLines = getMaxLines();
            // A value of zero or less means no line limit is in force, so input passes unchanged.
            if (maxLines <= 0) {
                return null;
            }
            // Breaks inside dstart..dend are being replaced, so only the ones outside that range
            // count.
            int keptBreaks = countLineBreaks(dest, 0, dstart) + countLineBreaks(dest, dend, dest.length());
            int newBreaks = countLineBreaks(source, start, end);
            // n breaks make n + 1 lines. Example: maxLines 3, 1 kept break, pasting 2 breaks gives
            // 4 lines, which is over the limit.
            if (newBreaks == 0 || keptBreaks + newBreaks + 1 <= maxLines) {
                return null;
            }
            // Keep the typed text, without the line breaks that would add lines past the limit
            StringBuilder builder = new StringBuilder();
            // In that example, 3 - 1 - 1 = 1: the first pasted break stays and the second is
            // dropped. The 0 floor covers text that already has too many breaks.
            int allowedBreaks = Math.max(0, maxLines - 1 - keptBreaks);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c == '\n') {
                    if (allowedBreaks == 0) {
                        continue;
                    }
                    allowedBreaks--;
                }
                builder.append(c);
            }
            // A plain StringBuilder, so spans from the source are not carried over.
            return builder;
        }
    }
}
