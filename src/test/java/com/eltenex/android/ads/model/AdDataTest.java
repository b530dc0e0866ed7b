/*
 * Checks AdData.toString. With no AdIds the text ends with the layer name and ";". With one AdId
 * the text adds it as AdId0 with its adId, name and price.
 */
package com.eltenex.android.ads.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;

public class AdDataTest {

    @Test
    public void toStringListsTheAdIdsOrEndsWithTheLayerName() {
        AdData data = new AdData("facebook", "banner");
        data.adId = "fb_1";
        data.weight = 3;
        String head = "type : banner, name : facebook, adId : fb_1, page : null, weight : 3, ";
        // An unset page prints as null and layerName is expected to default to "default".
        assertEquals(head + "layerName : default;", data.toString());

        AdId id = new AdId();
        id.adId = "fb_2";
        id.name = "facebook";
        id.adPrice = 1.5f;
        data.adIds = Collections.singletonList(id);
        assertEquals(head + "layerName : default, AdIds : AdId0 = adId : fb_2, name : facebook, price : 1.5 ; ", data.toString());
    }
}
