// Stand-in for Fast Android Networking (com.androidnetworking): the error handed to onError,
// for non-2xx answers (code and body of the answer), IO failures and unparsable answers.
package com.androidnetworking.error;

public class ANError extends Exception {

    public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";
    public static final String CONNECTION_ERROR = "connectionError";
    public static final String PARSE_ERROR = "parseError";

    private final String errorBody;
    private final String errorDetail;
    private final int errorCode;

    public ANError(String message, String errorDetail, int errorCode, String errorBody, Throwable cause) {
        super(message, cause);
        this.errorDetail = errorDetail;
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    /** Body of a non-2xx answer, else null. */
    public String getErrorBody() {
        return errorBody;
    }

    /** One of RESPONSE_FROM_SERVER_ERROR, CONNECTION_ERROR, PARSE_ERROR. */
    public String getErrorDetail() {
        return errorDetail;
    }

    /** HTTP status of the answer, 0 when there was no answer. */
    public int getErrorCode() {
        return errorCode;
    }
}
