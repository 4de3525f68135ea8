/*
 * Checked exception that carries an IabResult and takes its message from that result; every
 * constructor ends in the result-plus-cause one.
 */
package com.fennolor.learn_to_draw.utils.billing;

import app.ads.IabResult;

public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, (Exception) null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        // Reads r before storing it, so r must not be null.
        super(r.getMessage(), cause);
        this.mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() {
        return this.mResult;
    }
}
