/*
 * Response type for the activate-NFC call; it adds nothing to StatusResponse.
 */
package com.zenrenix.socialapp.activate.model;

import com.zenrenix.socialapp.model.StatusResponse;

public class ActivateNFCResponse extends StatusResponse {
}
