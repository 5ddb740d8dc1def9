// Stand-in for the Tencent Cloud CLS Android producer (not served here): only the members this app calls.
package com.tencentcloudapi.cls.android.producer;

/** Outcome of one send. */
public class Result {
    private final boolean successful;
    private final String errorCode;
    private final String errorMessage;

    public Result(boolean successful, String errorCode, String errorMessage) {
        this.successful = successful;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccessful() { return successful; }
    public String getErrorCode() { return errorCode; }
    public String getErrorMessage() { return errorMessage; }

    @Override
    public String toString() {
        return "Result{successful=" + successful + ", errorCode='" + errorCode + "', errorMessage='" + errorMessage + "'}";
    }
}
