/*
 * Holds one category entry: an image string that CategoryAdapter loads with Glide, and a color int
 * that stays 0 if it is never set.
 */
package com.zalneTor.logoMakerEsport.logocategory;

public class CategoryItems {

    String Iamges;

    public int getImgColor() {
        return ImgColor;
    }

    public void setImgColor(int imgColor) {
        ImgColor = imgColor;
    }

    int ImgColor;


    public CategoryItems(String iamges) {
        Iamges = iamges;
    }

    public String getIamges() {
        return Iamges;
    }

    public void setIamges(String iamges) {
        Iamges = iamges;
    }
}
