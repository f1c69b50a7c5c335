/*
 * Immutable slide data made of two texts and a drawable resource id; the @DrawableRes annotation
 * lets lint check the id at call sites.
 */
package com.rallevik.dragonsformcpe.model;

import androidx.annotation.DrawableRes;

/**
 * One slide of the shop's pager.
 */
public class ShopItem {

    public final String title;
    public final String subtitle;
    @DrawableRes
    public final int image;

    public ShopItem(String title, String subtitle, @DrawableRes int image) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
    }
}
