// Replacement for MPAndroidChart 2.0 ComponentBase (not served): what axes and legend share.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Unlike MPAndroidChart, no text size or offset settings here.
 */
public abstract class ComponentBase {

    public boolean enabled = true;
    public int textColor = Color.BLACK;
    public Typeface typeface;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
