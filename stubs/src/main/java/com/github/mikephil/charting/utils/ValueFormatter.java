// Replacement for MPAndroidChart 2.0 ValueFormatter (not served): turns a value into its label.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
