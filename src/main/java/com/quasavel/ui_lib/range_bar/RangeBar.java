/*
 * Draws a horizontal track with two circular thumbs that select a lower and an upper entry of
 * values, each with its label drawn in a rounded box. Each thumb is kept both as a pixel x
 * (firstX, secondX) and as an index (firstIndex, secondIndex). A touch x is mirrored for
 * right-to-left layouts, made relative to the bar start, rounded to a step index and turned back
 * into a pixel x. onSizeChanged and setValues put the thumbs back at the two ends. ACTION_DOWN
 * picks the pressed thumb, and ACTION_MOVE moves it and notifies the listener.
 */
package com.quasavel.ui_lib.range_bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import rangebar.OnRangeBarSelectionChangedListener;

public class RangeBar extends View {

    /**
     * Track colour, parsed from defaultBarColor in init.
     */
    int barColor;
    /**
     * Indexes into values; resetPositions sets them to 0 and values.length - 1.
     */
    int firstIndex, secondIndex;
    /**
     * Height of "Y" at textSize in pixels, set in init and used as the padding inside label boxes.
     */
    private int textPadding;
    /**
     * Called from updateSelection each time a drag places a thumb.
     */
    OnRangeBarSelectionChangedListener selectionListener;

    // Parameters
    boolean circlesBottomAligned = true;
    int barHeight = 3; //dp
    /**
     * circleRadius, cornerRadius and textSize also start in dp; init replaces them with pixel
     * values, so after construction they hold pixels.
     */
    int circleRadius = 12;
    int cornerRadius = 12;
    int textSize = 13;
    /**
     * Kept as hex strings and parsed with Color.parseColor on every draw.
     */
    private String selectedColor = "#0277bd";
    private String defaultBarColor = "#f2f2f2";
    private String labelBackgroundColor = "#f2f2f2";
    private String labelTextColor = "#6f6f6f";

    Paint paint;
    private float firstX, secondX;
    /**
     * True after a press where the thumbs overlap, until a move shows which way the finger is
     * going.
     */
    private boolean dragging;
    /**
     * 1 for the first thumb, 2 for the second and -1 for none.
     */
    private float pressedCircle = -1;
    /**
     * Converted to pixels in init; extraSpace is added to the desired height in onMeasure.
     */
    private float extraSpace = 8f;
    private float spacing = 10f;

    /**
     * Default with two entries, so one step spans the whole bar.
     */
    public RangeBarValue  [] values = new RangeBarValue[]{new RangeBarValue(-1,"No Min."),new RangeBarValue(Double.MAX_VALUE,"No Max.")};

    public RangeBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * In left-to-right layouts the first thumb may not pass the second; in right-to-left it sits
     * on the right, so the test flips. Equal positions are allowed, so both thumbs can share a
     * step.
     */
    private boolean canPlaceFirstCircle(int sth) {
        if (isRtl())
            return sth >= secondX;
        else
            return sth <= secondX;
    }

    private boolean canPlaceSecondCircle(int sth) {
        if (isRtl())
            return sth <= firstX;
        else
            return sth >= firstX;
    }

    /**
     * For example, 12 dp at density 2.0 gives 24 px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp *
                getContext().getResources().getDisplayMetrics().density);
    }

    private void drawTrack(Canvas canvas) {
        paint.setColor(barColor);
        // barHeight / 2 is integer division, so a 7 px bar runs 3 px above the thumb centre and 4
        // px below it.
        float top = getCirclesY() - barHeight / 2;
        RectF myRect = new RectF(
                getBarStartX(), top,
                getBarEndX(), top + barHeight);
        canvas.drawRect(myRect, paint);
    }

    private float getBarEndX() {
        return getBarStartX() + getBarWidth();
    }

    private float getBarStartX() {
        // Inset by one circle radius so a thumb centred on either end stays inside the view. The
        // value is in the view's own coordinates.
        return (float) circleRadius;
    }

    /**
     * Zero or negative before layout; the thumb setters treat this as the view not being ready.
     */
    private float getBarWidth() {
        return getWidth() - (circleRadius * 2);
    }

    /**
     * With height 100, radius 24 and no bottom padding, the centre is at y = 76; when not bottom
     * aligned it sits one radius below the top padding.
     */
    private float getCirclesY() {
        float y = getHeight() - circleRadius - getPaddingBottom();
        if (!circlesBottomAligned) {
            y = getPaddingTop() + circleRadius;
        }
        return y;
    }

    /**
     * Requires the layout params to be MarginLayoutParams; otherwise the cast throws.
     */
    private float getLeftMargin() {
        return ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin;
    }

    /**
     * Reads the left margin of the layout params, as getLeftMargin does.
     */
    private float getLeftPadding() {
        return ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin;
    }

    private float getRightMargin() {
        return ((ViewGroup.MarginLayoutParams) getLayoutParams()).rightMargin;
    }

    /**
     * A bar 600 px wide with 4 values gives 200 px per step.
     */
    private Float getStepLength() {
        return getBarWidth() / (float) (values.length - 1);
    }

    /**
     * The box is the text bounds plus textPadding on each side. Type 1 pins it to the start edge
     * and type 2 to the end edge, swapped in right-to-left layouts; any other type centres it on
     * x. The result is then clamped inside the view. For example, with a label 80 px wide and
     * textPadding 20, type 2 in a 600 px view puts the 120 px box at 480 minus
     * getRightPaddingOffset.
     */
    private void drawLabel(Canvas canvas, float x, String label, int type) {
        Rect textBoundsRect = new Rect();
        paint.getTextBounds(label, 0, label.length(), textBoundsRect);
        float textX = x - textBoundsRect.width() / 2 - textPadding;
        float rectWidth = textBoundsRect.width() + textPadding * 2;
        float rectHeight = textBoundsRect.height() + textPadding * 2;

        // Labels sit at the top when the thumbs are bottom aligned; otherwise they go below the
        // thumbs.
        float topY = 0;
        if (!circlesBottomAligned) {
            topY = getCirclesY() + circleRadius + textPadding;
        }
        if (type == 1) {
            textX = 0 + getLeftPadding();
            if (isRtl())
                textX = getWidth() - getRightPaddingOffset() - rectWidth;
        } else if (type == 2) {
            textX = getWidth() - getRightPaddingOffset() - rectWidth;
            if (isRtl())
                textX = 0 + getLeftPadding();
        }
        // The baseline is two paddings below the box top: one for the top padding and about one
        // for the text height.
        float textY = topY + textPadding * 2;
        if (textX < 0) {
            textX = 0;
        } else if (textX + rectWidth > getWidth()) {
            textX = getWidth() - rectWidth;
        }

        // Draw label rect behind text
        paint.setColor(Color.parseColor(labelBackgroundColor));
        RectF rect = new RectF(textX, topY, textX + rectWidth, topY + rectHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // Draw label text
        paint.setColor(Color.parseColor(labelTextColor));
        paint.setTextSize(textSize);
        canvas.drawText(label, textX + textPadding, textY, paint);
    }

    private void drawSelectedRange(Canvas canvas) {
        paint.setColor(Color.parseColor(selectedColor));
        float top = getCirclesY() - barHeight / 2;
        float bottom = top + barHeight;

        // In right-to-left layouts firstX is the larger value, so the two ends are swapped to keep
        // the rectangle running from its left side to its right side.
        float startX = firstX;
        float endX = secondX;
        if (isRtl()) {
            startX = secondX;
            endX = firstX;
        }
        canvas.drawRect(new RectF(startX, top, endX, bottom), paint);
    }

    private void drawFirstCircle(Canvas canvas) {
        paint.setColor(Color.parseColor(selectedColor));
        canvas.drawCircle(firstX, getCirclesY(), circleRadius, paint);
    }

    private void drawFirstLabel(Canvas canvas) {
        // Skips the label when the index lies outside values.
        if (firstIndex > -1 && firstIndex < values.length) {
            CharSequence label = values[firstIndex].toString();
            drawLabel(canvas, firstX, label.toString(), 1);
        }
    }

    private void drawSecondCircle(Canvas canvas) {
        paint.setColor(Color.parseColor(selectedColor));
        canvas.drawCircle(secondX, getCirclesY(), circleRadius, paint);
    }

    private void drawSecondLabel(Canvas canvas) {
        if (secondIndex > -1 && secondIndex < values.length) {
            CharSequence label = values[secondIndex].toString();
            drawLabel(canvas, secondX, label.toString(), 2);
        }
    }

    /**
     * Matches by equals, so both value and label must agree; -1 when nothing matches, which the
     * thumb setters ignore.
     */
    private int indexOfValue(RangeBarValue value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Unboxes value for each comparison and ignores labels, so only an exact numeric match counts.
     */
    private int indexOfDoubleValue(Double value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].value==value) {
                return i;
            }
        }
        return -1;
    }



    private int getStepIndex(float x) {
        return roundToIndex(x, getStepLength());
    }

    /**
     * Rounds to the nearest step and clamps only at the top: with 200 px steps, x = 290 gives
     * index 1 and x = 310 gives index 2.
     */
    private int roundToIndex(float x, float stepLength) {
        int index = Math.round(x / stepLength);
        if (index >= values.length) {
            index = values.length - 1;
        }
        return index;
    }

    /**
     * Converts a screen x into the pixel x of its nearest step, in screen coordinates again.
     */
    private int snapToStep(float x) {
        return stepToX(getStepIndex(toRelativeX(x)));
    }

    /**
     * Applying it twice gives back the original x, so the same call converts screen x to
     * left-to-right x and back.
     */
    private float mirrorX(float x) {
        if (isRtl())
            x = getWidth() - x;
        return x;
    }

    /**
     * For example, a start of 24 px, a step of 184.5 px and index 2 give 24 + 369 = 393; in a 600
     * px right-to-left view this becomes 207.
     */
    private int stepToX(int index) {
        // Both parts are truncated to whole pixels before being added
        return (int) mirrorX((int) getBarStartX() + (int) (index * getStepLength()));
    }

    private float toRelativeX(final float x) {
        return mirrorX(x) - getBarStartX();
    }

    /**
     * The dp values are converted before the paint is set up, so the paint gets textSize in pixels
     * and textPadding is measured at that size.
     */
    private void init(AttributeSet attrs) {
        barColor = Color.parseColor(defaultBarColor);
        setClickable(true);
        setFocusable(true);

        // Convert from dp to px
        circleRadius = dpToPx(circleRadius);
        barHeight = dpToPx(barHeight);
        textSize = dpToPx(textSize);
        cornerRadius = dpToPx(cornerRadius);
        extraSpace = dpToPx((int) extraSpace);
        spacing = dpToPx((int) spacing);

        // Initialize painter
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);

        // Get text padding
        Rect textBoundsRect = new Rect();
        paint.getTextBounds("Y", 0, 1, textBoundsRect);
        textPadding = textBoundsRect.height();
    }

    private boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /**
     * Called from onSizeChanged, so positions from an old width are replaced; it also resets the
     * indexes, so the selection goes back to the full range.
     */
    private void resetPositions() {
        firstX = mirrorX(getBarStartX());
        secondX = mirrorX(getBarEndX());
        firstIndex = 0;
        secondIndex = values.length - 1;
        invalidate();
    }

    /**
     * The range check uses the unmirrored x, which works in both directions because the bar is
     * inset by the same radius on each side. The ordering check uses the snapped pixel x. The flag
     * is set whenever a thumb is placed, even on the same index, so the listener also gets calls
     * where nothing changed. A failing listener does not stop touch handling.
     */
    private void updateSelection(float x) {

        boolean selectionTypeChangedBySlidingAcrossTheOtherButton = false;
        if (values != null && values.length > 0) {
            int previousFirstIndex = firstIndex;
            int previousSecondIndex = secondIndex;

            if (x > getBarStartX() && x < getBarEndX()) {
                int stepXValue = snapToStep(x);
                int selectedValueIndex = getStepIndex(toRelativeX(x));
                if (pressedCircle == 1 && canPlaceFirstCircle(stepXValue)) {
                    setFirstCircle(selectedValueIndex);
                    selectionTypeChangedBySlidingAcrossTheOtherButton = true;
                } else if (pressedCircle == 2 && canPlaceSecondCircle(stepXValue)) {
                    setSecondCircle(selectedValueIndex);
                    selectionTypeChangedBySlidingAcrossTheOtherButton = true;
                }
            }
            if (selectionTypeChangedBySlidingAcrossTheOtherButton) {
                if (selectionListener != null) {
                    try {
                        selectionListener.onSelectionChanged(previousFirstIndex, previousSecondIndex,
                                firstIndex, secondIndex,
                                values[firstIndex], values[secondIndex]);
                    } catch (Exception ex) {
                    }
                }
            }
        }


    }

    /**
     * With both thumbs on x = 300 in left-to-right, a move to 290 picks the first (1) and a move
     * to 310 picks the second (2). At exactly 300 it returns -1, so dragging stays on and the next
     * move tries again.
     */
    private int getDragTarget(float x) {
        if (dragging) {
            if (isRtl()) {
                if (x > secondX) {
                    return 1;
                } else if (x < firstX) {
                    return 2;
                }
            } else {
                if (x < secondX) {
                    return 1;
                } else if (x > firstX) {
                    return 2;
                }
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Later steps paint over earlier ones: the thumbs cover the track and range, and the
        // second thumb can cover the first label.
        if (getVisibility() == GONE || getVisibility() == INVISIBLE) {
            return;
        }
        super.onDraw(canvas);

        // Draw bar
        drawTrack(canvas);

        // Draw selected range
        drawSelectedRange(canvas);

        // draw first circle
        drawFirstCircle(canvas);

        // Draw label on the first circle
        drawFirstLabel(canvas);

        // Draw second circle
        drawSecondCircle(canvas);

        // Draw label on the second circle
        drawSecondLabel(canvas);

    }

    /**
     * With radius 24, textPadding 20 and extraSpace 16 px, the desired height is 48 + 60 + 8 + 16
     * = 132 px. The 8 is raw pixels. The desired width is six radii.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Set min dimensions
        int desiredWidth = circleRadius * 3 * 2;
        int desiredHeight = circleRadius * 2 + (textPadding * 3)+8+Float.valueOf(extraSpace).intValue();

        // Measure the width
        int measuredWidth;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            measuredWidth = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            measuredWidth = desiredWidth;
        }

        // Measure the height
        int measuredHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            measuredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            measuredHeight = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            measuredHeight = desiredHeight;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Every pixel position depends on the width, so the thumbs are re-placed at the ends.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetPositions();
    }

    /**
     * The overlap test comes first, so when the thumbs are closer than two radii a press on either
     * one only sets dragging, and the move direction decides later. A press within two radii of a
     * single thumb selects it. Every event is consumed, and actions other than down and move
     * change no state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Calculate the distance between the finger and selectors
                float firstCircleDistance = (float) Math.sqrt(
                        Math.pow(x - firstX, 2) +
                                Math.pow(event.getY() - getCirclesY(), 2)
                );
                float secondCircleDistance = (float) Math.sqrt(
                        Math.pow(x - secondX, 2) +
                                Math.pow(event.getY() - getCirclesY(), 2)
                );
                float circlesDistance = (float) Math.sqrt(
                        Math.pow(firstX - secondX, 2)
                );
                if (circlesDistance < circleRadius * 2) {
                    // When the two circles are very closed to each other
                    // The solution is based on the finger movement direction
                    dragging = true;
                } else if (firstCircleDistance < circleRadius * 2) {
                    // Touching first circle
                    pressedCircle = 1;
                } else if (secondCircleDistance < circleRadius * 2) {
                    // Touching second circle
                    pressedCircle = 2;
                } else {
                    // Not touching any circle
                    pressedCircle = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    pressedCircle = getDragTarget(x);
                }
                if (pressedCircle != -1) {
                    // Update the selected range
                    updateSelection(x);
                    dragging = false;
                }
                break;
        }

        // Disallow scrollview to intercept touch events once we begin working with the range bar.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * Negative indexes are ignored, which covers the -1 returned by the value lookups. Before
     * layout, the update is posted so that stepToX runs once the view has a width. No upper bound
     * or ordering against the second thumb is checked.
     */
    public void setFirstCircle(final int i) {
        if (i > -1) {
            if (getBarWidth() > 0) {
                firstIndex = i;
                firstX = stepToX(i);
                invalidate();
            } else { // We simulate UI_thread logic if the view is still not ready
                post(new Runnable() {
                    @Override
                    public void run() {
                        firstIndex = i;
                        firstX = stepToX(firstIndex);
                        invalidate();
                    }
                });
            }
        }
    }
    /**
     * An unknown value gives index -1, so the thumb stays where it is.
     */
    public void setFirstCircleWithValueOnly(final Double value) {
        setFirstCircle(
                indexOfDoubleValue(value)
        );
    }

    public void setOnRangeBarSelectionChanged(OnRangeBarSelectionChangedListener listener) {
        selectionListener = listener;
    }

    /**
     * Same rules as setFirstCircle: negative indexes are ignored, the update is posted before
     * layout, and there is no upper bound check.
     */
    public void setSecondCircle(final int i) {

        // We simulate UI_thread logic if the view is still not ready

        if (i > -1) {
            if (getBarWidth() > 0) {
                secondIndex = i;
                secondX = stepToX(i);
                invalidate();
            } else
                post(new Runnable() {
                    @Override
                    public void run() {
                        secondIndex = i;
                        secondX = stepToX(secondIndex);
                        invalidate();
                    }
                });


        }
    }
    public void setSecondCircleWithValueOnly(final Double value) {
        setSecondCircle(
                indexOfDoubleValue(value)
        );
    }

    /**
     * Keeps the given array itself rather than a copy, ignores null and moves both thumbs to the
     * ends.
     */
    public void setValues(RangeBarValue[] valuesArray) {
        if (valuesArray != null) {
            values = valuesArray;
            resetPositions();
        }
    }

    /**
     * Uses equals, so the label must match as well as the number.
     */
    public void setFirstCircle(RangeBarValue value) {
        setFirstCircle(indexOfValue(value));
    }

    public void setSecondCircle(RangeBarValue value) {
        setSecondCircle(indexOfValue(value));
    }
}
