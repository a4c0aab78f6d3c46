/*
 * Holds one bundled drawable resource id for an image picker row.
 */
package com.zalneTor.logoMakerEsport.OfflineItemsAdapter;

/**
 * A bundled image row: the drawable resource that Glide loads.
 */
public class Items {
    int image;

    public Items(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
