// Stand-in for com.github.mikephil.charting.components.LegendEntry (MPAndroidChart): one legend
// line, filled through its public fields.
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
    public int formColor;
    public float formSize;

    public LegendEntry() {
    }
}
