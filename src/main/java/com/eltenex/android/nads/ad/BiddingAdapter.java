/*
 * Bidding adapters expose the top bid response after a load, then are told whether it won or lost.
 */
package com.eltenex.android.nads.ad;

import com.eltenex.android.nads.model.BidResponseAdBean;

public interface BiddingAdapter {
    /**
     * load success 获取bid result 的结果
     */
    BidResponseAdBean getMaxBidResponseAdBean();
    void win(BidResponseAdBean bidResponseAdBean);
    void loss(BidResponseAdBean bidResponseAdBean);

    boolean isFbidPriceSuccess();
}
