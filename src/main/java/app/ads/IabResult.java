/*
 * Holds an in-app billing call's response code and message; getMessage returns the same message
 * field.
 */
package app.ads;

/**
 * The outcome of an in-app billing call: its response code and message.
 */
public class IabResult {
    public final int response;
    public final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
