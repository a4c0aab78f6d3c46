/*
 * Checks DrawableSticker with native graphics: drawing maps its bitmap through its matrix;
 * generateJson and loadJsonData carry size, alpha, colour, flips and matrix across; and
 * ConvertUtils1.matrixFromJson rejects a null or short array. solid gives a bitmap filled with one
 * colour, and values reads a matrix's nine entries for array comparison.
 */
package com.zalneTor.xiapostickerview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;

import com.zalneTor.utils.ConvertUtils1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableStickerTest {

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Test
    public void drawsItsBitmapWhereItsMatrixPutsIt() {
        DrawableSticker sticker = new DrawableSticker(solid(10, 10, Color.RED));
        // postScale and then postTranslate turn the 10x10 bitmap into 20x20 and then shift it, so
        // it covers pixels x 30 to 49 and y 40 to 59.
        sticker.getMatrix().postScale(2, 2);
        sticker.getMatrix().postTranslate(30, 40);
        Bitmap canvas = solid(100, 100, Color.WHITE);
        sticker.draw(new Canvas(canvas));

        // (31, 41) and (49, 59) lie just inside opposite corners; (29, 45), (51, 45) and (35, 61)
        // lie just to the left, to the right and below.
        assertEquals(Color.RED, canvas.getPixel(31, 41));
        assertEquals(Color.RED, canvas.getPixel(49, 59));
        assertEquals(Color.WHITE, canvas.getPixel(29, 45));
        assertEquals(Color.WHITE, canvas.getPixel(51, 45));
        assertEquals(Color.WHITE, canvas.getPixel(35, 61));
    }

    @Test
    public void roundTripsThroughJson() {
        DrawableSticker sticker = new DrawableSticker(solid(64, 32, Color.GREEN));
        sticker.setAlpha(128);
        sticker.setbitmapColor("#FF0000");
        sticker.setFlippedHorizontally(true);
        // A uniform scale after the rotation leaves the matrix angle at 30 degrees, which the
        // angle check below relies on.
        sticker.getMatrix().postRotate(30);
        sticker.getMatrix().postScale(2, 2);
        sticker.getMatrix().postTranslate(15, 25);
        JSONObject json = sticker.generateJson();

        DrawableSticker loaded = new DrawableSticker();
        loaded.loadJsonData(json);
        assertEquals(64, loaded.getBitmap().getWidth());
        assertEquals(32, loaded.getBitmap().getHeight());
        assertEquals(128, loaded.getAlpha());
        assertEquals("#FF0000", loaded.getBitmapColor());
        assertTrue(loaded.isFlippedHorizontally());
        assertFalse(loaded.isFlippedVertically());

        // The matrix is compared only after setSaved(true) and a draw onto a throwaway canvas, so
        // the check covers what the loaded sticker holds once it has been drawn.
        loaded.setSaved(true);
        loaded.draw(new Canvas(solid(8, 8, Color.WHITE)));
        assertArrayEquals(values(sticker.getMatrix()), values(loaded.getMatrix()), 1e-4f);
        assertEquals(30f, loaded.getMatrixAngle(loaded.getMatrix()), 1e-3f);

        // A sticker built from a ColorDrawable, with its alpha never set, still gives JSON that
        // loads, and it reloads with alpha 255.
        DrawableSticker empty = new DrawableSticker();
        empty.loadJsonData(new DrawableSticker(new ColorDrawable(Color.BLUE)).generateJson());
        assertEquals(255, empty.getAlpha());
    }

    @Test
    public void aMissingOrShortMatrixIsAJsonError() throws JSONException {
        // A null array and an array with five of a matrix's nine values must both raise
        // JSONException, not some other exception.
        assertThrows(JSONException.class, () -> ConvertUtils1.matrixFromJson(null));
        assertThrows(JSONException.class, () -> ConvertUtils1.matrixFromJson(new JSONArray("[1, 0, 0, 0, 1]")));
    }
}
