// Replacement for MPAndroidChart 2.0 YAxis (not served): a value axis with its range and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {

    /** NaN: taken from the data. */
    public float axisMaxValue = Float.NaN;
    public float axisMinValue = Float.NaN;
    public boolean startAtZero = true;
    public ValueFormatter valueFormatter;

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    /** Without a set minimum, the axis starts at 0 instead of at the data's minimum. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** This chart draws no limit lines, so where they go changes nothing. */
    public void setDrawLimitLinesBehindData(boolean behind) {
    }

    public String label(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : new DecimalFormat("0.##").format(value);
    }
}
