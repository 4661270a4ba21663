// Stand-in for com.github.mikephil.charting.utils.ColorTemplate (MPAndroidChart): the one color
// the app asks for.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    private ColorTemplate() {
    }

    /** Android's holo blue (#33B5E5). */
    public static int getHoloBlue() {
        return Color.rgb(0x33, 0xB5, 0xE5);
    }
}
