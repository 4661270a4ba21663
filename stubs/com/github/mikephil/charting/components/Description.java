// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart): the chart's
// description, of which the app only switches the enabled flag.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
