/*
 * Plays a video ad in a TextureView through a MediaPlayer and keeps its position and finished flag
 * in a static map keyed by the cache key, so a later view built with the same key continues where
 * the last one stopped. Once the surface exists, setupPlayer creates the player and loadVideo
 * picks a cached file or starts a download. preparePlayback then drives the int state field: it
 * sets the source and prepares, and after onPrepared it either starts directly or seeks to the
 * saved position, with the seek-complete callback starting playback. A 90 ms progress timer writes
 * the position back into the shared entry. pause and resume flip shouldPlay, which gates every
 * automatic start, and a destroyed surface calls release.
 */
package app.nativead;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenreria.sdk.AdAsset;
import com.fenreria.sdk.AdObject;
import com.fenreria.sdk.R;

import fenreria.sdk.AdLoaderRegistry;
import fenreria.sdk.VideoFileCache;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AdVideoView extends BaseVideoView implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {
    private final AdAsset.Video mAdInfo;
    private final String mCacheKey;
    private final AdObject.AdLink mActionInfo;
    private final AdAsset.Button mButton;
    /**
     * The map is static, so its entries outlive individual views; getOrCreatePlayback adds one
     * entry for each distinct cache key.
     */
    private static final Map<String, AdPlaybackState> playerCache = new HashMap<>();
    /**
     * This is the per-key entry from playerCache: the player reads url and position from it, and
     * the progress timer and completion listener write back into it.
     */
    private final AdPlaybackState playback;
    // 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 7 completed, -1 error
    private int state;
    private MediaPlayer mediaPlayer;
    /**
     * The constructor sets muted to true and setupPlayer applies it to the player. shouldPlay
     * starts true and is cleared by pause, which stops onPrepared and a finished download from
     * starting playback on their own.
     */
    private boolean muted, shouldPlay = true;
    private PlaybackListener listener;
    private ProgressBar loadingBar, playProgressBar;
    private TextureView textureView;
    private Surface surface;
    private ImageView soundIcon;
    private View.OnClickListener clickListener;
    private ProgressTracker progressTracker;
    private View completionView;

    /**
     * The callback is removed in release and before each new download, so release detaches this
     * view from a pending download.
     */
    private final AdLoaderRegistry.DownloadCallback fetchCallback = new AdLoaderRegistry.DownloadCallback() {

        @Override
        public void onDownloadFailed(String url) {
            // The state stays 0 and url stays empty, so the next resume goes through
            // preparePlayback, which calls fetchVideo again.
            loadingBar.setVisibility(View.GONE);
            if (listener != null) listener.onError();
        }

        @Override
        public void onDownloaded(String url, String filePath) {
            String fileUrl = Uri.fromFile(new File(filePath)).toString();
            playback.setUrl(fileUrl);
            if (shouldPlay) preparePlayback();
        }
    };

    private void initViews() {
        // inflate attaches the layout's children directly to this FrameLayout, so each
        // findViewById below searches that layout.
        FrameLayout.inflate(getContext(), R.layout.fenreria_nativead_video_view, this);
        loadingBar        = findViewById(R.id.progress);
        playProgressBar   = findViewById(R.id.play_progress);
        textureView  = findViewById(R.id.texture_view);
        completionView   = findViewById(R.id.video_completion);
        TextView ctaView = findViewById(R.id.tv_link);
        soundIcon   = findViewById(R.id.soundswitch_icon);
        soundIcon.setVisibility(VISIBLE);

        // The call-to-action label shows only when the button text is non-empty. Its top icon is
        // the download one when the link carries a market URL, and the detail one otherwise.
        if (mButton != null && !TextUtils.isEmpty(mButton.getText())) {
            playback.setTitle(mButton.getText());
            ctaView.setText(mButton.getText());
            int iconRes = mActionInfo != null
                    && !TextUtils.isEmpty(mActionInfo.getMarketUrl())
                    ? R.mipmap.fenreria_ic_nativead_video_download
                    : R.mipmap.fenreria_ic_nativead_check_detail;
            ctaView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            ctaView.setVisibility(VISIBLE);

            setOnClickListener(AdVideoView::onCtaClicked);
        } else {
            ctaView.setVisibility(GONE);
        }
        textureView.setSurfaceTextureListener(this);
        // The label forwards clicks to whatever listener setClickListener has stored at click
        // time, so that listener may be set after construction.
        ctaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onClick(v);
            }
        });
        progressTracker = new ProgressTracker();

        // When the texture already exists at inflation, setupPlayer and loadVideo run here
        // directly; otherwise onSurfaceTextureAvailable runs them once the texture appears.
        if (textureView.isAvailable()) {
            setupPlayer(textureView.getSurfaceTexture());
            loadVideo();
        }
    }

    private static void onCtaClicked(View v) {}

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // completionView receives the same params object as this view, so the overlay is laid out
        // the same way.
        completionView.setLayoutParams(params);
    }

    /**
     * The source URL is the video URL set in the constructor. A cached file is used first;
     * otherwise the video is downloaded.
     */
    private void loadVideo() {
        // Without a source URL nothing loads; the constructor sets it from the video asset's URL
        // before initViews runs.
        if (playback.getSourceUrl() == null) return;
        File cached = VideoFileCache.getInstance(getContext().getApplicationContext())
                .getCachedFile(playback.getSourceUrl());
        if (cached != null) {
            String url = Uri.fromFile(cached).toString();
            playback.setUrl(url);
            preparePlayback();
        } else {
            fetchVideo();
        }
    }

    private void fetchVideo() {
        loadingBar.setVisibility(View.VISIBLE);
        // Removes this view's callback for the URL before registering it again with the new
        // download request.
        AdLoaderRegistry.getInstance().removeCallback(mAdInfo.getUrl(), fetchCallback);
        AdLoaderRegistry.getInstance().download(getContext(), mAdInfo.getUrl(), fetchCallback);
    }

    private void preparePlayback() {
        // mediaPlayer is null until the surface exists and again after release, so calls made at
        // those times only log.
        if (mediaPlayer == null) { Log.e("AdVideoView", "media player is null");
            return; }

        if (TextUtils.isEmpty(playback.getSourceUrl())) { Log.e("AdVideoView", "url can not be null");
            return; }

        // An empty local url means neither the cache nor a download has supplied a file yet, so
        // the download is started or restarted.
        if (TextUtils.isEmpty(playback.getUrl())) { fetchVideo();
            return; }

        // Setting state 1 before prepareAsync makes further calls fall through every branch until
        // onPrepared sets state 2. Calls made in state 3 or -1 likewise do nothing.
        if (state == 0) { try { state = 1;
            mediaPlayer.setDataSource(playback.getUrl());
            mediaPlayer.prepareAsync(); } catch (Exception exception) { exception.printStackTrace();
            // A source the player refuses ends like a player error, not in preparing.
            state = -1;
            loadingBar.setVisibility(View.GONE);
            if (listener != null) listener.onError(); } }
        else if (state == 2 || state == 4) { if (!playback.isFinished()) {
            if (mediaPlayer == null || mediaPlayer.isPlaying()) return;
            if (Math.abs(mediaPlayer.getCurrentPosition() - playback.getPosition()) < 1000L) { startPlayback();
                return; } }
            mediaPlayer.seekTo((int)playback.getPosition()); }
        else if (state == 7) { if (playback.isFinished()) return;
            mediaPlayer.seekTo((int)playback.getPosition()); }
    }

    private void setupPlayer(SurfaceTexture texture) {
        // When a second surface becomes available, the existing player is kept, so the listeners
        // are attached once per player.
        if (mediaPlayer != null) { return; }
        // The Surface wrapper is stored so that release can free it along with the player.
        surface = new Surface(texture);
        mediaPlayer = new MediaPlayer();
        try { mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            // Info events drive the spinner: it is shown while buffering and hidden when buffering
            // ends or the first frame renders.
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // The first rendered video frame counts as the start.
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) { loadingBar.setVisibility(View.VISIBLE); }
                    else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) { loadingBar.setVisibility(View.GONE); }
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) { loadingBar.setVisibility(View.GONE);
                        if (listener != null) listener.onStart(); } return true; } });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("AdVideoView", "onError what = " + what);
                    // State -1 makes every preparePlayback branch a no-op, and the detached
                    // tracker stops writing positions.
                    state = -1;
                    if (progressTracker != null) progressTracker.detach();
                    // Under MediaPlayer's documented contract, returning false means the
                    // completion listener is called next, so an error also ends in state 7 with
                    // the playback marked finished.
                    if (listener != null) listener.onError(); return false; } });
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                public void onSeekComplete(MediaPlayer mp) { onSeekFinished(AdVideoView.this); }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // State 7 makes the tracker's position and duration reads return -1, so ticks stop
                // updating even before detach. onPlaybackEnded then shows the completion overlay.
                public void onCompletion(MediaPlayer mp) { state = 7;
                    // The last position is kept as the saved position.
                    playback.setFinished(true);
                    playback.setPosition(mp.getCurrentPosition());
                    if (progressTracker != null) progressTracker.detach();
                    if (listener != null) listener.onComplete();
                    onPlaybackEnded(AdVideoView.this); } });
            soundIcon.setOnClickListener(new View.OnClickListener() {
                // The tap inverts muted through setMuted, which also swaps the icon and the
                // volume.
                public void onClick(View v) { if (isMuted(AdVideoView.this)) {
                        soundIcon.setImageResource(R.mipmap.fenreria_ic_nativead_mute_on); }
                    setMuted(AdVideoView.this, !isMuted(AdVideoView.this)); } });
            // Applies the initial muted value, which the constructor sets to true, to the new
            // player; any failure while wiring the player is only printed.
            applyMuteState(muted); } catch (Exception exception) { exception.printStackTrace(); }
    }

    private void applyMuteState(boolean shouldMute) {
        if (mediaPlayer == null) { return; }
        // Volume 0 or 1 is set on both channels, and the flag and icon follow so that isMuted
        // matches what is heard.
        if (shouldMute) { soundIcon.setImageResource(R.mipmap.fenreria_ic_nativead_mute_on);
            mediaPlayer.setVolume(0.0F, 0.0F);
            muted = true; }
        else { soundIcon.setImageResource(R.mipmap.fenreria_ic_nativead_mute_off);
            mediaPlayer.setVolume(1.0F, 1.0F);
            muted = false; }
    }

    private void startProgressUpdates() {
        // The bar uses a 0 to 10000 scale; a finished playback leaves it untouched here.
        if (!playback.isFinished() && playProgressBar != null) {
            playProgressBar.setVisibility(View.VISIBLE);
            playProgressBar.setMax(10000); }
        if (progressTracker != null)
            progressTracker.start(new ProgressTracker.ProgressListener() {
                public void onProgress(long current, long total) {
                    playback.setPosition(current);
                    if (!playback.isFinished() && playProgressBar != null) {
                        playProgressBar.setVisibility(VISIBLE);
                        // For example, current 4500 ms of total 30000 ms gives 4500 * 10000 /
                        // 30000 = 1500, which is 15 %. The multiplication is done in long before
                        // the division. The tick guarantees total is above 0.
                        playProgressBar.setProgress((int)(current * 10000L / total)); } }
                // Returning -1 when playback is completed, when there is no player, or when the
                // player throws makes the tick skip the update.
                public long getCurrentPosition() { if (state == 7) { return -1L; } try { if (mediaPlayer != null)
                        return mediaPlayer.getCurrentPosition(); return -1L; }
                    catch (Exception exception) { return -1L; } }
                public long getDuration() { if (state == 7) { return -1L; } try { if (mediaPlayer != null)
                        return mediaPlayer.getDuration(); return -1L; }
                    catch (Exception exception) { return -1L; } } });
    }

    private void stopProgressUpdates() { if (progressTracker != null) progressTracker.detach(); }
    /**
     * State 3 makes later preparePlayback calls no-ops until pause, completion or an error changes
     * it.
     */
    private void startPlayback() { state = 3;
        mediaPlayer.start();
        startProgressUpdates(); }

    /**
     * completionView shows only for a finished playback. The tracker is recreated here if release
     * had nulled it, before resume goes on to preparePlayback.
     */
    private void updateViews() { if (playback.isFinished()) {
        completionView.setVisibility(VISIBLE);
        playProgressBar.setVisibility(GONE);
    } else {
        completionView.setVisibility(GONE);
    }
        if (progressTracker == null) progressTracker = new ProgressTracker(); }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener; }

    /**
     * resume sets the play flag, refreshes the overlay and continues in preparePlayback from the
     * player's current state. With no player yet it only logs, and the surface callback later
     * loads the video because shouldPlay is now true.
     */
    public void resume() {
        shouldPlay = true;
        updateViews();
        preparePlayback(); }

    /**
     * Only a playing player moves to state 4. A pause during preparing or downloading only clears
     * shouldPlay, so neither onPrepared nor the download callback will start playback.
     */
    public void pause() {
        shouldPlay = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) { state = 4;
            mediaPlayer.pause();
            stopProgressUpdates(); } }

    /**
     * Frees the player and surface and returns to state 0 without clearing the shared playback
     * entry, so its url and position remain for a new player or view.
     */
    public void release() { if (mediaPlayer != null) {
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        } }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        state = 0;
        // Detaches the download callback so that a download finishing later no longer reaches this
        // view.
        AdLoaderRegistry.getInstance().removeCallback(mAdInfo.getUrl(), fetchCallback);
        if (progressTracker != null) {
            // The tracker is nulled here, and updateViews creates a new one when playback resumes.
            progressTracker.stopTimer();
            progressTracker = null;
        } }

    public String getCacheKey() { return mCacheKey; }

    public void onPrepared(MediaPlayer mp) {
        // Fits the texture to the video's aspect ratio. A video wider than the screen takes this
        // view's width: 1920x1080 (1.78) on a 1080x2340 screen (0.46) in a 1080 px wide view gives
        // 1080 x 607. A narrower video takes the full screen height: 720x1440 (0.5) on a 1080x1920
        // screen (0.5625) gives 960 x 1920.
        float videoRatio = (float)mediaPlayer.getVideoWidth()
                / (float)mediaPlayer.getVideoHeight();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        float screenRatio = screenWidth / (float)screenHeight;
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) this.textureView.getLayoutParams();
        if (videoRatio > screenRatio) { params.width = getWidth();
            params.height = (int)((float)params.width / videoRatio); }
        else { params.width = (int)((float)screenHeight * videoRatio);
            params.height = screenHeight; }
        params.gravity = Gravity.CENTER;
        this.textureView.setLayoutParams(params);
        state = 2;
        updateViews();
        // Now in state 2, this starts playback or seeks to the saved position; after pause() the
        // next resume() does it.
        if (shouldPlay) preparePlayback();
    }

    /**
     * Creates the player for the new texture and loads the video only while shouldPlay is set.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) { setupPlayer(surface);
        if (shouldPlay) loadVideo(); }
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {}
    /**
     * Destruction of the texture releases the player and the Surface wrapper through release.
     */
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) { release(); return false; }
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

    /**
     * onStart fires on the first rendered frame and onComplete on completion. onError fires on a
     * failed download, a refused source or a player error.
     */
    public interface PlaybackListener {
        void onStart(); void onComplete(); void onError(); }

    /**
     * Polls a ProgressListener every 90 ms with an RxJava interval, which runs on RxJava's
     * computation scheduler, and forwards each usable position and duration. detach clears the
     * listener and stops the timer, while stopTimer stops only the timer.
     */
    public static class ProgressTracker {
        private Disposable timer;
        private ProgressListener listener;

        /**
         * The tick reads the current listener through this accessor.
         */
        public static ProgressListener getProgressListener(ProgressTracker tracker) {
            return tracker.listener;
        }

        public void start(ProgressListener listener) {
            this.listener = listener;
            // Disposing any earlier timer keeps a single interval running per tracker; the first
            // tick comes 90 ms after start.
            stopTimer();
            timer = Observable.interval(90L, 90L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        public void accept(Long value) {
                            // Read once: detach() may clear the field on the main thread mid-tick.
                            ProgressListener listener = getProgressListener(ProgressTracker.this);
                            if (listener != null) {
                                long position = listener.getCurrentPosition();
                                long duration = listener.getDuration();
                                // A negative position means there is no reading, and a zero
                                // duration would break the progress division, so both cases skip
                                // the tick.
                                if (position >= 0L && duration > 0L)
                                    listener.onProgress(position, duration);
                            } }
                    });
        }

        /**
         * The field is nulled after dispose, so stopTimer can be called again and a later start
         * builds a fresh timer.
         */
        public void stopTimer() { if (timer != null && !timer.isDisposed()) { timer.dispose();
            timer = null; } }

        public void detach() { listener = null;
            stopTimer(); }

        public interface ProgressListener { void onProgress(long position, long duration);
            long getCurrentPosition(); long getDuration(); }
    }

    public AdVideoView(Context context, AdAsset.Video videoData, AdAsset.Button button,
                       AdObject.AdLink actionInfo, String cacheKey) {
        super(context);
        mAdInfo = videoData;
        mButton = button;
        mActionInfo = actionInfo;
        mCacheKey = cacheKey;
        // Ads start silent; setupPlayer applies this value to the player.
        muted = true;
        playback = getOrCreatePlayback(getCacheKey());
        
        // A finished entry under this key is reset to position 0, so a new view replays from the
        // start. An unfinished entry keeps its saved position.
        if (playback.isFinished()) {
            playback.setFinished(false);
            playback.setPosition(0L);
        }
        
        state = 0;
        // sourceUrl is rewritten from the asset each time, while url, the local file, persists
        // from an earlier view with the same key.
        playback.setSourceUrl(videoData.getUrl());
        // initViews runs last because it reads mButton, mActionInfo and playback.
        initViews();
    }

    /**
     * The same key always returns the same object, so two views built with key "a" share one
     * position; the first request for a key creates an empty entry.
     */
    public static AdPlaybackState getOrCreatePlayback(String key) {
        AdPlaybackState state = playerCache.get(key);
        if (state == null) {
            state = new AdPlaybackState();
            playerCache.put(key, state);
        }
        return state;
    }

    /**
     * These static helpers take the view as an argument and reach its private fields and methods;
     * the anonymous listeners above use onSeekFinished, onPlaybackEnded, isMuted and setMuted.
     */
    public static int getState(AdVideoView view) {
        return view.state;
    }

    public static ProgressTracker getProgressTracker(AdVideoView view) {
        return view.progressTracker;
    }

    public static void onSeekFinished(AdVideoView view) {
        view.startPlayback();
    }

    public static void onPlaybackEnded(AdVideoView view) {
        view.updateViews();
    }

    public static AdPlaybackState getPlayback(AdVideoView view) {
        return view.playback;
    }

    public static void setMuted(AdVideoView view, boolean muted) {
        view.applyMuteState(muted);
    }

    public static boolean isAutoPlay(AdVideoView view) {
        return view.shouldPlay;
    }

    public static ProgressBar getLoadingBar(AdVideoView view) {
        return view.loadingBar;
    }

    public static PlaybackListener getListener(AdVideoView view) {
        return view.listener;
    }

    public static ProgressBar getPlayProgressBar(AdVideoView view) {
        return view.playProgressBar;
    }

    public static boolean isMuted(AdVideoView view) {
        return view.muted;
    }

    public static MediaPlayer getMediaPlayer(AdVideoView view) {
        return view.mediaPlayer;
    }

    /**
     * Runs preparePlayback, the same step the download callback takes after storing the file URL.
     */
    public static void onDownloadReady(AdVideoView view) {
        view.preparePlayback();
    }

    public static ImageView getSoundIcon(AdVideoView view) {
        return view.soundIcon;
    }

    public static View.OnClickListener getClickListener(AdVideoView view) {
        return view.clickListener;
    }

    /**
     * Returns the value just assigned.
     */
    public static int setState(AdVideoView view, int state) {
        view.state = state;
        return state;
    }
}
