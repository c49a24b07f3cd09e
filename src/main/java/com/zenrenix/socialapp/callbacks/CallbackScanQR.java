/*
 * A no-argument callback, scanQRCode, with the action left to implementers.
 */
package com.zenrenix.socialapp.callbacks;

public interface CallbackScanQR {
    void scanQRCode();
}
