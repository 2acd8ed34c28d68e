package app.nativead;

import java.util.HashMap;

public class AdPlaybackState {
    private String title;
    private String url;
    private long duration;
    private boolean playing;
    private boolean buffering;
    private boolean ended;
    private HashMap<String, Long> extras;
    private boolean prepared;
    private boolean muted;

    public String getUrl() {
        return url;
    }

    /**
     * Any value under 1000 also clears the playback flags and extras, but the duration itself is
     * still stored.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        if (duration < 1000){
            reset();
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }


    public long getDuration() {
        return this.duration;
    }

    public void setTitle(String title) {

    }

    /**
     * The name accessors read and write the title field.
     */
    public String getName() {
        return title;
    }

    public void setName(String title) {
        this.title = title;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Clears the flags and extras, and keeps url, duration, title and muted.
     */
    public void reset() {

        if(playing)playing = false;
        if(buffering)buffering = false;
        if(ended)ended = false;
        if(extras != null)extras = null;
        if(prepared)prepared = false;

    }
}
