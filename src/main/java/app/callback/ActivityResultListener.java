package app.callback;

import com.dratalix.model.PddEntity;

/**
 * Task state changes shared between the task screens.
 */
public interface ActivityResultListener {
    /**
     * A finished task was claimed.
     */
    void onTaskReward(PddEntity entity);

    /**
     * A task was started for the first time.
     */
    void onEntityIgnored(PddEntity entity);

    void onEntityUpdated(PddEntity entity);
}
