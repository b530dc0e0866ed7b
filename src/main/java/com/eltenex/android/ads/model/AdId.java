/*
 * Plain holder for one ad unit's name, id and price.
 */
package com.eltenex.android.ads.model;

public class AdId {
  public String name;
  public String adId;
  public Float adPrice;
}
