/*
 * Wraps a bitmap or drawable as a Sticker that is drawn through the Sticker matrix and can be
 * saved to and restored from JSON. generateJson stores a 512x512 copy of the bitmap as Base64 PNG,
 * along with the real width and height, opacity, tint color, matrix, flip flags and drawable
 * intrinsic size. loadJsonData reverses this: it rebuilds the bitmap, keeps the decoded matrix in
 * matrixTemplate, and pushes that matrix's translation, scale and angle into the base class. draw
 * uses matrixTemplate once, then tints the drawable with bitmapColor if there is one and draws it
 * inside realBounds.
 */
package com.zalneTor.xiapostickerview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zalneTor.utils.ConvertUtils1;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawableSticker extends Sticker {
    public static final String type_sticker = "sticker";
    private static final String KEY_TYPE = "type";
    private static final String TAG = "PhotoElement";
    private Bitmap bitmap;
    private Drawable drawable;
    private static final String KEY_BITMAP = "bitmap";
    private static final String KEY_BITMAP_OPACITY = "bitmapOpacity";
    private static final String KEY_BITMAP_COLOR = "bitmapColor";
    private static final String KEY_FLIP_VERTICALLY = "flipVertically";
    private static final String KEY_FLIP_HORIZONTALLY = "flipHorizontally";
    /**
     * Drawing rectangle in the sticker's local space, from (0,0) to the drawable's intrinsic size
     * at the time it was computed.
     */
    private Rect realBounds;
    /**
     * A color string parsed with Color.parseColor on each draw, such as "#FF0000". Null means no
     * tint.
     */
    private String bitmapColor = null;
    private int alpha = 255;
    /**
     * Matrix read from JSON, held until the next draw, which consumes it and sets it back to null.
     */
    private Matrix matrixTemplate = null;
    private static final String KEY_MATRIX = "matrix";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";

    private static final String KEY_INTRINSIC_WIDTH = "intrinsicWidth";
    private static final String KEY_INTRINSIC_HEIGHT = "intrinsicHeight";

    /**
     * Kept as strings because loadJsonData reads them with optString. Nothing in this class uses
     * them for drawing.
     */
    private String intrinsicWidth = null;
    private String intrinsicHeight = null;

    /**
     * When true, the next draw copies matrixTemplate into the live matrix, and draw then resets
     * this flag to false.
     */
    private boolean isSaved = false;


    /**
     * Leaves drawable and realBounds null. They must be set before draw or getWidth.
     */
    public DrawableSticker(){

    }
    /**
     * realBounds spans the intrinsic size of the BitmapDrawable, which getWidth and getHeight
     * read, so the drawable must be assigned first.
     */
    public DrawableSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.drawable = new BitmapDrawable(bitmap);
        realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        realBounds = new Rect(0, 0, getWidth(), getHeight());
    }
    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }
    /**
     * Returns an empty object when there is no bitmap. A JSONException is rethrown as an unchecked
     * exception.
     */
    @Override
    public JSONObject generateJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (bitmap != null) {
                // The saved image is always 512x512 with filtering off, whatever the source
                // aspect. Width and height keep the real size, so 1024x256 is stored at 512x512
                // and scaled back to 1024x256 on load.
                jsonObject.put(KEY_BITMAP, getEncoded64ImageStringFromBitmap(
                        Bitmap.createScaledBitmap(bitmap, 512, 512, false)));
                jsonObject.put(KEY_WIDTH, bitmap.getWidth());
                jsonObject.put(KEY_HEIGHT, bitmap.getHeight());
                jsonObject.put(KEY_BITMAP_OPACITY, getAlpha());
                jsonObject.put(KEY_BITMAP_COLOR, getBitmapColor());
                jsonObject.put(KEY_MATRIX, ConvertUtils1.matrixToJson(getMatrix()));
                jsonObject.put(KEY_FLIP_VERTICALLY, isFlippedVertically());
                jsonObject.put(KEY_FLIP_HORIZONTALLY, isFlippedHorizontally());
                jsonObject.put(KEY_TYPE, type_sticker);

                // These are written as ints but read back with optString, so they come back as
                // text: 300 becomes "300".
                jsonObject.put(KEY_INTRINSIC_WIDTH,getDrawable().getIntrinsicWidth());
                jsonObject.put(KEY_INTRINSIC_HEIGHT,getDrawable().getIntrinsicHeight());

                Log.i(TAG, "generateJson: output matrix is : " + getMatrix());
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject;
    }

    @Override
    public void loadJsonData(JSONObject jsonObject) {
        if(jsonObject != null){
            String bitmapString = jsonObject.optString(KEY_BITMAP, null);
            // A missing or empty image string leaves the current bitmap, drawable and bounds as
            // they were.
            if(bitmapString != null && !bitmapString.equals("")) {
                // The decoded bitmap is the 512x512 stored copy, scaled back to the saved width
                // and height so the bounds keep the sticker's size and aspect.
                bitmap = convertBase64ToBitmap(bitmapString);
                // Invalid Base64 or undecodable image bytes give null here, and the scaling step
                // is skipped.
                if (bitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, jsonObject.optInt(KEY_WIDTH, bitmap.getWidth()),
                            jsonObject.optInt(KEY_HEIGHT, bitmap.getHeight()), false);
                }
                this.drawable = new BitmapDrawable(bitmap);
                realBounds = new Rect(0, 0, getWidth(), getHeight());
            }
            // A missing opacity falls back to 255, fully opaque. setAlpha also applies the value
            // to the drawable if there is one.
            setAlpha(jsonObject.optInt(KEY_BITMAP_OPACITY, 255));
            // A missing key gives null, so draw skips the tint. optBoolean below gives false for
            // missing flags.
            bitmapColor = jsonObject.optString(KEY_BITMAP_COLOR, null);
            setFlippedHorizontally(jsonObject.optBoolean(KEY_FLIP_HORIZONTALLY));
            setFlippedVertically(jsonObject.optBoolean(KEY_FLIP_VERTICALLY));
            setIntrinsicHeight(jsonObject.optString(KEY_INTRINSIC_HEIGHT));
            setIntrinsicWidth(jsonObject.optString(KEY_INTRINSIC_WIDTH));
            try {
                // MSCALE_X equals the scale times the cosine of the rotation, so scale 2 at 60
                // degrees passes 1 to setScaleFactor.
                matrixTemplate = ConvertUtils1.matrixFromJson(jsonObject.optJSONArray(KEY_MATRIX));
                float[] values = new float[9];
                matrixTemplate.getValues(values);
                setLocX_init(values[Matrix.MTRANS_X]);
                setLocY_init(values[Matrix.MTRANS_Y]);
                setScaleFactor(values[Matrix.MSCALE_X]);
                setMatrixAngle(getMatrixAngle(matrixTemplate));
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        // A pending template applies only on the first draw after loading. Later draws use
        // getMatrix alone.
        if (matrixTemplate != null) {
            // If isSaved is false, the template is dropped without touching the live matrix, so
            // setSaved(true) must come before this draw for the loaded position to take effect.
            if (isSaved) {
                getMatrix().set(matrixTemplate);
                setSaved(false);
            }

            canvas.concat(getMatrix());
            matrixTemplate = null;
        }
        else {
            canvas.concat(getMatrix());
        }

        drawable.setBounds(realBounds);
        if (bitmapColor != null) {
            // LightingColorFilter multiplies each color channel by the tint with nothing added, so
            // a gray pixel of 128 under "#FF0000" becomes red 128, green 0, blue 0.
            LightingColorFilter colorFilter = new LightingColorFilter(Color.parseColor(bitmapColor), 0);
            drawable.setColorFilter(colorFilter);
        }
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public DrawableSticker setAlpha(int alpha) {
        // The alpha is stored even when there is no drawable yet. getAlpha and generateJson report
        // this stored value.
        this.alpha = alpha;
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }


    public int getAlpha(){
        return alpha;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        // After release the drawable is null, so draw, getWidth and getHeight need a new drawable
        // set before they are called.
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    public DrawableSticker setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.drawable = new BitmapDrawable(bitmap);
        return this;
    }

    public String getBitmapColor() {
        return bitmapColor;
    }


    public void setbitmapColor(String colorValue) {
        bitmapColor = colorValue;
    }
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 70 does not change the output. NO_WRAP keeps the
        // Base64 text on one line inside the JSON.
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
        // get the base 64 string
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }
    private Bitmap convertBase64ToBitmap(String encodedString) {
        try {
            // DEFAULT decoding also reads the unwrapped NO_WRAP text written above. Malformed
            // Base64 throws IllegalArgumentException, which becomes a null return.
            byte[] encodeByte = Base64.decode(encodedString.getBytes(), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        }catch (IllegalArgumentException e){
            Log.i("TAG", "convertBase64ToBitmap: error is : " + e.getMessage());
            return null;
        }
    }

    public String getIntrinsicWidth() {
        return intrinsicWidth;
    }

    public void setIntrinsicWidth(String intrinsicWidth) {
        this.intrinsicWidth = intrinsicWidth;
    }

    public String getIntrinsicHeight() {
        return intrinsicHeight;
    }

    public void setIntrinsicHeight(String intrinsicHeight) {
        this.intrinsicHeight = intrinsicHeight;
    }
}
