/*
 * Abstract FrameLayout base that only passes the context on to FrameLayout.
 */
package app.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseVideoView extends FrameLayout {
    public BaseVideoView(Context context) {
        super(context);
    }
}
