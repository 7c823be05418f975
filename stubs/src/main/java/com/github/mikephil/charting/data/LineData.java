// Replacement for MPAndroidChart 2.0 LineData (not served): x labels and the line data sets over them.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineData {

    public final ArrayList<String> xVals;
    public final ArrayList<LineDataSet> dataSets;

    public LineData(ArrayList<String> xVals, ArrayList<LineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public int getEntryCount() {
        int n = 0;
        for (LineDataSet set : dataSets) {
            n += set.entries.size();
        }
        return n;
    }

    /**
     * With no data sets this gives Float.MAX_VALUE, where MPAndroidChart reports 0.
     */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : dataSets) {
            for (Entry e : set.entries) {
                min = Math.min(min, e.getVal());
            }
        }
        return min;
    }

    /**
     * Likewise -Float.MAX_VALUE here, not 0.
     */
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets) {
            for (Entry e : set.entries) {
                max = Math.max(max, e.getVal());
            }
        }
        return max;
    }
}
