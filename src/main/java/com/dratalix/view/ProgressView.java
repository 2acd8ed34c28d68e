/*
 * Draws one step of a vertical progress track: an icon between a top line and a bottom line,
 * styled from XML attributes. The state field selects one of four looks, first, end, normal and
 * last. Each look hides or greys a line and switches the icon image, the icon size and the
 * top-line height. applyState sets the look for the initial normal state. Each showX method acts
 * only when the state changes, so a call for the current state does nothing.
 */
package com.dratalix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratalix.R;

public class ProgressView extends ConstraintLayout {

    private View topLine;
    private View bottomLine;
    private ImageView icon;
    private int firstImageRes;
    private int firstImageSize;
    private int normalImageRes;
    private int normalImageSize;
    private int normalLineHeight;
    private int firstLineHeight;
    private int lineSize;
    /**
     * Default colour, kept when line_color is absent; showNormal, showEnd and showLast restore
     * both lines to this colour.
     */
    private int lineColor = Color.parseColor("#A964F1");

    private static final int STATE_FIRST = 0;
    private static final int STATE_END = 1;
    private static final int STATE_NORMAL = 2;
    private static final int STATE_LAST = 3;

    /**
     * Starts at normal, so a showNormal call right after construction changes nothing.
     */
    private int state = STATE_NORMAL;

    public ProgressView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating must come first because applyState looks up the child views, and
        // readAttributes must also precede applyState to supply the sizes and images.
        ViewGroup.inflate(context, R.layout.view_progress, this);
        readAttributes(context, attrs);
        applyState();
    }

    /**
     * Rounds to the nearest pixel; for example, 14 dp at density 2.75 is 38.5 px and becomes 39.
     */
    private int dpToPx(int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()) + 0.5);
    }

    private void applyState() {
        topLine = findViewById(R.id.progress_top_line);
        bottomLine = findViewById(R.id.progress_bottom_line);
        icon = findViewById(R.id.progress_icon);

        // Because the initial state is normal, only the normal branch runs at construction.
        if (state == STATE_FIRST) {
            setImageResource(firstImageRes);
            setImageSize(firstImageSize);
            topLine.setVisibility(INVISIBLE);
        } else if (state == STATE_NORMAL || state == STATE_LAST) {
            setImageResource(normalImageRes);
            setImageSize(normalImageSize);
            if (state == STATE_LAST) {
                bottomLine.setVisibility(INVISIBLE);
            }
        }
        // The top line uses normalLineHeight in the normal state and firstLineHeight otherwise.
        setTopLineHeight(state == STATE_NORMAL ? normalLineHeight : firstLineHeight);
        setLineColor(lineColor);
        setLineSize(lineSize);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);

        firstImageRes = attributes.getResourceId(R.styleable.ProgressView_first_image, 0);
        firstImageSize = (int) attributes.getDimension(R.styleable.ProgressView_first_image_size, dpToPx(14));

        normalImageRes = attributes.getResourceId(R.styleable.ProgressView_normal_image, 0);
        normalImageSize = (int) attributes.getDimension(R.styleable.ProgressView_normal_image_size, dpToPx(14));

        // Unlike the other sizes, this default is 1 px and is not converted from dp.
        lineSize = (int) attributes.getDimension(R.styleable.ProgressView_line_size, 1.0f);
        lineColor = attributes.getColor(R.styleable.ProgressView_line_color, lineColor);

        // Both line heights default to 17 dp.
        firstLineHeight = (int) attributes.getDimension(R.styleable.ProgressView_first_line_height, dpToPx(17));
        normalLineHeight = (int) attributes.getDimension(R.styleable.ProgressView_normal_line_height, dpToPx(17));

        attributes.recycle();
    }

    /**
     * Hides the top line and greys the bottom line; isLastOne also hides the bottom line.
     */
    public void showFirst(boolean isLastOne) {
        if (state != STATE_FIRST) {
            state = STATE_FIRST;
            topLine.setVisibility(INVISIBLE);
            bottomLine.setBackgroundColor(Color.parseColor("#B3B3B3"));
            if (isLastOne) {
                bottomLine.setVisibility(INVISIBLE);
            } else {
                bottomLine.setVisibility(VISIBLE);
            }
            setImageResource(firstImageRes);
            // Unlike the other states, this also stores the size as firstImageSize.
            setHeadImageSize(firstImageSize);
            setTopLineHeight(firstLineHeight);
        }
    }

    public void showNormal() {
        if (state != STATE_NORMAL) {
            state = STATE_NORMAL;
            bottomLine.setVisibility(VISIBLE);
            topLine.setVisibility(VISIBLE);
            // Restores the colour of a line greyed while this marker was a first or end one.
            setLineColor(lineColor);
            setImageResource(normalImageRes);
            setImageSize(normalImageSize);
            setTopLineHeight(normalLineHeight);
        }
    }

    /**
     * Shows both lines in the normal colour and then greys the top line; the bottom line is hidden
     * when isLastOne is true.
     */
    public void showEnd(boolean isLastOne) {
        if (state != STATE_END) {
            state = STATE_END;
            if (isLastOne) {
                bottomLine.setVisibility(INVISIBLE);
            } else {
                bottomLine.setVisibility(VISIBLE);
            }
            topLine.setVisibility(VISIBLE);
            setLineColor(lineColor);
            // Must follow setLineColor, which would otherwise repaint the top line in the normal
            // colour.
            topLine.setBackgroundColor(Color.parseColor("#B3B3B3"));
            setImageResource(normalImageRes);
            setImageSize(normalImageSize);
            setTopLineHeight(firstLineHeight);
        }
    }

    /**
     * Like showEnd but without the grey, and with the bottom line always hidden.
     */
    public void showLast() {
        if (state != STATE_LAST) {
            state = STATE_LAST;

            topLine.setVisibility(VISIBLE);

            bottomLine.setVisibility(INVISIBLE);
            setLineColor(lineColor);

            setImageResource(normalImageRes);
            setImageSize(normalImageSize);
            setTopLineHeight(firstLineHeight);
        }
    }

    /**
     * Only stores the height; it takes effect the next time a state change applies it.
     */
    public void setFirstLineHeight(int height) {
        firstLineHeight = height;
    }

    public void setNormalLineHeight(int height) {
        normalLineHeight = height;
    }

    /**
     * A 0 id, which is the attribute default, leaves the current image in place.
     */
    private void setImageResource(int imageResource) {
        if (imageResource != 0) {
            icon.setImageResource(imageResource);
        }
    }

    /**
     * Resizes the icon as a square; a negative size is ignored.
     */
    private void setImageSize(int imageSize) {
        if (imageSize >= 0) {
            LayoutParams lp = (LayoutParams) icon.getLayoutParams();
            lp.height = imageSize;
            lp.width = imageSize;
            icon.setLayoutParams(lp);
        }
    }

    public void setHeadImageSize(int imageSize) {
        this.firstImageSize = imageSize;
        setImageSize(imageSize);
    }

    /**
     * A colour of 0 is ignored, so fully transparent black cannot be set through this method.
     */
    public void setLineColor(int lineColor) {
        if (lineColor != 0) {
            this.bottomLine.setBackgroundColor(lineColor);
            this.topLine.setBackgroundColor(lineColor);
        }
    }

    /**
     * The width is stored even when it is 0, but only a non-zero width is applied to both lines.
     */
    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        if (lineSize != 0) {
            LayoutParams topLp = (LayoutParams) topLine.getLayoutParams();
            topLp.width = lineSize;
            topLine.setLayoutParams(topLp);

            LayoutParams lp = (LayoutParams) bottomLine.getLayoutParams();
            lp.width = lineSize;
            bottomLine.setLayoutParams(lp);
        }
    }

    /**
     * A height of 0 is ignored, and the top line keeps its current height.
     */
    public void setTopLineHeight(int lineHeight) {

        if (lineHeight != 0) {
            LayoutParams lp = (LayoutParams) topLine.getLayoutParams();
            lp.height = lineHeight;
            topLine.setLayoutParams(lp);
        }
    }
}
