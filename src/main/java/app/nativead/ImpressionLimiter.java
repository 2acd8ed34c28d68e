/*
 * Decides per module whether an ad of type "normal" has been seen enough to report an impression.
 * The visible fraction must reach the tracker's minimum rate, the minimum number of seconds must
 * pass since the first qualifying check, and UrlGate must not have recorded the module yet. Any
 * other type yields false.
 */
package app.nativead;

import com.fenreria.sdk.AdvertData;

import java.util.HashMap;
import java.util.Map;

public class ImpressionLimiter {

    private final String mAdType;

    private final Map<String, Long> mImpressionStartTimes = new HashMap<>();

    public ImpressionLimiter(String adType) {
        this.mAdType = adType;
    }

    public boolean shouldShow(String moduleId, AdvertData.AdImpTracker impressionTracker, float viewport) {
        switch (mAdType) {
            case "normal":
                return checkNormalAd(moduleId, impressionTracker, viewport);
    }
        return false;
    }


    private boolean checkNormalAd(String moduleId, AdvertData.AdImpTracker impressionTracker, float viewport) {
        boolean ratioMet = impressionTracker.getImpMinRate() == 0
                || viewport >= impressionTracker.getImpMinRate();

        if (!ratioMet) return false;

        // the visible time is counted from the first check of this module
        if (!mImpressionStartTimes.containsKey(moduleId)) {
            // The start time is stored only once the ratio is met, and it is kept even if the ad
            // later drops below the ratio, until clear().
            mImpressionStartTimes.put(moduleId, System.currentTimeMillis());
        }
        long start = mImpressionStartTimes.get(moduleId);
        // Elapsed time is counted in whole, truncated seconds: with a 2 s minimum, 1900 ms gives 1
        // and fails, while 2100 ms gives 2 and passes.
        int elapsedSeconds = (int) ((System.currentTimeMillis() - start) / 1000);
        boolean timeMet = impressionTracker.getImpMinTime() == 0
                || elapsedSeconds >= impressionTracker.getImpMinTime();

        if (!timeMet) return false;

        // True only when UrlGate has not recorded this module and its URLs yet.
        return !UrlGate.getInstance().isRecorded(moduleId, impressionTracker.getUrls());
    }

    /**
     * Forgets every start time, so timing restarts on the next check of each module.
     */
    public void clear() {
        mImpressionStartTimes.clear();
    }
}
