/*
 * Holds the colour resource id of one background colour row. EditorActivity makes one per palette
 * entry.
 */
package com.zalneTor.logoMakerEsport.StickerColorAdapter;

/**
 * A colour picker row: the colour resource it shows.
 */
public class LogoColorItems {
    int imageColor;

    public LogoColorItems(int imageColor) {
        this.imageColor = imageColor;
    }

    public int getImageColor() {
        return imageColor;
    }
}
