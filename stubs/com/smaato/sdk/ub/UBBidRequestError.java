// Stand-in for the Smaato SDK (not the real SDK): a failed prebid; error names the reason.
package com.smaato.sdk.ub;

public final class UBBidRequestError {

    public final String error;

    UBBidRequestError(String error) {
        this.error = error;
    }
}
