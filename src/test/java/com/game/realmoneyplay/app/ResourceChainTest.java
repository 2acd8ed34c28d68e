/*
 * Inflates one layout through the application context and checks its root tag, a view type and a
 * string. A broken link between generated ids, layouts and strings then fails here rather than in
 * the screen tests.
 */
package com.game.realmoneyplay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's resources (aapt's R and resource apk) reach Robolectric on sdk 35. */
@RunWith(RobolectricTestRunner.class)
public class ResourceChainTest {
    @Test
    public void inflatesLayoutFromResThroughGeneratedR() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_progress, null, false);
        // The root's tag must equal the value the layout declares, so a different layout being
        // loaded is caught.
        assertEquals("layout/fragment_progress_0", root.getTag());
        assertTrue(root.findViewById(R.id.task_recycler_view) instanceof RecyclerView);
        assertEquals("Tasks", ((TextView) root.findViewById(R.id.task_title)).getText().toString());
    }
}
