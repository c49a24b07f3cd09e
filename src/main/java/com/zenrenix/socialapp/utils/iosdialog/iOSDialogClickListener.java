package com.zenrenix.socialapp.utils.iosdialog;

/**
 * Single method, so a lambda or iOSDialog::dismiss can implement it.
 */
public interface iOSDialogClickListener {
    /**
     * Receives the dialog that was tapped, so the handler can dismiss it.
     */
    void onClick(iOSDialog dialog);
}
