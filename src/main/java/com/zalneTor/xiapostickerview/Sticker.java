/*
 * Subclasses supply the drawing, size, drawable, alpha and JSON form. This base class keeps the
 * transform and the flip flags. The matrix is created once and handed out live, so callers such as
 * EditorActivity.addSticker place a sticker by editing it in place.
 */
package com.zalneTor.xiapostickerview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * A sticker on the logo: what it draws, placed by its matrix, with its flips and the placement it
 * was loaded with from JSON.
 */
public abstract class Sticker {
    /**
     * Final, and returned itself rather than a copy, so every change made through getMatrix moves
     * the sticker.
     */
    private final Matrix matrix = new Matrix();
    private boolean isFlippedHorizontally;
    private boolean isFlippedVertically;
    private float locX_init;
    private float locY_init;
    private float scaleFactor;
    private float matrixAngle;

    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        isFlippedHorizontally = flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return isFlippedVertically;
    }

    public void setFlippedVertically(boolean flippedVertically) {
        isFlippedVertically = flippedVertically;
    }

    public void setLocX_init(float locX_init) {
        this.locX_init = locX_init;
    }

    public void setLocY_init(float locY_init) {
        this.locY_init = locY_init;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setMatrixAngle(float matrixAngle) {
        this.matrixAngle = matrixAngle;
    }

    /**
     * The rotation, in degrees, that the matrix holds.
     */
    public float getMatrixAngle(Matrix matrix) {
        float[] values = new float[9];
        // With rotation θ and uniform scale s, MSKEW_Y holds s·sin θ and MSCALE_X holds s·cos θ,
        // so atan2 cancels s. A matrix rotated by 90° gives atan2(s, 0) = 90. The result lies in
        // -180..180 and comes from the argument, not from this sticker's own matrix.
        matrix.getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    /**
     * Subclasses drop what they draw from.
     */
    public void release() {
    }

    public abstract void draw(@NonNull Canvas canvas);

    public abstract JSONObject generateJson();

    public abstract void loadJsonData(JSONObject jsonObject);

    /**
     * setAlpha and setDrawable return a Sticker, so calls can be chained.
     */
    public abstract Sticker setAlpha(int alpha);

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    /**
     * addSticker divides 160 by the larger of width and height. For it, these must be the size
     * before the matrix scale, and not 0.
     */
    public abstract int getWidth();

    public abstract int getHeight();
}
