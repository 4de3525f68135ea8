// Stand-in for the BidMachine SDK: an SDK error, a code and a message.
package io.bidmachine.utils;

public class BMError {
    public static final BMError InternalUnknownError = new BMError(108, "Unknown internal error");

    private final int code;
    private final String message;

    public BMError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
