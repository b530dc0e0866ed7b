/*
 * Records each ad event an adapter reports as a short string, in callback order, in a list that
 * tests compare against. Each override calls the base listener first, so the library's own
 * handling still runs. An entry is added only after that call returns without throwing.
 */
package com.eltenex.android.nads;

import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.listener.AdsListener;

import java.util.ArrayList;
import java.util.List;

/** Keeps the names of the events an adapter reports, after the library's own handling. */
public class RecordingListener extends AdsListener {
    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdStartLoad(AdBase adBase) {
        super.onAdStartLoad(adBase);
        events.add("start");
    }

    @Override
    public void onAdLoadSucceeded(AdBase adBase) {
        super.onAdLoadSucceeded(adBase);
        events.add("loaded");
    }

    @Override
    public void onAdError(AdBase adBase, String msg, Exception e) {
        super.onAdError(adBase, msg, e);
        // The message is part of the entry, so tests can assert the exact error text.
        events.add("error " + msg);
    }

    @Override
    public void onAdShow(AdBase adBase) {
        super.onAdShow(adBase);
        events.add("show");
    }

    @Override
    public void onAdClicked(AdBase adBase) {
        super.onAdClicked(adBase);
        events.add("click");
    }

    @Override
    public void onAdClosed(AdBase adBase) {
        super.onAdClosed(adBase);
        events.add("closed");
    }

    @Override
    public void onRewarded(AdBase adBase) {
        super.onRewarded(adBase);
        events.add("rewarded");
    }
}
