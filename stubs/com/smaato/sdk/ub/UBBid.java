// Stand-in for the Smaato SDK (not the real SDK): a successful prebid result with its price.
package com.smaato.sdk.ub;

public final class UBBid {

    public final double bidPrice;

    UBBid(double bidPrice) {
        this.bidPrice = bidPrice;
    }
}
