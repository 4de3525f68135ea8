// Stand-in for the Explorestack IAB (MRAID) library used by BidMachine: an error, a code and a message.
package com.explorestack.iab;

public class IabError {
    private final int code;
    private final String message;

    public IabError(int code, String message) {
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
