/*
 * Reads the screen width once, at construction, and sets a view's width and height both to a fixed
 * fraction of it. On a 1080 px wide screen, colour rows get 135 px, logo and shape rows 216 px,
 * template cells 360 px and saved cards 540 px. Integer division drops any remainder.
 */
package com.zalneTor.logoMakerEsport.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

/**
 * Sizes a row's container as a square from the screen width, so that a grid or picker row holds
 * its number of columns.
 */
public class GetDisplayMatrix {
    private final int screenWidth;

    public GetDisplayMatrix(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setColorsMatrix(LinearLayout linearLayout) {
        setSide(linearLayout, screenWidth / 8);
    }

    public void setLogos_ShapesMatrix(LinearLayout linearLayout) {
        setSide(linearLayout, screenWidth / 5);
    }

    public void setLogosDisplayMatrix(LinearLayout linearLayout) {
        setSide(linearLayout, screenWidth / 5);
    }

    /** Templates' grid has 3 columns. */
    public void setLogoCategoryDM(LinearLayout linearLayout) {
        setSide(linearLayout, screenWidth / 3);
    }

    /** SavedActivity's grid has 2 columns. */
    public void setSavedCardDM(CardView cardView) {
        setSide(cardView, screenWidth / 2);
    }

    private void setSide(View view, int side) {
        // Changes the view's existing LayoutParams, so the view must already have them, as it does
        // once inflated into a parent. setLayoutParams then asks for a new layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = side;
        params.height = side;
        view.setLayoutParams(params);
    }
}
