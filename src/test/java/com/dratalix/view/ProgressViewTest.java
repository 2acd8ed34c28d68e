/*
 * Drives one marker through the state sequences a reused row would pass through. After each
 * sequence it reads a line view's background colour, so a state that leaves a line uncoloured
 * fails.
 */
package com.dratalix.view;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import com.dratalix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The step marker that ProgressAdapter reuses from row to row. */
@RunWith(RobolectricTestRunner.class)
public class ProgressViewTest {
    /**
     * The expected opaque line colour, compared as a packed ARGB int.
     */
    private static final int LINE = 0xFFA964F1;

    @Test
    public void reusedMarkerGetsItsLineColourBack() {
        ProgressView view = new ProgressView(RuntimeEnvironment.getApplication());
        view.showFirst(false);
        view.showNormal();
        assertEquals(LINE, color(view, R.id.progress_bottom_line));
        // A first-then-end sequence must still leave the bottom line coloured, and showLast must
        // colour the top line.
        view.showFirst(false);
        view.showEnd(false);
        assertEquals(LINE, color(view, R.id.progress_bottom_line));
        view.showLast();
        assertEquals(LINE, color(view, R.id.progress_top_line));
    }

    /**
     * The cast to ColorDrawable makes a line whose background is not a plain colour throw instead
     * of returning a value.
     */
    private static int color(ProgressView view, int id) {
        return ((ColorDrawable) view.findViewById(id).getBackground()).getColor();
    }
}
