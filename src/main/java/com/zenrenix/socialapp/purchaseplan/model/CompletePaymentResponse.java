/*
 * Adds nothing to StatusResponse; only status and msg are read.
 */
package com.zenrenix.socialapp.purchaseplan.model;

import com.zenrenix.socialapp.model.StatusResponse;

public class CompletePaymentResponse extends StatusResponse {
}
