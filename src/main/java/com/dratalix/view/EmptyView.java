/*
 * Inflates a placeholder layout whose refresh control calls the RefreshCallback given at
 * construction, and does nothing when that callback is null.
 */
package com.dratalix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dratalix.R;

import androidx.annotation.NonNull;

public class EmptyView extends RelativeLayout {
    private Context context;
    private RefreshCallback callback;

    private EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor inflates the layout and stores the callback; the attribute-set
     * constructors just call the superclass.
     */
    public EmptyView(@NonNull Context context, RefreshCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        LayoutInflater.from(context).inflate(R.layout.view_empty, this);
        findViewById(R.id.empty_refresh).setOnClickListener((View v) -> {
            if (callback != null) {
                callback.onRefresh();
            }
        });
    }

    public interface RefreshCallback {
        void onRefresh();
    }
}
