/*
 * Banner adapters also hand out the view that shows the loaded banner.
 */
package com.eltenex.android.nads.ad;

import android.view.View;

public abstract class BannerAdAdapter extends AdAdapter {
    public abstract View getBannerView();
}
