/*
 * matrixToJson and matrixFromJson undo each other: a matrix written and read back gives the same
 * nine values.
 */
package com.zalneTor.utils;

import android.graphics.Matrix;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Carries a Matrix through JSON as the array of its 9 values, in Matrix.getValues order.
 */
public class ConvertUtils1 {

    public static JSONArray matrixToJson(Matrix matrix) throws JSONException {
        float[] values = new float[9];
        matrix.getValues(values);
        JSONArray jsonArray = new JSONArray();
        for (float value : values) {
            // Each float goes in through put(double). Widening a float to double is exact, so the
            // (float) cast in matrixFromJson restores the value bit for bit.
            jsonArray.put(value);
        }
        return jsonArray;
    }

    /**
     * Throws JSONException for a missing array, or one with fewer than 9 numbers.
     */
    public static Matrix matrixFromJson(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            throw new JSONException("no matrix");
        }
        float[] values = new float[9];
        for (int i = 0; i < values.length; i++) {
            // Entries after the ninth are ignored. getDouble also accepts numeric strings and
            // throws for other values.
            values[i] = (float) jsonArray.getDouble(i);
        }
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        return matrix;
    }
}
