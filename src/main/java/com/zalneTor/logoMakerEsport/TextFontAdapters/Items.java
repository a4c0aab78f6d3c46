/*
 * Holds one palette colour resource id for a text colour picker row, in palette order.
 */
package com.zalneTor.logoMakerEsport.TextFontAdapters;

/**
 * A text colour picker row: the colour resource it shows.
 */
public class Items {
    int image2;

    public Items(int image2) {
        this.image2 = image2;
    }

    public int getImage2() {
        return image2;
    }
}
