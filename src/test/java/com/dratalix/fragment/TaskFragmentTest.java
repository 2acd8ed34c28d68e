package com.dratalix.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dratalix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ad.core.SdkTestSupport;
import localserver.StubServer;

/** The task list of one parent category, with the stand-in task-list server. */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    /**
     * On recreation the fragment is rebuilt without the 13 given here, so the parent has to come
     * back from saved state. Parent 0's tasks would keep the empty view hidden.
     */
    @Test
    public void recreatedFragmentLoadsTheSameParent() throws Exception {
        StubServer server = StubServer.start();
        try {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            controller.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new TaskFragment(13)).commitNow();
            // A rotation recreates the fragment; parent 13 has no tasks, unlike the list of parent 0.
            controller.recreate();
            SdkTestSupport.waitFor(() -> controller.get().findViewById(R.id.task_empty).getVisibility() == View.VISIBLE);
        } finally {
            // Stopped even when the wait fails, so later tests can start their own server.
            server.stop();
        }
    }
}
