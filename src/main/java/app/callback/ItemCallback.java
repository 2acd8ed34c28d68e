package app.callback;

import com.dratalix.Enum.AdModel;

/**
 * OkSpin box events and the URLs of the special categories of the task list.
 */
public interface ItemCallback {
    void onIconReady();

    void onAdClose();

    void onOpenFailed();

    void onUrlReceived(String url, AdModel.AdDataType type);
}
