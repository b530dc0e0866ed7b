/*
 * Serializable ad record with its name, type, page and ad id plus three load timestamps; the
 * two-argument constructor leaves page and adId as empty strings, the four-argument one sets them.
 */
package com.eltenex.android.ads.model;

import java.io.Serializable;

public class AdBase implements Serializable {
    public String type;
    public String name;
    public String page = "";
    public String adId = "";

    public long adStartLoadTime = 0; // ad start load time
    public long adLoadedTime = 0; // ad loaded time
    public long lastLoadFailedTime = 0; //ad load failed callback time
    public AdBase(String name, String type){
        this.type = type;
        this.name = name;
    }
    public AdBase(String name, String type, String page, String adId) {
        this.type = type;
        this.name = name;
        this.page = page;
        this.adId = adId;
    }
}
