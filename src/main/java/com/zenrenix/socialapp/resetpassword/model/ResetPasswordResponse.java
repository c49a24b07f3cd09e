/*
 * Carries only the status and msg inherited from StatusResponse.
 */
package com.zenrenix.socialapp.resetpassword.model;

import com.zenrenix.socialapp.model.StatusResponse;

public class ResetPasswordResponse extends StatusResponse {
}
