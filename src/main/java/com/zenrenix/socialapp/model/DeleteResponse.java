/*
 * Answer with only the status and msg from StatusResponse, nothing else.
 */
package com.zenrenix.socialapp.model;

public class DeleteResponse extends StatusResponse {
}
