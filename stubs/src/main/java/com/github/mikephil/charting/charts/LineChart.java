// Replacement for MPAndroidChart 2.0 LineChart (not served): a View drawing its line data, axes, labels and legend; tapping highlights an x index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float dp;
    private LineData data;
    private String description = "Description";
    private String noDataTextDescription;
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean touchEnabled = true;
    private int highlighted = -1;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setDrawBorders(boolean draw) {
        drawBorders = draw;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Nothing is logged by this chart. */
    public void setLogEnabled(boolean enabled) {
    }

    /** This chart neither drags nor zooms; the next three change nothing. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** Draws the whole chart at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        int count = xCount();
        int index = count < 2 ? 0 : Math.round((event.getX() - content.left) * (count - 1) / content.width());
        index = Math.max(0, Math.min(count - 1, index));
        highlighted = index == highlighted ? -1 : index;
        invalidate();
        return true;
    }

    private int xCount() {
        return Math.max(1, data.xVals.size());
    }

    private float xPos(int index) {
        int count = xCount();
        return count == 1 ? content.centerX() : content.left + index * content.width() / (count - 1);
    }

    private float min(YAxis axis) {
        if (!Float.isNaN(axis.axisMinValue)) {
            return axis.axisMinValue;
        }
        return axis.startAtZero ? Math.min(0, data.getYMin()) : data.getYMin();
    }

    private float max(YAxis axis) {
        // The axis top is exactly the largest data value, with no headroom, unlike MPAndroidChart,
        // which by default leaves space above the largest value.
        float max = Float.isNaN(axis.axisMaxValue) ? data.getYMax() : axis.axisMaxValue;
        return max > min(axis) ? max : min(axis) + 1;
    }

    private float yPos(YAxis axis, float value) {
        float min = min(axis);
        return content.bottom - (value - min) * content.height() / (max(axis) - min);
    }

    /** A round step giving about six labels over the axis range. */
    private float step(YAxis axis) {
        float raw = (max(axis) - min(axis)) / 6;
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        return (float) Math.ceil(raw / magnitude) * magnitude;
    }

    private void text(int color, float sizeDp, android.graphics.Typeface typeface, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(sizeDp * dp);
        paint.setTypeface(typeface);
        paint.setTextAlign(align);
    }

    private void line(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(widthDp * dp);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.enabled || !axis.drawLabels) {
            return 0;
        }
        text(axis.textColor, 10, axis.typeface, Paint.Align.LEFT);
        return Math.max(paint.measureText(axis.label(min(axis))), paint.measureText(axis.label(max(axis)))) + 5 * dp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            text(Color.rgb(247, 189, 51), 12, null, Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            if (noDataTextDescription != null) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + 18 * dp, paint);
            }
            return;
        }
        float pad = 10 * dp;
        float xLabels = xAxis.enabled && xAxis.drawLabels ? 15 * dp : 0;
        float legendHeight = legend.enabled ? Math.max(legend.formSize, 10) * dp + 5 * dp : 0;
        boolean bottom = xAxis.position == XAxis.XAxisPosition.BOTTOM;
        content.set(pad + labelWidth(axisLeft), pad + (bottom ? 0 : xLabels),
                getWidth() - pad - labelWidth(axisRight), getHeight() - pad - (bottom ? xLabels : 0) - legendHeight);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas, bottom);
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, -5 * dp);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, 5 * dp);
        if (drawBorders) {
            line(Color.BLACK, 1);
            canvas.drawRect(content, paint);
        }
        canvas.save();
        canvas.clipRect(content.left - 10 * dp, content.top - 10 * dp, content.right + 10 * dp, content.bottom + 10 * dp);
        for (LineDataSet set : data.dataSets) {
            drawDataSet(canvas, set);
        }
        canvas.restore();
        if (legend.enabled) {
            drawLegend(canvas, getHeight() - pad - legendHeight / 2);
        }
        if (description != null && description.length() > 0) {
            text(Color.BLACK, 9, null, Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - pad, getHeight() - pad, paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!xAxis.enabled) {
            return;
        }
        float axisY = bottom ? content.bottom : content.top;
        for (int i = 0; i < xCount(); i++) {
            float x = xPos(i);
            if (xAxis.drawGridLines) {
                line(xAxis.gridColor, xAxis.gridLineWidth);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            // Every x label is drawn, so crowded labels can overlap, whereas MPAndroidChart skips
            // labels when they would not fit.
            if (xAxis.drawLabels && i < data.xVals.size()) {
                text(xAxis.textColor, 10, xAxis.typeface, Paint.Align.CENTER);
                canvas.drawText(data.xVals.get(i), x, bottom ? axisY + 13 * dp : axisY - 5 * dp, paint);
            }
        }
        if (xAxis.drawAxisLine) {
            line(xAxis.axisLineColor, xAxis.axisLineWidth);
            canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float labelOffset) {
        if (!axis.enabled) {
            return;
        }
        float step = step(axis);
        for (float v = (float) Math.ceil(min(axis) / step) * step; v <= max(axis) + step / 1000; v += step) {
            float y = yPos(axis, v);
            if (axis.drawGridLines) {
                line(axis.gridColor, axis.gridLineWidth);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.drawLabels) {
                text(axis.textColor, 10, axis.typeface, align);
                canvas.drawText(axis.label(v), x + labelOffset, y + 3.5f * dp, paint);
            }
        }
        if (axis.drawAxisLine) {
            line(axis.axisLineColor, axis.axisLineWidth);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        Path path = new Path();
        float prevX = 0;
        float prevY = 0;
        for (int i = 0; i < set.entries.size(); i++) {
            Entry e = set.entries.get(i);
            float x = xPos(e.getXIndex());
            float y = yPos(axisLeft, e.getVal());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.drawCubic) {
                // Both control points sit at the horizontal midpoint between the two points, so
                // curves differ from MPAndroidChart, which derives them from neighbouring points
                // and the set's cubic intensity.
                float mid = prevX + (x - prevX) / 2;
                path.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
            if (e.getXIndex() == highlighted) {
                line(set.highLightColor, 1);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        line(set.color, set.lineWidth);
        canvas.drawPath(path, paint);
        for (Entry e : set.entries) {
            float x = xPos(e.getXIndex());
            float y = yPos(axisLeft, e.getVal());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.circleColor);
            canvas.drawCircle(x, y, set.circleSize * dp, paint);
            paint.setColor(set.circleColorHole);
            canvas.drawCircle(x, y, set.circleSize * dp / 2, paint);
            text(set.valueTextColor, set.valueTextSize, null, Paint.Align.CENTER);
            String label = set.valueFormatter != null ? set.valueFormatter.getFormattedValue(e.getVal()) : String.valueOf(e.getVal());
            canvas.drawText(label, x, y - set.circleSize * dp - 4 * dp, paint);
        }
    }

    private void drawLegend(Canvas canvas, float centerY) {
        float x = content.left;
        float size = legend.formSize * dp;
        for (LineDataSet set : data.dataSets) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.color);
            if (legend.form == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2, centerY, size / 2, paint);
            } else if (legend.form == Legend.LegendForm.LINE) {
                canvas.drawRect(x, centerY - dp, x + size, centerY + dp, paint);
            } else {
                canvas.drawRect(x, centerY - size / 2, x + size, centerY + size / 2, paint);
            }
            text(legend.textColor, 10, legend.typeface, Paint.Align.LEFT);
            canvas.drawText(set.label, x + size + 4 * dp, centerY + 3.5f * dp, paint);
            x += size + 12 * dp + paint.measureText(set.label);
        }
    }
}
