/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.welvero.mobile.models.mylocations;

public class PagerItemModel {
}
