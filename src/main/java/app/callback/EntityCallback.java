package app.callback;

import com.dratalix.model.PddEntity;

/**
 * Clicks on task list rows.
 */
public interface EntityCallback {
    void onEntityIgnored(PddEntity entity);

    void onIgnored();

    void onEntityTap(PddEntity entity);
}
