/*
 * Returns a fresh, empty, mutable list of sketches for any activity and flag values; none of the
 * arguments are read.
 */
package com.zentetia.app.util.helper;

import android.app.Activity;

import com.zentetia.app.model.Sketch;

import java.util.ArrayList;
import java.util.List;

public class JsonHelper {

    public static List<Sketch> loadSkethesFromRaw(Activity act, boolean isGoc, boolean isSelectedFilter) {
        List<Sketch> res = new ArrayList<>();
        return res;
    }
}
