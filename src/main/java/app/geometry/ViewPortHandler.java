/*
 * Tracks the chart's total size and the content rectangle inset inside it, and answers bound and
 * offset queries against that rectangle. Offsets are derived, not stored: each one is the gap
 * between a content edge and the matching chart edge, so setChartDimens rebuilds the rectangle
 * from the old gaps.
 */
package app.geometry;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Keeps track of the chart size and of the content area in which the chart is drawn.
 */
public class ViewPortHandler {

    protected final Matrix matrixTouch = new Matrix();
    /**
     * this rectangle defines the area in which graph values can be drawn
     */
    protected RectF contentRect = new RectF();
    /**
     * chart width
     */
    protected float chartWidth = 0f;
    /**
     * chart height
     */
    protected float chartHeight = 0f;

    private float scaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;
    private float scaleY = 1f;
    private float maxScaleY = Float.MAX_VALUE;
    private float minScaleX = 1f;
    private float minScaleY = 1f;
    private float transX = 0f, transY = 0f;
    private float offsetLeft = 0f, offsetTop = 0f;
    protected float[] matrixValues = new float[9];
    protected Matrix matrixMinScale = new Matrix();
    protected final float[] matrixBuffer = new float[9];

    public float getContentBottom() {
        return contentRect.bottom;
    }

    public float getContentLeft() {
        return contentRect.left;
    }

    public float getContentRight() {
        return contentRect.right;
    }

    public float getContentTop() {
        return contentRect.top;
    }

    public float getContentWidth() {
        return contentRect.width();
    }

    public float getChartHeight() {
        return chartHeight;
    }

    public float getChartWidth() {
        return chartWidth;
    }

    /**
     * Returns a pooled point, which the caller may hand back with ParcelablePointF.recycle.
     */
    public ParcelablePointF getContentCenter() {
        return ParcelablePointF.obtain(contentRect.centerX(), contentRect.centerY());
    }

    /**
     * Returns the live rectangle, so any change to it moves the content area.
     */
    public RectF getContentRect() {
        return contentRect;
    }

    public float getMinContentSide() {
        return Math.min(contentRect.width(), contentRect.height());
    }

    public boolean isMinZoomX() {
        // True when scaleX lies between minScaleX and 1 inclusive, for example scaleX 1 with
        // minScaleX 1.
        return !(minScaleX > scaleX) && !(scaleX > 1);
    }

    public boolean isMinZoomY() {
        return !(minScaleY > scaleY) && !(scaleY > 1);
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    public boolean isInBoundsBottom(float y) {
        // Truncates y toward zero to two decimals before comparing, so 200.009 counts as 200.0 and
        // passes a bottom of 200.
        y = (int) (y * 100) / 100f;
        return contentRect.bottom >= y;
    }

    public boolean isInBoundsLeft(float x) {
        // Allows one unit of slack: with left at 10, an x of 9.5 still counts as inside.
        return contentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        // Truncates to two decimals and allows one unit of slack, so with right at 300, an x of
        // 301 passes.
        x = (int) (x * 100) / 100f;
        return contentRect.right >= x - 1;
    }

    public boolean isInBoundsTop(float y) {
        // Unlike the other edges, the top test has no tolerance.
        return contentRect.top <= y;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public float getOffsetBottom() {
        return chartHeight - contentRect.bottom;
    }

    public float getOffsetLeft() {
        return contentRect.left;
    }

    public float getOffsetRight() {
        return chartWidth - contentRect.right;
    }

    public float getOffsetTop() {
        return contentRect.top;
    }

    /**
     * The arguments are insets from each chart edge; the right and bottom insets become
     * coordinates by subtracting them from the chart size.
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
    }

    /**
     * Sets the chart size and keeps the current offsets of the content area.
     */
    public void setChartDimens(float chartWidth, float chartHeight) {
        // The offsets must be read before the size fields change, because the right and bottom
        // offsets are computed from them. With a width of 400 and right at 380, the right offset
        // is 20, so a new width of 500 gives right 480.
        float offsetLeft = getOffsetLeft();
        float offsetTop = getOffsetTop();
        float offsetRight = getOffsetRight();
        float offsetBottom = getOffsetBottom();
        this.chartHeight = chartHeight;
        this.chartWidth = chartWidth;

        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }


}
