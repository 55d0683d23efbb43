/*
 * Sizes a RelativeLayout to a fixed height-to-width ratio, read from a layout attribute in the
 * constructor, by replacing one of the two measure specs with one derived from the other before
 * RelativeLayout's own measuring runs.
 */
package pelvitra.videobackgroundchanger.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.R;

import pelvitra.videobackgroundchanger.helper.MyApplication;

public class ProportionalRelativeLayout extends RelativeLayout {

    private float aspectRatio;

    public ProportionalRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProportionalRelativeLayout);
        // Without a ratio attribute the ratio is MyApplication.defaultWidth / defaultHeight.
        // onMeasure uses it as height per unit of width.
        aspectRatio = typedArray.getFloat(R.styleable.ProportionalRelativeLayout_ratio, (float) MyApplication.defaultWidth / MyApplication.defaultHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int proportionalHeightSpec = MeasureSpec.makeMeasureSpec((int) Math.ceil(width * aspectRatio), MeasureSpec.getMode(heightMeasureSpec));

        // A zero height gives nothing to compare against, so the height is derived from the width
        // alone.
        if (height != 0) {
            int proportionalWidthSpec = MeasureSpec.makeMeasureSpec((int) Math.ceil(height / aspectRatio), MeasureSpec.getMode(widthMeasureSpec));

            // Both specs here share the height's mode, so comparing the packed ints compares
            // sizes: width 1080 at ratio 0.5625 derives ceil(607.5) = 608, a 1920 height spec is
            // larger, and the layout gets 1080 by 608; otherwise the height is kept and the width
            // derived from it.
            if (heightMeasureSpec > proportionalHeightSpec) {
                super.onMeasure(widthMeasureSpec, proportionalHeightSpec);
            } else {
                super.onMeasure(proportionalWidthSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, proportionalHeightSpec);
        }

    }
}
