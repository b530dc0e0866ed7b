/*
 * Rewarded video base: show records the page, and needRewarded starts true.
 */
package com.eltenex.android.nads.ad;

abstract public class VideoAdAdapter extends AdAdapter {
    public boolean needRewarded = true;

    public void show(String page) {
        this.adData.page = page;
    }
}
