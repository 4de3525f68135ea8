// Stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads).
package com.amazon.device.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
