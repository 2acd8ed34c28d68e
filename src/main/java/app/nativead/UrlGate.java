package app.nativead;

import ad.core.TrackerReporter;

import java.util.HashSet;
import java.util.Set;

public class UrlGate {

    private final Set<String> seen = new HashSet<>();

    /**
     * True only if every URL is pending nowhere and either the ad id was seen or the URL is
     * already tracked. An empty array gives true.
     */
    public boolean isRecorded(String adId, String[] urls) {
        for (String url : urls) {
            boolean valid = (seen.contains(adId) || TrackerReporter.getInstance().isTracked(url)) && !TrackerReporter.getInstance().isPending(url);

            if (!valid) {
                return false;
            }
        }

        return true;
    }

    /**
     * Tracks only when isRecorded is false. The ad id is then marked as seen, so later checks
     * depend only on pending state.
     */
    public void record(String adId, String[] urls) {
        if (!isRecorded(adId, urls)) {
            seen.add(adId);
            TrackerReporter.getInstance().track(urls);
        }
    }

    public static class Holder {
        public static final UrlGate instance = new UrlGate();
    }

    public static synchronized UrlGate getInstance() {
        return Holder.instance;
    }

}
