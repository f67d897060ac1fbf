// Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart, not served by Maven
// Central): it keeps the data and the settings the app gives it and draws the slices as arcs of a
// circle (from the rotation angle over at most the max angle), with no touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends ViewGroup {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private float extraLeft, extraRight, extraBottom;
    private float maxAngle = 360f;
    private float rotationAngle = 270f;
    private boolean drawHole = true, rotationEnabled = true, highlightPerTap = true, drawEntryLabels = true;
    private int animationMillis;

    public PieChart(Context context) { this(context, null); }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public PieData getData() { return data; }
    public void setData(PieData data) { this.data = data; invalidate(); }
    public void setExtraLeftOffset(float offset) { extraLeft = offset; }
    public void setExtraRightOffset(float offset) { extraRight = offset; }
    public void setExtraBottomOffset(float offset) { extraBottom = offset; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setMaxAngle(float angle) { maxAngle = Math.max(90f, Math.min(360f, angle)); }
    public float getMaxAngle() { return maxAngle; }
    /**
     * A negative angle stays negative here (-90 gives -90), whereas MPAndroidChart normalizes it
     * into 0 to 360 (-90 gives 270).
     */
    public void setRotationAngle(float angle) { rotationAngle = angle % 360f; }
    public float getRotationAngle() { return rotationAngle; }

    /** Shows the data at once (nothing is animated here) and keeps the asked duration. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animationMillis = durationMillis;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text;
        // with data, the stub draws only the wedges, with no hole, labels or centre text, whatever
        // the settings say.
        if (data == null || data.getDataSet() == null) return;
        PieDataSet set = data.getDataSet();
        float total = set.getTotal();
        if (total <= 0f) return;
        float left = getPaddingLeft() + extraLeft, right = getWidth() - getPaddingRight() - extraRight;
        float size = Math.min(right - left, getHeight() - getPaddingTop() - getPaddingBottom() - extraBottom);
        if (size <= 0f) size = Math.max(0f, right - left);
        float cx = (left + right) / 2f;
        RectF oval = new RectF(cx - size / 2f, getPaddingTop(), cx + size / 2f, getPaddingTop() + size);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = maxAngle * set.getEntryForIndex(i).getValue() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, Math.max(0f, sweep - set.getSliceSpace()), true, paint);
            angle += sweep;
        }
    }
}
