// Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart): the
// enabled flag shared by the legend and the description.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
