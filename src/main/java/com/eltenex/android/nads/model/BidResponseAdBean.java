/*
 * An empty class with no fields or methods.
 */
package com.eltenex.android.nads.model;

public class BidResponseAdBean {
}
