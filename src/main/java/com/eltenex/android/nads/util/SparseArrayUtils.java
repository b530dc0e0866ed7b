/*
 * Null-safe helpers for SparseArray: a null or empty array is treated as containing nothing.
 */
package com.eltenex.android.nads.util;

import android.util.SparseArray;

public class SparseArrayUtils {

    public static boolean containsKey(SparseArray sparseArray, int key) {
        if (isEmpty(sparseArray)) {
            return false;
        }
        // indexOfKey returns a negative index when the key is absent.
        return sparseArray.indexOfKey(key) > -1;
    }

    public static boolean containsValue(SparseArray sparseArray, Object value) {
        if (isEmpty(sparseArray)) {
            return false;
        }
        // SparseArray.indexOfValue compares with ==, so only the same object instance counts as
        // contained.
        return sparseArray.indexOfValue(value) > -1;
    }

    public static boolean isEmpty(SparseArray sparseArray) {
        if (sparseArray == null || sparseArray.size() == 0) {
            return true;
        }
        return false;
    }
}
