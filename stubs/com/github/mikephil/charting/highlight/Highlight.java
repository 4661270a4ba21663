// Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart): the selected
// value's position, passed to OnChartValueSelectedListener. The stand-in chart takes no touches,
// so none is made.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
