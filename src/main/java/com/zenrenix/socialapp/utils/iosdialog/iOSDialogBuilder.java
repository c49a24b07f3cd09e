/*
 * Collects dialog settings through chained setters that each return the builder. build() makes a
 * new iOSDialog that reads these package-private fields directly, so each call creates a separate
 * dialog from the values set at that moment. By default the dialog is cancelable, the positive
 * label is not bold, and both colours are 0, which keeps the layout's colours.
 */
package com.zenrenix.socialapp.utils.iosdialog;

import android.content.Context;

public class iOSDialogBuilder {
    final Context context;
    String title;
    String subtitle;
    boolean boldPositiveLabel;
    boolean cancelable = true;
    String positiveLabel;
    int positiveColor;
    iOSDialogClickListener positiveListener;
    String negativeLabel;
    int negativeColor;
    iOSDialogClickListener negativeListener;

    public iOSDialogBuilder(Context context) {
        this.context = context;
    }

    public iOSDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public iOSDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public iOSDialogBuilder setBoldPositiveLabel(boolean boldPositiveLabel) {
        this.boldPositiveLabel = boldPositiveLabel;
        return this;
    }

    public iOSDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * colorRes is a colour resource id, or 0 to keep the layout's colour; a null listener leaves
     * the OK button without an action.
     */
    public iOSDialogBuilder setPositiveListener(String label, int colorRes, iOSDialogClickListener listener) {
        this.positiveLabel = label;
        this.positiveColor = colorRes;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Passing a null listener hides the negative button whatever the label.
     */
    public iOSDialogBuilder setNegativeListener(String label, int colorRes, iOSDialogClickListener listener) {
        this.negativeLabel = label;
        this.negativeColor = colorRes;
        this.negativeListener = listener;
        return this;
    }

    public iOSDialog build() {
        return new iOSDialog(this);
    }
}
