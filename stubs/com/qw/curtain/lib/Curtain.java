// Stands in for the Curtain guide library (com.qw.curtain.lib): a dimmed layer over the activity with holes over the highlighted views and a top view on it.
package com.qw.curtain.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.qw.curtain.lib.shape.RoundShape;
import com.qw.curtain.lib.shape.Shape;

import java.util.LinkedHashMap;
import java.util.Map;

public class Curtain {
    private final FragmentActivity activity;
    private final Map<View, Shape> highlights = new LinkedHashMap<>();
    private final SparseArray<OnViewInTopClickListener> topViewListeners = new SparseArray<>();
    private int topLayoutId;

    public Curtain(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Highlights the view with a plain rectangular hole. */
    public Curtain with(View which) {
        if (!highlights.containsKey(which)) {
            highlights.put(which, new RoundShape(0));
        }
        return this;
    }

    public Curtain withShape(View which, Shape shape) {
        highlights.put(which, shape);
        return this;
    }

    /** The layout shown over the mask. */
    public Curtain setTopView(int layoutId) {
        this.topLayoutId = layoutId;
        return this;
    }

    public Curtain addOnTopViewClickListener(int viewId, OnViewInTopClickListener listener) {
        topViewListeners.put(viewId, listener);
        return this;
    }

    /** Puts the guide over the activity's window; it blocks touches until dismissed. */
    public void show() {
        // Curtain itself shows the guide in a dialog fragment, but this stub adds a plain view
        // straight onto the activity's decor view, so while the activity lives only dismissGuide
        // removes it.
        GuideView guide = new GuideView(activity, highlights);
        if (topLayoutId != 0) {
            LayoutInflater.from(activity).inflate(topLayoutId, guide, true);
        }
        for (int i = 0; i < topViewListeners.size(); i++) {
            OnViewInTopClickListener listener = topViewListeners.valueAt(i);
            View view = guide.findViewById(topViewListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(v, guide));
            }
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(guide,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface OnViewInTopClickListener {
        void onClick(View current, IGuide currentHost);
    }

    @SuppressLint("ViewConstructor")
    private static class GuideView extends FrameLayout implements IGuide {
        private static final int MASK_COLOR = 0xAA000000;
        private final Map<View, Shape> highlights;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];

        GuideView(Context context, Map<View, Shape> highlights) {
            super(context);
            this.highlights = new LinkedHashMap<>(highlights);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(MASK_COLOR);
            getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            for (Map.Entry<View, Shape> highlight : highlights.entrySet()) {
                View view = highlight.getKey();
                view.getLocationInWindow(location);
                float x = location[0] - left;
                float y = location[1] - top;
                highlight.getValue().drawShape(canvas, clearPaint,
                        new RectF(x, y, x + view.getWidth(), y + view.getHeight()));
            }
            canvas.restoreToCount(layer);
        }

        @Override
        public void dismissGuide() {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
        }
    }
}
