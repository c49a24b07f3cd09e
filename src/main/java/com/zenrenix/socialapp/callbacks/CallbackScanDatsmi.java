/*
 * A no-argument callback, scanAnother, whose action implementers define.
 */
package com.zenrenix.socialapp.callbacks;

public interface CallbackScanDatsmi {
    void scanAnother();
}
