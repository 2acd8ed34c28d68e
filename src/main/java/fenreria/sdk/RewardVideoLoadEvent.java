/*
 * Records a rewarded-video load outcome as a stats event. The widget id and a Result (success
 * flag, error code, message and duration) are serialized by Gson under the short keys in
 * @SerializedName. The category and action strings are fixed.
 */
package fenreria.sdk;

import com.google.gson.annotations.SerializedName;

public class RewardVideoLoadEvent extends AdRequestEvent {
    @SerializedName("wid")
    private String widgetId;
    @SerializedName("result")
    private Result result;

    public RewardVideoLoadEvent(String widgetId, Result result) {
        super();
        this.widgetId = widgetId;
        this.result = result;
    }

    @Override
    public String getCategory() {
        return "adflysdk_rewarded_video";
    }

    @Override
    public String getAction() {
        return "rewardVideoLoad";
    }

    public static class Result {
        @SerializedName("success")
        private boolean success;
        @SerializedName("error")
        private int error;
        @SerializedName("msg")
        private String message;
        @SerializedName("duration")
        private float duration;

        /**
         * A no-argument constructor lets Gson create instances when reading JSON.
         */
        public Result() {
        }

        public Result(boolean success, int error, String message, long duration) {
            this.success = success;
            this.error = error;
            this.message = message;
            // The duration is divided by 1000 as a double before narrowing, e.g. 2500 becomes
            // 2.5f.
            this.duration = (float) (duration / 1000d);
        }
    }
}
