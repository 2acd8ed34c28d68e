package app.nativead;

import java.util.HashMap;

public class AdPlaybackState {
    private String sourceUrl;
    private String url;
    private long position;
    private boolean playing;
    private boolean buffering;
    private boolean ended;
    private HashMap<String, Long> extras;
    private boolean prepared;
    private boolean finished;

    public String getUrl() {
        return url;
    }

    /**
     * Any value under 1000 also clears the playback flags and extras, but the position itself is
     * still stored.
     */
    public void setPosition(long position) {
        this.position = position;
        if (position < 1000){
            reset();
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }


    public long getPosition() {
        return this.position;
    }

    public void setTitle(String title) {

    }

    /**
     * The video's own URL; url holds the one played, a cached file once it is downloaded.
     */
    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Clears the flags and extras, and keeps url, position, sourceUrl and finished.
     */
    public void reset() {

        if(playing)playing = false;
        if(buffering)buffering = false;
        if(ended)ended = false;
        if(extras != null)extras = null;
        if(prepared)prepared = false;

    }
}
