/*
 * Offer-wall adapters' show only records the page on the ad data.
 */
package com.eltenex.android.nads.ad;

public abstract class OfferWallAdapter extends AdAdapter {
    public void show(String page) {
        adData.page = page;
    }
}
