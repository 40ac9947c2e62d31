/*
 * Swaps an image view's picture while it is being touched. The constructor scans the raw XML
 * attributes for ones named "src" and "press" and keeps their resource ids. onTouchEvent, which
 * runs only when the view is clickable, shows the press image on touch down and restores the src
 * image on touch up or on any other action except move.
 */
package com.cytemex.actinograph.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyImageView extends AppCompatImageView {
    private static String TAG = MyImageView.class.getSimpleName();
    private int srcId;
    private int pressId;

    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created from code with no attributes, both ids stay 0, so onTouchEvent never changes the
        // image.
        if (attrs == null) {
            return;
        }
        int count = attrs.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String name = attrs.getAttributeName(i);
            // Attributes are matched by bare name in any namespace, and getAttributeResourceValue
            // yields 0 when the value is not a resource reference; 0 disables that image.
            switch (name) {
                case "src":
                    srcId = attrs.getAttributeResourceValue(i, 0);
                    break;
                case "press":
                    pressId = attrs.getAttributeResourceValue(i, 0);
                    break;
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.isClickable()) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (pressId != 0) {
                        setImageResource(pressId);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (srcId != 0) {
                        setImageResource(srcId);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                // Cancel and other non-move actions land here and restore src, so an interrupted
                // press does not leave the pressed image showing.
                default:
                    if (srcId != 0) {
                        setImageResource(srcId);
                    }
                    break;
            }
        }
        // Swapping the image never consumes the event; the base class still handles clicks and
        // focus as usual.
        return super.onTouchEvent(event);
    }
}
