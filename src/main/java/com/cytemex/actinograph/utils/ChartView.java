/*
 * Custom view that draws a polyline with a dot at each point. setNumbers stores the list and its
 * bounds, then calls invalidate so onDraw repeats the layout from the view's current size. x
 * positions are spread evenly across the padded width, and y is scaled between min and max. An
 * empty or null list draws nothing.
 */
package com.cytemex.actinograph.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cytemex.actinograph.R;

import java.util.List;

/**
 * A plain line chart: the numbers in order from left to right, each one's height scaled between
 * min (bottom) and max (top). With one distinct value the line runs through the middle.
 */
public class ChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> numbers;
    private int min;
    private int max;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four density-independent pixels, converted to pixels so the line looks the same on every
        // screen density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.sea_green));
    }

    public void setNumbers(List<Integer> numbers, int min, int max) {
        this.numbers = numbers;
        this.min = min;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (numbers == null || numbers.isEmpty()) {
            return;
        }
        // The padding is twice the stroke width, because each dot's radius equals the stroke
        // width; this keeps edge dots from being clipped.
        float pad = paint.getStrokeWidth() * 2;
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad;
        // With a single number, the step is 0 and the only dot sits at the left padding.
        float stepX = numbers.size() > 1 ? width / (numbers.size() - 1) : 0;
        float lastX = 0, lastY = 0;
        for (int i = 0; i < numbers.size(); i++) {
            // The float cast avoids integer division, and the max==min case avoids dividing by
            // zero. For 4,2,3 with min 2 and max 4, the ratios are 1, 0 and 0.5.
            float ratio = max == min ? 0.5f : (numbers.get(i) - min) / (float) (max - min);
            float x = pad + i * stepX;
            // Canvas y grows downward, so a ratio of 1 (max) goes to the top padding and 0 (min)
            // goes to the bottom.
            float y = pad + height * (1 - ratio);
            if (i > 0) {
                // Each point after the first is joined to the one before it, so n points give n-1
                // lines.
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            canvas.drawCircle(x, y, paint.getStrokeWidth(), paint);
            lastX = x;
            lastY = y;
        }
    }
}
