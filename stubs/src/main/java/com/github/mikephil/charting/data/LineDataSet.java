// Replacement for MPAndroidChart 2.0 LineDataSet (not served): the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;

public class LineDataSet {

    public final ArrayList<Entry> entries;
    public final String label;
    /** Sizes in dp. */
    public float lineWidth = 1f;
    public float circleSize = 4f;
    public boolean drawCubic;
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 9f;
    public int color = Color.rgb(140, 234, 255);
    public int circleColor = Color.rgb(140, 234, 255);
    public int circleColorHole = Color.WHITE;
    public int highLightColor = Color.rgb(255, 187, 115);
    public ValueFormatter valueFormatter;

    public LineDataSet(ArrayList<Entry> yVals, String label) {
        this.entries = yVals;
        this.label = label;
    }

    /**
     * The width is kept as given; MPAndroidChart caps it at 10 dp and stores it in pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /**
     * MPAndroidChart converts this to pixels; here it stays in dp.
     */
    public void setCircleSize(float size) {
        circleSize = size;
    }

    public void setDrawCubic(boolean cubic) {
        drawCubic = cubic;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleColorHole(int color) {
        circleColorHole = color;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
