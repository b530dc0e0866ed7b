/*
 * Ad entry that adds a weight, a layer name and a list of AdId units to the base record, and
 * renders them in toString.
 */
package com.eltenex.android.ads.model;

import java.util.List;

public class AdData extends AdBase {
  public Integer weight;
  public String layerName = "default";
  /**
   * Redeclares adId and page, hiding the AdBase fields of the same names, so toString and any
   * access through an AdData reference read these, which start null.
   */
  public String adId;
  public String page;
  public List<AdId> adIds;

  public AdData() {
    // Leaves type and name null.
    super(null, null);
  }

  public AdData(String name, String type) {
    super(name, type);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("type : ");
    sb.append(type);
    sb.append(", ");
    sb.append("name : ");
    sb.append(name);
    sb.append(", ");
    sb.append("adId : ");
    sb.append(adId);
    sb.append(", ");
    sb.append("page : ");
    sb.append(page);
    sb.append(", ");
    sb.append("weight : ");
    sb.append(weight);
    sb.append(", ");
    // A non-empty list appends each unit as "AdId0 = adId : …, name : …, price : … ; AdId1 = …"
    // after the layer name; a null or empty list ends the string with the layer name alone.
    if (adIds != null && adIds.size() > 0) {
      sb.append("layerName : ");
      sb.append(layerName);
      sb.append(", ");
      sb.append("AdIds : ");
      for (int i = 0; i < adIds.size(); i++) {
        sb.append("AdId");
        sb.append(i);
        sb.append(" = ");
        sb.append("adId : ");
        sb.append(adIds.get(i).adId);
        sb.append(", ");
        sb.append("name : ");
        sb.append(adIds.get(i).name);
        sb.append(", ");
        sb.append("price : ");
        sb.append(adIds.get(i).adPrice);
        sb.append(" ; ");
      }
    } else {
      sb.append("layerName : ");
      sb.append(this.layerName);
      sb.append(";");
    }
    return sb.toString();
  }
}
